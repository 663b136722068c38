/*
 * Binds goods to the template areas of a scanned device and sends the bindings to the server. Text
 * typed or scanned into the search field is held back 500 ms by the handler. A code that ends in a
 * line break is looked up as a device until one is found, and as goods after that. Device info and
 * the device's template styles come from the presenter and are stored in the TemplateManager
 * singleton, which draws one ViewPager page per template page. The page, area, style and key
 * fields select which manager slot each goods lookup, delete and recount works on. Confirm builds
 * the request for every style from the manager's goods map.
 */
package com.calvirio.boundtick.bindTemplate;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.bindGood.GoodsInfoBean;
import com.calvirio.boundtick.bindTemplate.RequestBindTemplateBean.BindListBean;
import com.calvirio.boundtick.listener.RecyclerClickListener;
import com.calvirio.boundtick.manager.TemplateManager;
import com.calvirio.boundtick.util.AppUtils;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.ToastUtil;
import com.calvirio.boundtick.view.EasySwipeMenuLayout;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 绑定模版商品
 */
public class BindTemplateActivity extends BaseActivity<TemplatePresenter> implements TemplateContract.ITemplateView {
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
    @BindView(R.id.tv_vp_null)
    TextView mTvVpNull;
    @BindView(R.id.vp_template)
    ViewPager mVpTemplate;
    @BindView(R.id.iv_bind_template_slide)
    ImageView mIvBindTemplateSlide;
    /**
     * Swipe layout whose right menu holds the single-goods delete; the slide icon opens it and a
     * delete closes it.
     */
    @BindView(R.id.et_bind_template)
    EasySwipeMenuLayout mEsmBindTemplate;
    @BindView(R.id.ll_bind_template_null)
    LinearLayout mLlBindTemplateNull;
    @BindView(R.id.ll_bind_template)
    LinearLayout mLlBindTemplate;
    @BindView(R.id.tv_template_left)
    TextView mTvTemplateLeft;
    @BindView(R.id.tv_template_tab)
    TextView mTvTemplateTab;
    @BindView(R.id.tv_template_right)
    TextView mTvTemplateRight;
    @BindView(R.id.tv_template_null)
    TextView mTvTemplateNull;
    @BindView(R.id.ll_bind_template_menu)
    LinearLayout mLlTemplateMenu;
    @BindView(R.id.tv_template_del)
    TextView mTvTemplateDel;
    @BindView(R.id.ll_device_template_info)
    LinearLayout mLlDeviceTemplateInfo;
    @BindView(R.id.tv_template_device_id)
    TextView mTvTemplateDeviceId;
    @BindView(R.id.tv_template_device_name)
    TextView mTvTemplateDeviceName;
    @BindView(R.id.tv_template_device_status)
    TextView mTvTemplateDeviceStatus;
    @BindView(R.id.ll_template_device_tag)
    LinearLayout mLlTemplateDeviceTag;
    @BindView(R.id.rv_template_style)
    RecyclerView mRvTemplateStyle;
    @BindView(R.id.tv_template_position)
    TextView mTvTemplatePosition;
    @BindView(R.id.tv_template_goods_name)
    TextView mTvTemplateGoodsName;
    @BindView(R.id.tv_template_goods_sku)
    TextView mTvTemplateGoodsSku;
    @BindView(R.id.tv_item_device_goods_del)
    TextView mTvItemDeviceGoodsDel;
    @BindView(R.id.ll_bind_goods_confirm)
    LinearLayout mLlBindGoodsConfirm;
    @BindView(R.id.rl_template_goods)
    RelativeLayout mRlTemplateGoods;
    @BindView(R.id.bt_bind_goods_unbind)
    Button mBtBindGoodsUnbind;
    @BindView(R.id.bt_bind_goods_confirm)
    Button mBtBindGoodsConfirm;
    @BindView(R.id.ll_template)
    LinearLayout mLlTemplate;

