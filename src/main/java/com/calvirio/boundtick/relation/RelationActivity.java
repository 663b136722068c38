/*
 * Drives a screen where a shelf device is chosen first and goods are then collected for binding to
 * it. Text typed or scanned into mEtSearch is debounced through mHsHandler and only acted on once
 * it ends with a carriage return or newline. The stripped code goes to the presenter as a device
 * lookup until mHaveDevice is set, and as a goods lookup afterwards. Presenter results come back
 * through the IRelationView callbacks, which update mGoodsList, the adapter and the confirm button
 * count. Item taps open a popup whose delete or replace choice edits the list, and confirm sends
 * the device code with the whole list.
 */
package com.calvirio.boundtick.relation;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.calvirio.boundtick.listener.RecyclerClickListener;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：货架 标签与商品绑定关系 添加/删除
 */
public class RelationActivity extends BaseActivity<RelationPresenter> implements RelationContract.IRelationView {

    /**
     * Message code for the debounced search text; removeMessages relies on it to cancel the
     * previous pending text.
     */
    private final static int CODE_MESSAGE = 91111;
    @BindView(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_layout_title)
    RelativeLayout mRlLayoutTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.rv_relation)
    RecyclerView mRvRelation;
    @BindView(R.id.bt_bind_goods_unbind)
    Button mBtBindGoodsUnbind;
    @BindView(R.id.bt_bind_goods_confirm)
    Button mBtBindGoodsConfirm;
    @BindView(R.id.ll_bind_goods_confirm)
    LinearLayout mLlBindGoodsConfirm;
    @BindView(R.id.ll_relation_goods_null)
    LinearLayout mLlGoodsNull;
    @BindView(R.id.ll_relation)
    LinearLayout mLlRelation;
    @BindView(R.id.tv_template_device_name)
    TextView mTvTemplateDeviceName;
    @BindView(R.id.tv_template_device_status)
    TextView mTvTemplateDeviceStatus;
    @BindView(R.id.tv_template_device_id)
    TextView mTvTemplateDeviceId;
    @BindView(R.id.ll_template_device_tag)
    LinearLayout mLlTemplateDeviceTag;
    /**
     * False while waiting for a device code, true once deviceInfo has loaded one; it switches both
     * the lookup that scanned text triggers and the hint text.
     */
    private boolean mHaveDevice;
    /**
     * Code of the loaded device, sent with the list on confirm.
     */
    private String mDeviceCode;
    private HsHandler mHsHandler;//为了延迟发送长时间监听是否扫描完成
    /**
     * Index of the list entry that the next goods result overwrites; -1 means the result is
     * appended instead.
     */
    private int mUpdatePosition = -1;
    private RelationGoodsAdapter mAdapter;
    /**
     * Same list object handed to the adapter, so every change here is followed by
     * notifyDataSetChanged and a refresh of the confirm count.
     */
    private ArrayList<RelationGoodsBean> mGoodsList = new ArrayList<>();

    /**
     * Creates the presenter behind mPresenter's device, goods and binding calls.
     */
    @Override
    protected RelationPresenter getPresenter() {
        return new RelationPresenter();
    }

    /**
     * Runs once the search text has stayed unchanged for 500 ms. Text without a CR or LF is
     * ignored, which skips both partial keyboard input and the text this handler writes back
     * itself. Example: a scanner delivering "A1B2\r" yields "A1B2"; with no device it is looked up
     * as a device, otherwise as goods.
     */
    private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {
        @Override
        public void handleMessage(Message msg, Object obj) {
            if (msg.what == CODE_MESSAGE){
                String msgTemp = (String) msg.obj;
                if (msgTemp.contains("\n") || msgTemp.contains("\r")) {
                    String msgStr = msgTemp.replace("\n", "").replace("\r", "");
                    if (!mHaveDevice) {
                        mPresenter.getDeviceInfo(msgStr);//获取货架信息
                    } else {
                        // After a device is loaded, an 18-character code is not sent as goods; the
                        // user sees the current prompt and the code stays selected in the field.
                        if (msgStr.length() == 18) {
                            showToast(getEtMsg());
                            // Writing the stripped code back fires the watcher again, but with no
                            // line break it is dropped by the check above, so no second lookup
                            // happens.
                            mEtSearch.setText(msgStr);
                            mEtSearch.selectAll();
                            return;
                        }
                        mPresenter.getGoodsInfo(msgStr);//获取商品信息
                    }
                    // Leaves the code visible and selected so the next scan replaces it rather
                    // than appending to it.
                    mEtSearch.setText(msgStr);
                    mEtSearch.selectAll();
                }
            }
        }
    };

    /**
     * Picks the goods prompt once a device is loaded and the device prompt before that; used for
     * hints and toasts.
     */
    private String getEtMsg() {//提示信息
        return getString(mHaveDevice ? R.string.scan_goods : R.string.text_scan_device);
    }

    /**
     * Shows the goods in a three-column grid; tapping one highlights it and opens the action popup
     * at the bottom of the screen.
     */
    private void initRv() {
        mRvRelation.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new RelationGoodsAdapter(RelationActivity.this, mGoodsList);
        mRvRelation.setAdapter(mAdapter);
        mAdapter.setListener(new RecyclerClickListener<RelationGoodsBean>() {
            @Override
            public void itemClick(RelationGoodsBean relationGoodsBean, int position) {
                // The position is fixed at tap time: delete removes that index, and replace stores
                // it so goodsInfo overwrites that entry.
                PopupWindow pop = showPop(relationGoodsBean.getGoodsName(), relationGoodsBean.getEan(), new PopListener() {
                    @Override
                    public void delete() {
                        mGoodsList.remove(position);
                        // Removing shifts later indices, so a pending replace target is dropped
                        // rather than left pointing at the wrong entry.
                        mUpdatePosition = -1;
                        mAdapter.notifyDataSetChanged();
                        mBtBindGoodsConfirm.setText(getString(R.string.text_confirm, String.valueOf(mGoodsList.size())));
                        showGoodsStatus();
                    }

                    @Override
                    public void replace() {
                        mUpdatePosition = position;
                    }

                });
                mAdapter.setSelect(position);
                pop.showAtLocation(mLlRelation, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Must run before initScanner, whose watcher posts to mHsHandler.
     */
    private void initHandler() {
        mHsHandler = new HsHandler();
        mHsHandler.setHandler(mHandlerCallback);
    }

    /**
     * Debounces edits: each change cancels the pending message and posts the full current text 500
     * ms later, so only text that stopped changing for that long reaches mHandlerCallback.
     */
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
                String message = s.toString();
                mHsHandler.removeMessages(CODE_MESSAGE);
                Message msg = Message.obtain();
                msg.what = CODE_MESSAGE;
                msg.obj = message;
                mHsHandler.sendMessageDelayed(msg, 500);
            }
        };
        mEtSearch.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relation;
    }

    /**
     * Click target for the four views wired in the binding; confirm and clear act only once a
     * device is loaded.
     */
    @OnClick({R.id.bt_bind_goods_confirm, R.id.bt_bind_goods_unbind, R.id.iv_scan, R.id.iv_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bind_goods_confirm: {
                if (mHaveDevice) {
                    // The whole current list, possibly empty, is sent in one call; the outcome
                    // comes back through bindSuccess or bindFail.
                    mPresenter.bindDeviceRelation(mDeviceCode, mGoodsList);
                }
            }
            break;
            case R.id.bt_bind_goods_unbind: {
                if (mHaveDevice) {
                    // Empties only the local list; nothing is sent until confirm passes the list
                    // on.
                    mGoodsList.clear();
                    mUpdatePosition = -1;
                    mAdapter.notifyDataSetChanged();
                    mBtBindGoodsConfirm.setText(getString(R.string.text_confirm, String.valueOf(mGoodsList.size())));
                    showGoodsStatus();
                }
            }
            break;
            case R.id.iv_scan: {
                // Opens the camera scanner only after the camera permission is granted; a denial
                // just shows a toast.
                AndPermission.with(this).runtime().permission(Permission.Group.CAMERA).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent i = new Intent(RelationActivity.this, ScanActivity.class);
                        startActivityForResult(i, ConstantsData.REQUEST_CODE_SCAN);
                    }
                }).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showToast(getString(R.string.toast_camera_permission));
                    }
                }).start();
            }
            break;
            case R.id.iv_title_back: {
                back();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (null != data) {
                switch (requestCode) {
                    case ConstantsData.REQUEST_CODE_SCAN: {
                        String result = data.getStringExtra("SCAN_RESULT");
                        // The appended carriage return lets the camera result pass the same
                        // line-break check as a hardware scan, so it goes through the debounced
                        // lookup.
                        mEtSearch.setText(result + "\r");
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * With a device loaded, leaving goes through a confirmation dialog whose cancel does nothing;
     * without one the screen closes at once.
     */
    private void back() {
        if (mHaveDevice) {
            showDialog(RelationActivity.this, getString(R.string.alert), getString(R.string.sure_give_up_bind), "", "", new DialogListener() {
                @Override
                public void submit() {
                    finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is shut down before the activity itself.
        mHsHandler.onDestroy();
        super.onDestroy();
    }

    /**
     * Order matters: views are bound first so the setup methods see them, the handler exists
     * before the watcher that uses it, and a device_code extra is written last with a trailing
     * "\r" so it is looked up like a scan.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.bind_googs);
        mEtSearch.setHint(R.string.text_scan_device);
        initRv();
        initHandler();
        initScanner();
        Intent i = getIntent();
        if (i != null) {
            String deviceCode = i.getStringExtra("device_code");
            if (deviceCode != null) {
                mEtSearch.setText(deviceCode + "\r");
            }
        }
    }

    @Override
    public void deviceInfo(DeviceInfoBean deviceInfoBean) {
        // Switches to goods mode: the field is cleared, the hint becomes the goods prompt, and the
        // header shows code, name and status.
        mDeviceCode = deviceInfoBean.getCode();
        mHaveDevice = true;
        mEtSearch.setText("");
        mEtSearch.setHint(getEtMsg());
        mTvTemplateDeviceId.setText(getString(R.string.text_device_id) + " : " + deviceInfoBean.getCode());
        mTvTemplateDeviceName.setText(" : " + deviceInfoBean.getName());
        mTvTemplateDeviceStatus.setVisibility(View.VISIBLE);//设置可见
        // Only a status equal to ConstantsData.ONLINE shows online; any other value, null
        // included, shows offline.
        if (TextUtils.equals(deviceInfoBean.getStatus(), ConstantsData.ONLINE)) {
            mTvTemplateDeviceStatus.setText(getString(R.string.text_online));
            mTvTemplateDeviceStatus.setBackground(ContextCompat.getDrawable(RelationActivity.this, R.drawable.bg_device_status_online));
        } else {
            mTvTemplateDeviceStatus.setText(getString(R.string.text_offline));
            mTvTemplateDeviceStatus.setBackground(ContextCompat.getDrawable(RelationActivity.this, R.drawable.bg_device_status_offline));
        }
        setDeviceGroupTag(mLlTemplateDeviceTag, deviceInfoBean.getTagDTOList());
    }

    /**
     * Fills llTag with tag chips from left to right while their summed width stays below the
     * container's width, then adds a "..." label and stops. Example: a 300 px container with chips
     * of 120, 100 and 90 px gives sums of 120 and 220, both added, then 310, which fails, so "..."
     * stands in for the third chip. A null or empty list returns before removeAllViews, leaving
     * old chips in place. If the container is not yet measured, its width is 0 and only "..."
     * appears.
     */
    private void setDeviceGroupTag(LinearLayout llTag, List<DeviceInfoBean.TagDTOListBean> tagDTOList) {
        if (tagDTOList == null || tagDTOList.isEmpty()) {
            return;
        }
        llTag.removeAllViews();
        int linearWidth = llTag.getMeasuredWidth();
        int totalWidth = 0;
        int i = 0;
        out:
        for (; ; ) {
            if (i < tagDTOList.size()) {
                LinearLayout ll = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_group_detail_tag, null, false);
                DeviceInfoBean.TagDTOListBean dto = tagDTOList.get(i);
                TextView tvTagName = ll.findViewById(R.id.tv_item_group_detail_tag);
                tvTagName.setText(dto.getTagName());
                // Zero specs mean UNSPECIFIED, so the chip reports its natural width.
                ll.measure(0, 0);//测量宽度
                totalWidth += ll.getMeasuredWidth();
                if (totalWidth < linearWidth) {
                    llTag.addView(ll);
                } else {//宽度不够显示省略号
                    TextView tv = new TextView(RelationActivity.this);
                    tv.setText("...");
                    tv.setTextColor(ContextCompat.getColor(this, R.color.device_group_blue));
                    llTag.addView(tv);
                    break out;
                }
                i++;
            } else {
                break out;
            }
        }
    }

    /**
     * Appends to whatever the list already holds rather than replacing it.
     */
    @Override
    public void deviceRelation(List<RelationGoodsBean> goodsList) {
        mGoodsList.addAll(goodsList);
        mAdapter.notifyDataSetChanged();
        showGoodsStatus();
        mBtBindGoodsConfirm.setText(getString(R.string.text_confirm, String.valueOf(mGoodsList.size())));
    }

    private void showGoodsStatus() {
        mLlGoodsNull.setVisibility(mGoodsList.isEmpty()?View.VISIBLE:View.GONE);
    }

    /**
     * Resets the screen to device mode; mHaveDevice is cleared before getEtMsg so the hint
     * switches back to the device prompt.
     */
    private void clear() {
        mGoodsList.clear();
        mHaveDevice = false;
        mUpdatePosition = -1;
        mTvTemplateDeviceId.setText(getString(R.string.text_device_id));
        mTvTemplateDeviceName.setText("");
        mTvTemplateDeviceStatus.setVisibility(View.GONE);
        mLlTemplateDeviceTag.removeAllViews();
        mEtSearch.setHint(getEtMsg());
        mEtSearch.setText("");
        mAdapter.setSelect(-1);
        showGoodsStatus();
        mBtBindGoodsConfirm.setText(getString(R.string.text_confirm, String.valueOf(mGoodsList.size())));
    }

    @Override
    public void bindFail(String failMessage) {
        showToast(failMessage);
    }

    @Override
    public void bindSuccess() {
        // State is reset before the screen closes after a successful bind.
        clear();
        showToast(getString(R.string.toast_bind_success));
        finish();
    }

    /**
     * Result of a goods lookup. With a replace target set, the entry at mUpdatePosition takes the
     * new name, SKU and EAN and the target is cleared. Otherwise a new entry is appended, even if
     * the same goods is already listed.
     */
    @Override
    public void goodsInfo(GoodsInfoBean.StoreGoodsDTOListBean goodsInfoBean) {
        mEtSearch.setHint(getEtMsg());
        mEtSearch.setText("");
        if (mUpdatePosition != -1) {
            RelationGoodsBean bean = mGoodsList.get(mUpdatePosition);
            bean.setGoodsName(goodsInfoBean.getGoodsName());
            bean.setSku(goodsInfoBean.getSku());
            bean.setEan(goodsInfoBean.getEan());
            mUpdatePosition = -1;
        } else {
            RelationGoodsBean bean = new RelationGoodsBean();
            bean.setGoodsName(goodsInfoBean.getGoodsName());
            bean.setSku(goodsInfoBean.getSku());
            bean.setEan(goodsInfoBean.getEan());
            mGoodsList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
        mBtBindGoodsConfirm.setText(getString(R.string.text_confirm, String.valueOf(mGoodsList.size())));
        showGoodsStatus();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Builds, without showing, a full-screen popup describing the tapped goods. Delete and replace
     * call the listener and then dismiss; cancel and a tap on v_pop_relation only dismiss.
     */
    private PopupWindow showPop(String goodsName, String ean, PopListener listener) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_relation, null, false);
        final PopupWindow pop = new PopupWindow(this);
        pop.setContentView(popView);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(null);
        TextView tvPop = popView.findViewById(R.id.tv_pop_goods);
        TextView tvPopDelete = popView.findViewById(R.id.tv_pop_goods_delete);
        TextView tvPopReplace = popView.findViewById(R.id.tv_pop_goods_replace);
        TextView tvPopCancel = popView.findViewById(R.id.tv_pop_goods_cancel);
        View vPop = popView.findViewById(R.id.v_pop_relation);
        String prefix = getString(R.string.text_choose_goods);
        // Names over 30 characters are cut to 30 plus "...", so a 40-character name becomes 33
        // characters before the space and EAN.
        String goodsText = (goodsName.length() > 30 ? goodsName.substring(0, 30) + "..." : goodsName) + " " + ean;
        String suffix = getString(R.string.text_choose_do);
        SpannableString spannableString = new SpannableString(prefix + goodsText + suffix);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_333));
        // Colors only the goods part: with a 5-character prefix and 20-character goods text, the
        // span covers 5 to 25.
        spannableString.setSpan(foregroundColorSpan, prefix.length(), prefix.length() + goodsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPop.setText(spannableString);
        tvPopDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delete();
                }
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        tvPopReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.replace();
                }
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        tvPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        vPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        return pop;
    }

    /**
     * Actions chosen in the goods popup; replace only records a target, and the swap happens on
     * the next goods result.
     */
    interface PopListener {
        void delete();

        void replace();
    }
}
