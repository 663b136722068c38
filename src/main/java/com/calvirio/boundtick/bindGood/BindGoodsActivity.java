/*
 * Drives a screen that binds goods to a display device, using scanned codes typed into mEtSearch
 * by a hardware scanner or passed in from the camera scan result. Each text change is debounced
 * through HsHandler, and a code that ends in a line break is a complete scan. Until a device is
 * loaded, a scan is looked up as a device. deviceInfo then builds a scaled preview of the device
 * screen and asks for the goods already on it, and later scans are looked up as goods that
 * goodsInfo appends or replaces. Two lists are kept: mGoodsList holds the accepted entries shown
 * by the adapter and the preview, and mRequestList holds the pending entries sent through the
 * presenter. bindSuccess copies pending into accepted in a way chosen by the request type, and
 * bindFail rolls pending back in submit mode.
 */
package com.calvirio.boundtick.bindGood;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.SpUtils;
import com.calvirio.boundtick.util.ToastUtil;
import com.calvirio.boundtick.view.ScreenPriceView;
import com.calvirio.boundtick.view.SlideImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

public class BindGoodsActivity extends BaseActivity<GoodsPresenter> implements GoodsContract.IGoodsView{
    /**
     * What CODE_MESSAGE carries: the search text after 500 ms without edits. CODE_UPDATE is the
     * delayed BIND sent after position moves.
     */
    private static final int CODE_MESSAGE = 91111;
    private static final int CODE_UPDATE = 91112;
    /**
     * Request types. Each is passed to the presenter with the goods list and comes back in
     * bindSuccess, where it selects the follow-up.
     */
    private static final String BIND = "bind";
    private static final String UNBIND = "unbind";
    private static final String UNBIND_ALL = "unbind_all";
    private static final String ADD = "add";
    private static final String CONFIRM = "confirm";
    @BindView(R.id.iv_title_back)ImageView mIvTitleBack;
    @BindView(R.id.tv_title)TextView mTvTitle;
    @BindView(R.id.iv_scan)ImageView mIvScan;
    @BindView(R.id.et_search)EditText mEtSearch;

    @BindView(R.id.rl_layout_title)RelativeLayout mRlLayoutTitle;
    @BindView(R.id.rv_bindGoods)RecyclerView mRvBindGoods;

    @BindView(R.id.ll_bindGoods_null)LinearLayout mLlBindGoodsNull;
    @BindView(R.id.ll_bindGoods)LinearLayout mLlBindGoods;

    @BindView(
            R.id.ll_bindGoods_confirm)
    LinearLayout mLlBindGoodsConfirm;
    @BindView(R.id.bt_bind_goods_confirm)Button mBtBindGoodsConfirm;
    @BindView(R.id.bt_bind_goods_unbind)Button mBtBindGoodsUnbind;