    /**
     * Delays scanned text through CODE_MESSAGE and passes it to mHandlerCallback; created in
     * initHandler before initScanner needs it.
     */
    private HsHandler mHsHandler;
    /**
     * The only message kind sent and handled; each text change removes pending ones, so only the
     * newest text is processed.
     */
    private static int CODE_MESSAGE = 91111;
    private StyleAdapter mStyleAdapter;
    /**
     * False until deviceInfo succeeds and again after clear; chooses whether a scanned code is a
     * device lookup or a goods lookup.
     */
    private boolean mHaveDevice;
    /**
     * Code taken from the device lookup response, not the raw scan; sent with the bind request.
     */
    private String mDeviceCode;
    /**
     * The same list object is given to TemplateAdapter, so every clear or addAll here must be
     * followed by notifyDataSetChanged.
     */
    private List<View> mViewList = new ArrayList<>();
    private TemplateAdapter mAdapter;
    /**
     * Index of the selected style in mManager.getTotalList(); used when recounting bound SKUs for
     * the style strip.
     */
    private int mCurrentStyle = 0;
    /**
     * Pager page last reported by onPageSelected; goods reads and writes in the manager use it.
     */
    private int mCurrentPage = 0;
    /**
     * Area index within the current page, set when an area view is tapped.
     */
    private int mCurrentPosition = 0;
    /**
     * Key "scheduleId-styleId-mouldId" of the current style, for example "12-4-9"; the manager
     * stores goods and area labels under it.
     */
    private String mCurrentKey;
    private TemplateManager mManager;
    private Gson mGson;
    /**
     * Screen width in pixels, read once in initData; sizes the template pages and limits the tag
     * row.
     */
    private int mWidthPixels;

    /**
     * The order matters: views must be bound first, initData must set mManager before initRv reads
     * it, and the handler must exist before the watcher can post to it.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.text_template_goods);
        mEtSearch.setHint(R.string.text_scan_device);
        mBtBindGoodsUnbind.setText(R.string.text_unbind_page);
        // mHaveDevice is still false here, so the no-device layout is shown and the template
        // layout is hidden.
        showStatus();
        initHandler();
        initScanner();
        initData();
        initRv();
        initVp();

        Intent intent = getIntent();
        if (intent != null) {
            String deviceCode = intent.getStringExtra("device_code");
            if (deviceCode != null) {
                // The trailing "\r" marks the code as complete; setText fires the watcher, so the
                // device lookup starts after the 500 ms delay, just as for a scan.
                mEtSearch.setText(deviceCode + "\r");
            }
        }
    }

    /**
     * Builds the horizontal style strip over the manager's total list; tapping a style rebuilds
     * the pager for it through updateTemplate.
     */
    private void initRv() {
        mStyleAdapter = new StyleAdapter(this, mManager.getTotalList());
        mRvTemplateStyle.setAdapter(mStyleAdapter);
        mRvTemplateStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStyleAdapter.setListener(new RecyclerClickListener<ResultTemplateBean.ListBean>() {
            @Override
            public void itemClick(ResultTemplateBean.ListBean bean, int pos) {
                updateTemplate(pos);
            }
        });
    }

    private void initData() {
        mWidthPixels = getResources().getDisplayMetrics().widthPixels;
        mManager = TemplateManager.getInstance();
        // serializeNulls affects only serialization; here Gson is used to parse each style's area
        // JSON in showTemplateData.
        mGson = new GsonBuilder().serializeNulls().create();
    }

    private void initHandler() {
        mHsHandler = new HsHandler();
        mHsHandler.setHandler(mHandlerCallback);
    }

    /**
     * A scanner enters characters in a quick burst, and each one restarts the 500 ms delay, so the
     * handler gets one message holding the final text.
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
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();

                mHsHandler.removeMessages(CODE_MESSAGE);
                Message message = Message.obtain();
                message.what = CODE_MESSAGE;
                message.obj = text;
                mHsHandler.sendMessageDelayed(message, 500);
            }
        };

        mEtSearch.addTextChangedListener(textWatcher);
    }

    private void initVp() {
        mAdapter = new TemplateAdapter(mViewList);
        mVpTemplate.setAdapter(mAdapter);
        mVpTemplate.addOnPageChangeListener(pageListener);
    }

    /**
     * Only text that contains a carriage return or line feed counts as a finished code; text
     * without one, including the text this callback writes back, is ignored.
     */
    private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {
        @Override
        public void handleMessage(Message msg, Object activityReference) {
            if (msg.what == CODE_MESSAGE) {
                String text = (String) msg.obj;
                if (text.contains("\n") || text.contains("\r")) {
                    // Line breaks are stripped, so "6901234567892\r" becomes "6901234567892".
                    String code = text.replace("\n", "").replace("\r", "");
                    if (!mHaveDevice) {
                        mPresenter.getScreenInfo(code);
                    } else {
                        // While a device is bound, an 18-character code is not looked up; the
                        // scan-goods prompt is shown and the code stays in the field, selected.
                        if (code.length() == 18) {
                            showToast(getEtMsg());
                            mEtSearch.setText(code);
                            mEtSearch.selectAll();
                            return;
                        }
                        mPresenter.getGoodsInfo(code);
                    }
                    // Writing the code back without a line ending fires the watcher again, but the
                    // handler ignores that text; selectAll lets the next input replace it.
                    mEtSearch.setText(code);
                    mEtSearch.selectAll();
                }
            }
        }
    };