    @BindView(R.id.rl_goods_show)RelativeLayout mRlGoodsShow;
    @BindView(R.id.ll_goods_show)LinearLayout mLlGoodsShow;
    @BindView(R.id.fl_bindGoods)FrameLayout mFlBindGoods;
    BindGoodsAdapter mGoodsAdapter;
    private HsHandler mHsHandler;
    private LocationControl mLocationControl;
    private View mControlView;
    private ScreenPriceView mScreenView;
    /**
     * When true, every change is sent to the server as it happens. When false, changes are only
     * applied locally until confirm sends them. It defaults to true when nothing is stored under
     * "submit".
     */
    private boolean mSubmit;
    /**
     * The adapter is built on this exact list instance, so it is only ever cleared and refilled in
     * place, never reassigned.
     */
    private List<ScreenGoodsBean.ListBean> mGoodsList = new ArrayList<>();
    /**
     * Pending entries. After each accept both lists hold the same entry objects, so a position
     * written through mGoodsList is also in the entry that bindGoods sends.
     */
    private List<ScreenGoodsBean.ListBean> mRequestList = new ArrayList<>();
    /**
     * Set in deviceInfo. goodsInfo reads screenWidth and screenHeight from it, which is fine
     * because goods lookups only start once a device is loaded.
     */
    private VirtualSize mVirtualSize;
    /**
     * Decides whether a scan is a device code or a goods code, and whether leaving the screen asks
     * for confirmation.
     */
    private boolean mHaveDevice;
    private String mDeviceCode;
    /**
     * -1 means the next scanned goods is appended. Any other value is the index whose goods are
     * replaced in place.
     */
    private int mUpdatePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_goods;
    }

    @Override
    protected void init() {
        // This must run before anything below, because every step after it uses the @BindView
        // fields.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.bind_googs);
        mEtSearch.setHint(R.string.text_scan_device);
        mSubmit = SpUtils.getBoolean(this, "submit", true);
        // mHaveDevice is still false here, so the empty state is shown.
        showStatus();
        initRv();
        // The handler must exist before the text watcher can post to it.
        initHandler();
        initScanner();
        initControl();
    }

    private void initHandler() {
        mHsHandler = new HsHandler();
        mHsHandler.setHandler(mHandlerCallback);
    }

    private void showStatus() {
        mLlBindGoodsNull.setVisibility(mHaveDevice ? View.GONE : View.VISIBLE);
        mLlBindGoods.setVisibility(mHaveDevice ? View.VISIBLE : View.GONE);
    }

    @Override
    protected GoodsPresenter getPresenter() {
        return new GoodsPresenter();
    }

    private void initScanner() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Each edit cancels the pending message and posts a new one with the full current
                // text. Example: a scanner typing "123\r" one character at a time produces a
                // single message carrying "123\r".
                mHsHandler.removeMessages(CODE_MESSAGE);
                Message msg = Message.obtain();
                msg.what = CODE_MESSAGE;
                msg.obj = text;
                mHsHandler.sendMessageDelayed(msg, 500);
            }
        };
        mEtSearch.addTextChangedListener(textWatcher);
    }

    private void initControl() {
        mLocationControl = new LocationControl();
        // LocationControl creates the position panel view, which is added to mFlBindGoods below.
        mControlView = mLocationControl.initControl(this);
        // Found by id here rather than by ButterKnife; the field is declared further down beside
        // deviceInfo.
        mIvLocation = findViewById(R.id.iv_goods_location);
        mIvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showControlView();
            }
        });

        mFlBindGoods.addView(mControlView);
        mLocationControl.setChangeListener(new LocationControl.PositionChangeListener() {
            @Override
            public void xChange(int index, int value) {
                if (mGoodsList == null || mGoodsList.isEmpty()) {
                    return;
                }
                // Positions are stored as text and parsed back with Integer.parseInt when a
                // request is built or an entry is selected.
                mGoodsList.get(index).setXPosition(String.valueOf(value));
                // Both the list and the preview are refreshed so they show the moved entry.
                mGoodsAdapter.notifyDataSetChanged();
                mScreenView.notifyDataSetChanged();
                if (mSubmit){
                    mHsHandler.removeMessages(CODE_UPDATE);
                    mHsHandler.sendEmptyMessageDelayed(CODE_UPDATE, 2000);//2秒后再提交，期间发生变化，将取消当前定时任务
                }
            }

            @Override
            public void yChange(int index, int value) {
                if (mGoodsList == null || mGoodsList.isEmpty()) {
                    return;
                }
                mGoodsList.get(index).setYPosition(String.valueOf(value));
                mGoodsAdapter.notifyDataSetChanged();
                mScreenView.notifyDataSetChanged();
                if (mSubmit){
                    mHsHandler.removeMessages(CODE_UPDATE);
                    mHsHandler.sendEmptyMessageDelayed(CODE_UPDATE, 2000);//2秒后再提交，期间发生变化，将取消当前定时任务
                }
            }

            @Override
            public void gone() {
                // Brings back the location button that showControlView hid when it opened the
                // panel.
                mIvLocation.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initRv (){
        mGoodsAdapter = new BindGoodsAdapter(this, mGoodsList);
        mRvBindGoods.setLayoutManager(new LinearLayoutManager(this));
        mRvBindGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvBindGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setListener(new BindGoodsAdapter.BindGoodsListener() {
            @Override
            public void unbind(ScreenGoodsBean.ListBean bean, final int position) {
                // Highlights the entry in both views and closes the panel. Resetting
                // mUpdatePosition makes a later goods scan append rather than replace.
                mGoodsAdapter.setSelect(position);
                mScreenView.setSelect(position);
                closeControl();
                mUpdatePosition = -1;
                showDialog(BindGoodsActivity.this, getString(R.string.alert), getString(R.string.sure_to_unbind), "", "", new DialogListener() {
                    @Override
                    public void submit() {
                        if (mRequestList == null || mRequestList.isEmpty()) {
                            return;
                        }
                        // Only the pending list loses the entry here. In submit mode mGoodsList
                        // keeps it until bindSuccess(UNBIND) copies pending over, and bindFail
                        // restores pending from mGoodsList.
                        mRequestList.remove(position);
                        if (mSubmit){
                            bindGoods(UNBIND);
                        }else {
                            // Without submit mode the removal is accepted locally at once.
                            mGoodsList.clear();
                            mGoodsList.addAll(mRequestList);
                            mGoodsAdapter.setSelect(-1);
                            mScreenView.setSelect(-1);
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }

            @Override
            public void update(ScreenGoodsBean.ListBean bean, final int position){
                mGoodsAdapter.setSelect(position);
                mScreenView.setSelect(position);
                // The next goodsInfo then overwrites sku, ean and name at this index and keeps its
                // coordinates.
                mUpdatePosition = position;
                showToast(getString(R.string.toast_scan_goods));
                closeControl();
            }

            @Override
            public void click(ScreenGoodsBean.ListBean bean, int position) {
                screenAndControlSelect(position);
            }
        });
    }

    private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {
        @Override
        public void handleMessage(Message msg, Object activityReference){
            if (msg.what == CODE_MESSAGE) {
                String scanMsg = (String) msg.obj;
                // Only text holding CR or LF counts as a finished scan. Partial text typed so far
                // is ignored.
                if (scanMsg.contains("\n") || scanMsg.contains("\r")) {
                    scanMsg = scanMsg.replace("\n", "").replace("\r", "");
                    // With no device loaded, the scan is looked up as a device. Otherwise it is
                    // looked up as goods.
                    if (!mHaveDevice) {
                        mPresenter.getScreenInfo(scanMsg);
                    } else {
                        // An 18-character scan while a device is loaded is not looked up; the
                        // prompt is shown and the code stays selected.
                        if (scanMsg.length() == 18){
                            showToast(getEtMsg());
                            mEtSearch.setText(scanMsg);
                            mEtSearch.selectAll();
                            return;
                        }
                        mPresenter.getGoodsInfo(scanMsg);
                    }
                    // Writing the stripped code back fires the watcher again, but that text has no
                    // line break, so the follow-up message does nothing. selectAll lets the next
                    // scanner input replace it instead of appending.
                    mEtSearch.setText(scanMsg);
                    mEtSearch.selectAll();
                }
            }else if (msg.what == CODE_UPDATE){//定时任务到更新接口
                // The delayed update sends the whole pending list, carrying the latest positions.
                bindGoods(BIND);
            }
        }
    };

    private void showControlView() {
        // Only acts while the panel is hidden, and swaps the location button for the panel.
        if (mControlView.getVisibility() == View.GONE) {
            mIvLocation.setVisibility(View.GONE);
            mControlView.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                back();
                break;
            case R.id.iv_scan:
                // The camera scan screen is only launched once the camera permission group is
                // granted; if it is denied, a toast is shown instead.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                Intent intent = new Intent(BindGoodsActivity.this, ScanActivity.class);
                                startActivityForResult(intent, ConstantsData.REQUEST_CODE_SCAN);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showToast(getString(R.string.toast_camera_permission));
                            }
                        })
                        .start();
                break;
            case R.id.bt_bind_goods_unbind:
                showDialog(BindGoodsActivity.this, getString(R.string.alert), getString(R.string.sure_to_unbind), "", "", new DialogListener() {
                    @Override
                    public void submit() {
                        closeControl();
                        // UNBIND_ALL sends an empty goods list. The pending list is emptied only
                        // once the server accepts it.
                        mPresenter.bindGoods(new ArrayList<RequestBindGoodsBean.GoodsListBean>(), mDeviceCode, UNBIND_ALL);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.bt_bind_goods_confirm:
                // In submit mode every change has already been sent, unless a move still waits for
                // its delayed update, so confirm only clears the screen. Otherwise the whole pending
                // list goes out as CONFIRM, in place of that delayed update.
                if (mSubmit && !mHsHandler.hasMessages(CODE_UPDATE)){
                    resetData();
                    showToast(getString(R.string.toast_goods_bind_success));
                }else {
                    mHsHandler.removeMessages(CODE_UPDATE);
                    bindGoods(CONFIRM);
                }
                break;
        }
    }

    /**
     * Returns to the no-device state, clearing both lists, selections, the preview and the panels,
     * so the next scan is again looked up as a device.
     */
    private void resetData() {
        mHaveDevice = false;
        mGoodsList.clear();
        mRequestList.clear();
        mGoodsAdapter.setSelect(-1);
        mScreenView.setSelect(-1);
        mScreenView.clear();
        mEtSearch.setHint(R.string.text_scan_device);
        mEtSearch.setText("");
        closeControl();
        mIvLocation.setVisibility(View.GONE);
        mControlView.setVisibility(View.GONE);
        showStatus();
        // Removes the preview built by addVirtualScreen.
        mRlGoodsShow.removeAllViews();
        mLlGoodsShow.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_SCAN is the ScanActivity launch in onClick. Appending "\r" routes the camera
        // result through the same debounced path as a hardware scan.
        if (resultCode == RESULT_OK && data != null && requestCode == ConstantsData.REQUEST_CODE_SCAN) {
            String msg = data.getStringExtra("SCAN_RESULT");
            mEtSearch.setText(msg + "\r");
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Asks for confirmation only when a device is loaded, since leaving drops it and its goods
        // list.
        if (mHaveDevice) {
            showDialog(this, getString(R.string.alert), getString(R.string.sure_give_up_bind), "", "", new DialogListener() {
                @Override
                public void submit() {
                    BindGoodsActivity.this.finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            BindGoodsActivity.this.finish();
        }
    }

    private void bindGoods(String type){
        // Converts every pending entry to a request item; the type comes back in bindSuccess.
        mPresenter.bindGoods(getRequestList(mRequestList), mDeviceCode, type);
    }

    @Override
    public void bindSuccess(String type){
        if (TextUtils.equals(type, UNBIND)){
            mGoodsList.clear();
            mGoodsList.addAll(mRequestList);
            mGoodsAdapter.setSelect(-1);
            mScreenView.setSelect(-1);
            showToast(getString(R.string.toast_goods_unbind_single));
        }else if (TextUtils.equals(type, BIND)){
            showToast(getString(R.string.toast_goods_bind_success));
        }else if (TextUtils.equals(type, UNBIND_ALL)){
            mGoodsList.clear();
            mRequestList.clear();
            mGoodsAdapter.setSelect(-1);
            mScreenView.setSelect(-1);
            mUpdatePosition = -1;
            showToast(getString(R.string.toast_unbind_all));
        }else if (TextUtils.equals(type, ADD)){
            mGoodsList.clear();
            mGoodsList.addAll(mRequestList);
            if (mUpdatePosition == -1){
                // Appending selects the last entry. Example: with 3 entries before the scan, the
                // list now has 4, so index 3 is selected.
                screenAndControlSelect(mRequestList.size() - 1);
            }else {
                screenAndControlSelect(mUpdatePosition);
                mUpdatePosition = -1;
            }
            showToast(getString(R.string.toast_goods_bind_success));
        }else if (TextUtils.equals(CONFIRM, type)){
            resetData();
            showToast(getString(R.string.toast_goods_bind_success));
        }
    }

    @Override
    public void bindFail(String msg){
        // In submit mode the pending list is rebuilt from the accepted one. Otherwise pending is
        // kept so confirm can be tried again.
        showToast(msg);
        if (mSubmit){
            //操作失败恢复数据
            mRequestList.clear();
            mRequestList.addAll(mGoodsList);
        }
    }

    @Override
    public void goodsInfo(GoodsInfoBean.StoreGoodsDTOListBean bean) {
        mEtSearch.setHint(getEtMsg());
        mEtSearch.setText("");
        // The pending entries are edited as copies, so mGoodsList keeps the accepted ones to roll
        // back to until the server takes the change.
        for (int i = 0; i < mRequestList.size(); i++) {
            mRequestList.set(i, copy(mRequestList.get(i)));
        }
        // Replacement keeps the entry's existing coordinates.
        if (mUpdatePosition != -1){
            mRequestList.get(mUpdatePosition).setSku(bean.getSku());
            mRequestList.get(mUpdatePosition).setEan(bean.getEan());
            mRequestList.get(mUpdatePosition).setGoodsName(bean.getGoodsName());
        }else {
            // A new entry starts at 0,0, and calCoordinate then respaces all pending entries along
            // one axis, overwriting their earlier positions on that axis.
            ScreenGoodsBean.ListBean listBean = new ScreenGoodsBean.ListBean();
            listBean.setSku(bean.getSku());
            listBean.setEan(bean.getEan());
            listBean.setGoodsName(bean.getGoodsName());
            listBean.setXPosition("0");
            listBean.setYPosition("0");
            mRequestList.add(listBean);
            calCoordinate(mRequestList, mVirtualSize.screenWidth, mVirtualSize.screenHeight);
        }

        if (mSubmit){
            // In submit mode, selection waits for bindSuccess(ADD). Otherwise the new list is
            // accepted and selected right away.
            bindGoods(ADD);
        }else {
            mGoodsList.clear();
            mGoodsList.addAll(mRequestList);
            if (mUpdatePosition == -1){
                screenAndControlSelect(mRequestList.size() - 1);
            }else {
                screenAndControlSelect(mUpdatePosition);
                mUpdatePosition = -1;
            }
        }
    }

    private SlideImageView mIvLocation;
    @Override
    public void deviceInfo(DeviceInfoBean bean) {
        String xResolution = bean.getXResolution();
        String yResolution = bean.getYResolution();
        // A missing or non-numeric resolution stops here, before the device counts as loaded, since
        // no virtual screen can be built for it. The next scan is again looked up as a device.
        if (TextUtils.isEmpty(xResolution) || !LocationControl.isNumeric(xResolution))return;
        if (TextUtils.isEmpty(yResolution) || !LocationControl.isNumeric(yResolution))return;
        mHaveDevice = true;
        showStatus();
        mIvLocation.setVisibility(View.VISIBLE);
        mEtSearch.setHint(getEtMsg());
        mEtSearch.setText("");
        mDeviceCode = bean.getCode();
        // Limits the position control to the device's pixel range.
        mLocationControl.setMax(Integer.parseInt(xResolution), Integer.parseInt(yResolution));
        // A 158-pixel-high resolution also gives the control an offset of 10, 1.
        if (TextUtils.equals(yResolution, "158")){
            mLocationControl.setOffset(10, 1);
        }
        // mDeviceCode is set above because addVirtualScreen shows it. getScreenGoods runs last
        // because its result, screenGoods, uses the mScreenView that addVirtualScreen creates.
        mVirtualSize = calSize(Integer.parseInt(xResolution), Integer.parseInt(yResolution));
        addVirtualScreen(bean.getStatus(), mVirtualSize);
        mPresenter.getScreenGoods(mDeviceCode);
    }

    /**
     * Copies the five fields into a new object, so edits to a pending entry leave the accepted one
     * unchanged.
     */
    private ScreenGoodsBean.ListBean copy(ScreenGoodsBean.ListBean bean) {
        ScreenGoodsBean.ListBean copy = new ScreenGoodsBean.ListBean();
        copy.setSku(bean.getSku());
        copy.setEan(bean.getEan());
        copy.setGoodsName(bean.getGoodsName());
        copy.setXPosition(bean.getXPosition());
        copy.setYPosition(bean.getYPosition());
        return copy;
    }

    /**
     * Every position must hold integer text; Integer.parseInt throws NumberFormatException
     * otherwise. The display name is not included in the request.
     */
    private List<RequestBindGoodsBean.GoodsListBean> getRequestList(List<ScreenGoodsBean.ListBean> list) {
        List<RequestBindGoodsBean.GoodsListBean> beans = new ArrayList<>();
        for (ScreenGoodsBean.ListBean bean : list) {
            RequestBindGoodsBean.GoodsListBean b = new RequestBindGoodsBean.GoodsListBean();
            b.setEan(bean.getEan());
            b.setSku(bean.getSku());
            b.setXPosition(Integer.parseInt(bean.getXPosition()));
            b.setYPosition(Integer.parseInt(bean.getYPosition()));
            beans.add(b);
        }
        return beans;
    }

    /**
     * Size of the on-phone preview in pixels, the scale from device pixels to preview pixels, the
     * layout orientation and the device resolution. clear() zeroes all of these except
     * orientation.
     */
    public class VirtualSize{
        public double virtualWidth;
        public  double virtualHeight;
        public  double xScale;
        public  double yScale;
        public  int orientation;
        public  int screenWidth;
        public  int screenHeight;

        public VirtualSize(double virtualWidth, double virtualHeight, double xScale, double yScale, int orientation, int screenWidth, int screenHeight) {
            this.virtualWidth = virtualWidth;
            this.virtualHeight = virtualHeight;
            this.xScale = xScale;
            this.yScale = yScale;
            this.orientation = orientation;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
        }

        public void clear() {
            virtualWidth = 0;
            virtualHeight = 0;
            xScale = 0;
            yScale = 0;
            screenWidth = 0;
            screenHeight = 0;
        }
    }

    /**
     * 自适应
     *
     * @param x 标准屏宽
     * @param y 标准屏高
     * @return 根据最大尺寸等比放大
     */
    private VirtualSize calSize(int x, int y) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;//横向像素
        int height = dm.heightPixels;//纵向像素
        // The preview width is the display width less 72 pixels, unless portrait devices override
        // it below.
        double virtualWidth = width - 48 - 24;
        double virtualHeight ;
        int orientation = LinearLayout.VERTICAL;
        double x1 = Double.parseDouble(String.valueOf(x));
        double y1 = Double.parseDouble(String.valueOf(y));
        // The listed resolutions each fall inside the ratio range of their branch. Their ratio
        // alone picks the branch. A ratio of 20 or more falls to the last branch.
        double ratio = x1 / y1;

        if ((x == 1920 && y == 540) || (x == 1920 && y == 360) || ratio >= 3 && ratio < 7) {//横屏长条
            // width / 4 is integer division before widening to double. Example: display width 1080
            // with a 1920x540 device gives a 1008x270 preview, xScale 1008/1920 = 0.525 and yScale
            // 270/540 = 0.5.
            virtualHeight = width / 4;
        }else if ((x == 1920 && y == 158) || (x == 2880 && y == 158) || ratio >= 7 && ratio < 20){
            virtualHeight = width / 6;
        }else if ((x == 1080 && y == 1920) || (x == 480 && y == 800) || ratio < 1){//标准竖屏 竖屏最好情况big
            // For a portrait device the preview is a quarter of the display wide and half of it
            // high. The info panel sits beside it because of the horizontal orientation.
            virtualWidth = width / 4;
            virtualHeight = width / 2;
            orientation = LinearLayout.HORIZONTAL;
        }else if ((x == 1920 && y == 1080) || (x == 800 && y == 480) || ratio >= 1 && ratio < 3){//标准横屏 横屏最好情况big
            virtualHeight = width / 3;
        }else {
            virtualHeight = width / 3;
        }

        // The scale factors map device coordinates onto the preview.
        return new VirtualSize(virtualWidth, virtualHeight,
                (virtualWidth / x1), virtualHeight / y1, orientation, x, y);
    }

    /**
     * 创建虚拟屏幕
     */
    private void addVirtualScreen(String status, VirtualSize virtualSize) {
        // mRlGoodsShow is detached from mLlGoodsShow here so it can be added again below; adding a
        // view that still has a parent throws IllegalStateException.
        mRlGoodsShow.removeAllViews();
        mLlGoodsShow.removeAllViews();
        mLlGoodsShow.setOrientation(virtualSize.orientation);
        mScreenView = new ScreenPriceView(BindGoodsActivity.this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) virtualSize.virtualWidth, (int) virtualSize.virtualHeight);
        mScreenView.setLayoutParams(lp);
        mScreenView.setBackgroundColor(getResources().getColor(R.color.device_screen));
        View infoView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.layout_goods_show, null, false);
        // In vertical layout the info panel sits under the preview, and in horizontal layout
        // beside it. The padding follows that placement.
        if (virtualSize.orientation == LinearLayout.VERTICAL){
            infoView.setPadding(24, 0, 24, 24);
        }else {
            infoView.setPadding(0, 24, 24, 0);
        }
        TextView tvCode = infoView.findViewById(R.id.tv_goods_show_code);
        TextView tvResolution = infoView.findViewById(R.id.tv_goods_show_resolution);
        TextView tvStatus = infoView.findViewById(R.id.tv_goods_show_status);
        tvCode.setText(mDeviceCode);
        tvResolution.setText(virtualSize.screenWidth + "x" + virtualSize.screenHeight);
        tvStatus.setText(getString(TextUtils.equals(status, ConstantsData.ONLINE) ? R.string.text_online : R.string.text_offline));

        mLlGoodsShow.addView(mRlGoodsShow);
        mRlGoodsShow.addView(mScreenView);
        mLlGoodsShow.addView(infoView);
        // Tapping an entry on the preview selects it in the list and the panel too.
        mScreenView.setListener(new ScreenPriceView.GoodsListener() {
            @Override
            public void goodsClick(int index) {
                screenAndControlSelect(index);
            }
        });
    }

    /**
     * position must be a valid index in mGoodsList. The panel gets a 1-based label, the goods name
     * and the parsed coordinates.
     */
    private void screenAndControlSelect(int position){
        mScreenView.setSelect(position);
        mGoodsAdapter.setSelect(position);
        showControlView();
        ScreenGoodsBean.ListBean listBean = mGoodsList.get(position);
        mLocationControl.setGoodsPosition(String.valueOf(position+1), listBean.getGoodsName(), Integer.parseInt(listBean.getXPosition()), Integer.parseInt(listBean.getYPosition()));
    }

    @Override
    public void screenGoods(List<ScreenGoodsBean.ListBean> list) {
        mEtSearch.setHint(getEtMsg());
        mEtSearch.setText("");
        // Both lists receive the same entry objects from the server list.
        mGoodsList.addAll(list);
        mRequestList.addAll(list);
        mGoodsAdapter.notifyDataSetChanged();
        mScreenView.initGoods(mGoodsList, this, mVirtualSize);
    }

    @Override
    public void showToast(String toast){
        ToastUtil.showToast(toast);
    }

    /**
     * A vertical layout spreads the entries evenly along x, and otherwise along y, using integer
     * steps. Example: 3 entries on a 1920-high device in horizontal layout give y = 0, 640 and
     * 1280.
     */
    public void calCoordinate(List<ScreenGoodsBean.ListBean> list, int x, int y){
        if (list == null || list.isEmpty()) return;
        int orientation = mLlGoodsShow.getOrientation();
        if (orientation == LinearLayout.VERTICAL){//横屏处理
            int xPosition = x / list.size();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setXPosition(String.valueOf(i * xPosition));
            }
        }else {//竖屏处理
            int yPosition = y / list.size();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setYPosition(String.valueOf(i * yPosition));
            }
        }
    }

    private void closeControl(){
        // Clears the control's state, hides the panel and brings back the location button. It is
        // the reverse of showControlView.
        mLocationControl.clear();
        if (mControlView.getVisibility() == View.VISIBLE){
            mControlView.setVisibility(View.GONE);
        }
        if (mIvLocation.getVisibility() == View.GONE){
            mIvLocation.setVisibility(View.VISIBLE);
        }
    }

    private String getEtMsg(){
        // The prompt asks for a goods code once a device is loaded, and for a device code before
        // that.
        return getString(mHaveDevice ? R.string.scan_goods : R.string.text_scan_device);
    }

    @Override
    protected void onDestroy() {
        // The handler is shut down through its own onDestroy before the activity itself is
        // destroyed.
        mHsHandler.onDestroy();
        super.onDestroy();
    }
}