    /**
     * Keeps mCurrentPage in step with the pager. The manager selection is set with position -1 for
     * the new page.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Logger.d("position = " + position);
            mCurrentPage = position;
            updateTab();
            mManager.setSelectView(position, -1, mCurrentKey);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Updates the page counter and arrows. With 3 pages, page 0 shows "1 / 3" with the left arrow
     * hidden, and page 2 hides the right arrow. An empty list hides the whole device template info
     * row.
     */
    private void updateTab() {
        if (mViewList.isEmpty()) {
            mLlDeviceTemplateInfo.setVisibility(View.INVISIBLE);
        } else {
            mLlDeviceTemplateInfo.setVisibility(View.VISIBLE);
        }

        // Written as mCurrentPage + 1 so the counter starts at 1; string concatenation begins only
        // after the addition.
        mTvTemplateTab.setText(mCurrentPage + 1 + " / " + mViewList.size());
        if (mCurrentPage == 0) {
            mTvTemplateLeft.setVisibility(View.INVISIBLE);
        } else {
            mTvTemplateLeft.setVisibility(View.VISIBLE);
        }

        if (mCurrentPage == mViewList.size() - 1) {
            mTvTemplateRight.setVisibility(View.INVISIBLE);
        } else {
            mTvTemplateRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the swipe row from the goods the manager holds at the current page, area and key, and
     * from that area's label view. When the goods are missing nothing is changed, but the row is
     * still made visible.
     */
    private void setGoodsInfo() {
        mEsmBindTemplate.setVisibility(View.VISIBLE);
        TemplateManager.TemplateGoods goods = mManager.getGoods(mCurrentPage, mCurrentPosition, mCurrentKey);
        TextView tv = mManager.getTv(mCurrentKey, mCurrentPage, mCurrentPosition);
        if (goods != null) {
            String sku = goods.getSku();
            mTvTemplatePosition.setText(tv == null ? "" : tv.getText().toString());
            // An empty SKU means the area is unbound, so name and barcode are blanked and the
            // delete button is disabled and greyed.
            mTvTemplateGoodsName.setText(TextUtils.isEmpty(sku) ? "" : goods.getGoodsName());
            mTvTemplateGoodsSku.setText(TextUtils.isEmpty(sku) ? "" : getString(R.string.text_goods_barcode) + sku);
            mTvItemDeviceGoodsDel.setClickable(!TextUtils.isEmpty(sku));
            mTvItemDeviceGoodsDel.setBackgroundColor(TextUtils.isEmpty(sku) ? ContextCompat.getColor(this, R.color.disable) : ContextCompat.getColor(this, R.color.group_detail_del));
        }
    }

    /**
     * The prompt depends on mHaveDevice, so callers must set that flag before calling this.
     */
    private String getEtMsg() {
        return getString(mHaveDevice ? R.string.scan_goods : R.string.text_scan_device);
    }


    @OnClick({R.id.iv_title_back, R.id.iv_scan, R.id.iv_bind_template_slide, R.id.tv_item_device_goods_del,
            R.id.bt_bind_goods_unbind, R.id.bt_bind_goods_confirm, R.id.tv_template_left, R.id.tv_template_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                back();
                break;
            case R.id.iv_scan:
                // The camera permission is asked at runtime; only when it is granted does the scan
                // activity open, and its result comes back through onActivityResult.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(BindTemplateActivity.this, ScanActivity.class);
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
            case R.id.iv_bind_template_slide:
                mEsmBindTemplate.openRight();
                break;
            // Does nothing when there are no pages. Otherwise removes the goods at the current
            // area, refreshes the row, then recounts this style's bound SKUs and redraws the strip
            // so its count matches.
            case R.id.tv_item_device_goods_del:
                if (mViewList.isEmpty()){
                    return;
                }
                mManager.removeSingleGoods(mCurrentPage, mCurrentPosition, mCurrentKey);
                mEsmBindTemplate.closeMenu();
                setGoodsInfo();
                mManager.updateBindSkuNum(mCurrentStyle, mCurrentKey);
                mStyleAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_bind_goods_unbind:
                if (mViewList.isEmpty()){
                    return;
                }
                // Clears every area of the current page only, then refreshes the same way as a
                // single delete.
                mManager.removeAllGoods(mCurrentPage, mCurrentKey);
                setGoodsInfo();
                mManager.updateBindSkuNum(mCurrentStyle, mCurrentKey);
                mStyleAdapter.notifyDataSetChanged();
                break;
            case R.id.bt_bind_goods_confirm:
                if (mViewList.isEmpty()){
                    return;
                }
                // Builds one bind entry for every style in the total list, not only the one on
                // screen.
                Map<String, List<List<TemplateManager.TemplateGoods>>> goodsMap = mManager.getGoodsMap();
                List<ResultTemplateBean.ListBean> totalList = mManager.getTotalList();
                List<BindListBean> bindBeanList = new ArrayList<>();
                for (ResultTemplateBean.ListBean bean : totalList) {
                    // Uses the same key format as mCurrentKey, so it matches the keys the manager
                    // stored goods under.
                    String key = bean.getScheduleId() + "-" + bean.getStyleId() + "-" + bean.getMouldId();
                    List<List<TemplateManager.TemplateGoods>> templateLists = goodsMap.get(key);
                    // The manager has no goods for this style, so the style's SKU list from the
                    // server is resent unchanged.
                    if (templateLists == null || templateLists.isEmpty()) {
                        BindListBean bindListBean = new BindListBean();
                        bindListBean.setScheduleId(bean.getScheduleId());
                        bindListBean.setStyleId(bean.getStyleId());
                        bindListBean.setMouldId(bean.getMouldId());
                        List<BindListBean.AreaListBean> areaListBeans = new ArrayList<>();
                        for (SkuListBean skuListBean : bean.getSkuList()) {
                            BindListBean.AreaListBean areaListBean = new BindListBean.AreaListBean();
                            areaListBean.setPageOrder(skuListBean.getPageOrder());
                            areaListBean.setAreaOrder(skuListBean.getAreaOrder());
                            areaListBean.setEan(skuListBean.getEan());
                            areaListBean.setSku(skuListBean.getSku());
                            areaListBeans.add(areaListBean);
                        }
                        bindListBean.setAreaList(areaListBeans);
                        bindBeanList.add(bindListBean);
                    } else {
                        BindListBean bindListBean = new BindListBean();
                        bindListBean.setScheduleId(bean.getScheduleId());
                        bindListBean.setStyleId(bean.getStyleId());
                        bindListBean.setMouldId(bean.getMouldId());
                        List<BindListBean.AreaListBean> areaListBeans = new ArrayList<>();
                        // Otherwise the areas are rebuilt from the manager's goods, with x as page
                        // order and y as area order. Areas with no SKU are skipped, so a style
                        // whose goods were all removed is sent with an empty area list.
                        for (List<TemplateManager.TemplateGoods> templateList : templateLists) {
                            for (TemplateManager.TemplateGoods goods : templateList) {
                                String sku = goods.getSku();
                                if (TextUtils.isEmpty(sku)) {
                                    continue;
                                }
                                BindListBean.AreaListBean areaListBean = new BindListBean.AreaListBean();
                                areaListBean.setPageOrder(goods.getX());
                                areaListBean.setAreaOrder(goods.getY());
                                areaListBean.setEan(goods.getEan());
                                areaListBean.setSku(sku);
                                areaListBeans.add(areaListBean);
                            }
                        }
                        bindListBean.setAreaList(areaListBeans);
                        bindBeanList.add(bindListBean);
                    }
                }

                // The presenter answers with bindSuccess or bindFail.
                mPresenter.bindTemplate(bindBeanList, mDeviceCode);
                break;
            case R.id.tv_template_left:
                // The arrows are hidden at the first and last page by updateTab, so these moves
                // stay within the pages.
                mVpTemplate.setCurrentItem(mCurrentPage - 1);
                break;
            case R.id.tv_template_right:
                mVpTemplate.setCurrentItem(mCurrentPage + 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * With no pages, back closes at once. Otherwise a dialog asks first; confirming clears the
     * manager's state before finishing, and cancelling keeps everything.
     */
    private void back() {
        if (mViewList.isEmpty()) {
            finish();
        } else {
            showDialog(this,
                    getString(R.string.dialog_prompt),
                    getString(R.string.unfinished_binding),
                    "",
                    "",
                    new DialogListener() {
                        @Override
                        public void submit() {
                            mManager.clear();
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }

                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // REQUEST_CODE_SCAN matches the scan activity started in onClick.
            if (requestCode == ConstantsData.REQUEST_CODE_SCAN) {
                // The "\r" added below makes the camera result count as a finished code in the
                // handler, just like a scanner.
                String result = data.getStringExtra("SCAN_RESULT");
                mEtSearch.setText(result + "\r");
            }
        }
    }

    @Override
    protected TemplatePresenter getPresenter() {
        return new TemplatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_template;
    }

    /**
     * Resets local and manager state before finishing, so the singleton manager keeps no goods
     * from this device.
     */
    @Override
    public void bindSuccess() {
        clear();
        showToast(getString(R.string.toast_bind_success));
        finish();
    }

    @Override
    public void bindFail(String error) {
        showToast(error);
    }

    /**
     * Stores the found goods in the selected area, then moves the selection on. On the last area
     * of a page it goes to the next page, or stays if this is the last page. Otherwise it selects
     * the next area, except when that area is the last one and is labelled "-/-": with 4 areas,
     * position 2, and area 3 labelled "-/-", it goes to the next page. When the next label view is
     * missing, it also goes to the next page or stays.
     */
    @Override
    public void goodsInfo(GoodsInfoBean.StoreGoodsDTOListBean goodsInfo) {
        mEtSearch.setHint(getEtMsg());
        // Clearing the text fires the watcher, but empty text has no line ending, so nothing is
        // looked up.
        mEtSearch.setText("");
        mManager.setGoods(mCurrentPage, mCurrentPosition, goodsInfo.getSku(), goodsInfo.getEan(), goodsInfo.getGoodsName(), mCurrentKey);
        showToast(getString(R.string.toast_add_success));
        // 当前页的区域数量和下一个区域
        int areaCount = mManager.getAreaCount(mCurrentKey, mCurrentPage);
        TextView tv = mManager.getTv(mCurrentKey, mCurrentPage, mCurrentPosition + 1);

        if (mCurrentPosition == areaCount - 1) {
            // 下一页
            if (mCurrentPage < mViewList.size() - 1) {
                mVpTemplate.setCurrentItem(mCurrentPage + 1);
            } else {
                mManager.setSelectView(mCurrentPage, mCurrentPosition, mCurrentKey);
            }
        } else {
            if (tv != null) {
                if (TextUtils.equals(tv.getText(), "-/-")) {
                    if (mCurrentPosition == areaCount - 2) {
                        if (mCurrentPage < mViewList.size() - 1) {
                            mVpTemplate.setCurrentItem(mCurrentPage + 1);
                        } else {
                            mManager.setSelectView(mCurrentPage, mCurrentPosition, mCurrentKey);
                        }
                        // Every branch recounts bound SKUs and redraws the strip before returning,
                        // so the style counts show the goods just added.
                        mManager.updateBindSkuNum(mCurrentStyle, mCurrentKey);
                        mStyleAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                mManager.setSelectView(mCurrentPage, mCurrentPosition + 1, mCurrentKey);
                mManager.updateBindSkuNum(mCurrentStyle, mCurrentKey);
                mStyleAdapter.notifyDataSetChanged();
                return;
            }
            if (mCurrentPage < mViewList.size() - 1) {
                mVpTemplate.setCurrentItem(mCurrentPage + 1);
            } else {
                mManager.setSelectView(mCurrentPage, mCurrentPosition, mCurrentKey);
            }
        }
        mManager.updateBindSkuNum(mCurrentStyle, mCurrentKey);
        mStyleAdapter.notifyDataSetChanged();
    }

    /**
     * The flag is set before showStatus and getEtMsg, so the template layout and the scan-goods
     * prompt appear. The template and goods request uses the code from the response.
     */
    @Override
    public void deviceInfo(DeviceInfoBean deviceInfoBean) {
        mHaveDevice = true;
        mDeviceCode = deviceInfoBean.getCode();
        showStatus();
        mEtSearch.setHint(getEtMsg());
        mEtSearch.setText("");
        // 设置设备信息
        setDeviceInfo(deviceInfoBean);
        mPresenter.getCurrentTemplateAndGoods(mDeviceCode);
    }

    /**
     * Parses each style's area JSON. If parsing gives null, an empty AreaInfoBean is used, so
     * getArea never returns null later. The bound count starts at the size of the server's SKU
     * list. updateTemplate(0) reads the first entry, so the list must not be empty; templateNull
     * handles the empty case.
     */
    @Override
    public void showTemplateData(List<ResultTemplateBean.ListBean> list) {
        mTvTemplateNull.setVisibility(View.GONE);
        for (ResultTemplateBean.ListBean bean : list) {
            AreaInfoBean areaInfoBean = mGson.fromJson(bean.getAreaInfo(), AreaInfoBean.class);
            if (areaInfoBean == null) {
                areaInfoBean = new AreaInfoBean();
            }
            bean.setArea(areaInfoBean);

            bean.setBindSku(bean.getSkuList().size());
        }

        mManager.initList(list);
        mStyleAdapter.setSelect(0);

        updateTemplate(0);
    }

    /**
     * Shows the empty-template notice; the pager and manager are left as they were.
     */
    @Override
    public void templateNull() {
        showToast(getString(R.string.toast_null_template));
        mTvTemplateNull.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds the pager for the style at position. The page size given to the manager is the
     * screen width minus 70 dp by 220 dp high. The old pages are dropped before the new ones are
     * created, and the key is set before createTemplate so the click listener and the manager use
     * the new style.
     */
    private void updateTemplate(int position) {

        ResultTemplateBean.ListBean bean = mManager.getTotalList().get(position);
        mCurrentStyle = position;

        AreaInfoBean area = bean.getArea();
        int x = area.getX();
        int y = area.getY();
        mManager.setScreenData(this, x, y, mWidthPixels - AppUtils.dp2px(this, 70), AppUtils.dp2px(this, 220));
        mViewList.clear();

        List<AreaInfoBean.PageListBean> pageList = area.getPageList();
        List<SkuListBean> skuList = bean.getSkuList();
        mCurrentKey = bean.getScheduleId() + "-" + bean.getStyleId() + "-" + bean.getMouldId();
        List<View> templateViewList = mManager.createTemplate(this, mCurrentKey, pageList, skuList, new TemplateManager.TemplateListener() {
            @Override
            public void clickListener(View view, int position) {
                mCurrentPosition = position;
                setGoodsInfo();
                mManager.updateTvColor(mCurrentKey, mCurrentPage, mCurrentPosition);
            }
        });

        mViewList.addAll(templateViewList);
        if (!mViewList.isEmpty()) {
            mAdapter.notifyDataSetChanged();
            mVpTemplate.setCurrentItem(0);
            // Called directly because setCurrentItem(0) on a pager already at 0 may not report a
            // page change, and the tab and the manager selection must still be reset for the new
            // style.
            pageListener.onPageSelected(0);
            mTvVpNull.setVisibility(View.GONE);
            mEsmBindTemplate.setVisibility(View.VISIBLE);
        } else {
            // The pager must learn that the old pages are gone, or it keeps showing them and fails
            // its count check.
            mAdapter.notifyDataSetChanged();
            mTvVpNull.setVisibility(View.VISIBLE);
            mEsmBindTemplate.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows the device code, name and status. Any status other than ConstantsData.ONLINE, null
     * included, is shown as offline.
     */
    private void setDeviceInfo(DeviceInfoBean deviceInfoBean) {
        mTvTemplateDeviceId.setText(getString(R.string.text_device_id) + " : " + deviceInfoBean.getCode());
        mTvTemplateDeviceName.setText(" : " + deviceInfoBean.getName());
        if (TextUtils.equals(deviceInfoBean.getStatus(), ConstantsData.ONLINE)) {
            mTvTemplateDeviceStatus.setText(getString(R.string.text_online));
            mTvTemplateDeviceStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_device_status_online));
        } else {
            mTvTemplateDeviceStatus.setText(getString(R.string.text_offline));
            mTvTemplateDeviceStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_device_status_offline));
        }
        // 设置分组和标签
        List<DeviceInfoBean.TagDTOListBean> tagDTOList = deviceInfoBean.getTagDTOList();
        setDeviceGroupTag(mLlTemplateDeviceTag, tagDTOList);
    }

    /**
     * Fills one row with "group-tag" labels. An empty or null list returns early and leaves the
     * old tags in place. Each tag is measured at its natural width and added up. The loop stops at
     * the first tag that brings the total to the screen width: at 1080 px, tags of 400, 400 and
     * 300 px add the first two and drop the third.
     */
    private void setDeviceGroupTag(LinearLayout linearLayout, List<DeviceInfoBean.TagDTOListBean> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            return;
        }

        linearLayout.removeAllViews();

        int width = 0;
        // 屏幕宽度
        int widthPixels = mWidthPixels;
        for (int i = 0; i < tagList.size(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_group_detail_tag, null, false);
            DeviceInfoBean.TagDTOListBean tag = tagList.get(i);
            TextView textView = view.findViewById(R.id.tv_item_group_detail_tag);

            String groupTag = tag.getGroupName() + "-" + tag.getTagName();
            textView.setText(groupTag);
            view.measure(0, 0);
            width += view.getMeasuredWidth();
            //一行限制最多宽度
            if (width >= widthPixels) {
                break;
            } else {
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Exactly one of the two layouts is visible, chosen by mHaveDevice.
     */
    private void showStatus() {
        mLlBindTemplateNull.setVisibility(mHaveDevice ? View.GONE : View.VISIBLE);
        mLlBindTemplate.setVisibility(mHaveDevice ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    // 重置设备和模版状态
    private void clear() {
        // Resets the fields first, so the notify, updateTab and showStatus calls below see an
        // empty pager: the info row is hidden and the no-device layout returns.
        mDeviceCode = "";
        mHaveDevice = false;
        mViewList.clear();
        mCurrentPage = 0;
        mCurrentPosition = 0;
        mCurrentKey = "";
        mCurrentStyle = 0;
        mAdapter.notifyDataSetChanged();
        mEsmBindTemplate.setVisibility(View.INVISIBLE);
        mManager.clear();
        updateTab();
        showStatus();
    }

    /**
     * HsHandler.onDestroy runs before super.onDestroy, while a debounced scan message may still be
     * pending.
     */
    @Override
    protected void onDestroy() {
        mHsHandler.onDestroy();
        super.onDestroy();
    }
}
