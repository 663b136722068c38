/*
 * Looks up a device by its code and lets the user rename it. A code reaches the search field in
 * three ways: by typing, from the "device_code" intent extra, or from ScanActivity's result. Each
 * edit is debounced through HsHandler, and once the settled text holds a line break it is stripped
 * and passed to the presenter's getScreenInfo. The presenter answers through deviceInfo, which
 * records mDeviceCode, clears the search field and fills the detail views and tag chips. Saving
 * needs that recorded code and sends the trimmed name through setDeviceInfo; on updateSuc the
 * activity returns CLOSE_DEVICE_DETAIL and finishes.
 */
package com.calvirio.boundtick.device;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.google.android.flexbox.FlexboxLayout;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.bean.DeviceInfoBean;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 设备详情
 */
public class DeviceDetailActivity extends BaseActivity<DeviceDetailPresenter> implements DeviceDetailContract.IDeviceDetailView {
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
    @BindView(R.id.tv_device_detail_store)
    TextView mTvDeviceDetailStore;
    @BindView(R.id.tv_device_detail_model)
    TextView mTvDeviceDetailModel;
    @BindView(R.id.tv_device_detail_code)
    TextView mTvDeviceDetailCode;
    @BindView(R.id.et_device_detail_name)
    EditText mEtDeviceDetailName;
    @BindView(R.id.tv_device_detail_size)
    TextView mTvDeviceDetailSize;
    @BindView(R.id.tv_device_detail_resolution)
    TextView mTvDeviceDetailResolution;
    @BindView(R.id.tv_device_detail_physical)
    TextView mTvDeviceDetailPhysical;
    @BindView(R.id.fl_device_detail_tag)
    FlexboxLayout mFlDeviceDetailTag;
    @BindView(R.id.bt_bind_goods_unbind)
    Button mBtBindGoodsUnbind;
    @BindView(R.id.bt_bind_goods_confirm)
    Button mBtBindGoodsConfirm;
    @BindView(R.id.ll_bind_goods_confirm)
    LinearLayout mLlBindGoodsConfirm;

    /**
     * Code of the device on screen, set only from a successful lookup in deviceInfo and cleared in
     * updateSuc; while it is empty saveName sends nothing.
     */
    private String mDeviceCode;
    private HsHandler mHsHandler;
    /**
     * Message what for the debounced search text; sharing this value lets each new edit cancel the
     * previous pending message.
     */
    private static int CODE_MESSAGE = 91111;
    private int mWidthPixels;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected void init() {
        // Binding has to run first, because every line below uses the bound views.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.text_device_detail);
        mEtSearch.setHint(getString(R.string.text_scan_device));
        mBtBindGoodsUnbind.setText(getString(R.string.cancel));
        mBtBindGoodsConfirm.setText(getString(R.string.text_save));
        mWidthPixels = getResources().getDisplayMetrics().widthPixels;

        // The handler must exist before initScanner's watcher can fire, and the setText on the
        // search field further down fires that watcher at once.
        initHandler();
        initScanner();
        // A line break at the end of the name saves it directly, without pressing the save button.
        mEtDeviceDetailName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Only a trailing break counts; the break stays in the field but saveName trims
                // it, so Lobby followed by a newline is saved as Lobby.
                if (text.endsWith("\n") || text.endsWith("\r")) {
                    saveName();
                }
            }
        });
        // The appended carriage return marks the preset code as complete, so the debounced handler
        // looks it up about 500 ms later, the same way as a scan result.
        String deviceCode = getIntent().getStringExtra("device_code");
        if(!TextUtils.isEmpty(deviceCode)){
            mEtSearch.setText(deviceCode+"\r");
        }
    }

    private void initHandler() {
        mHsHandler = new HsHandler();
        mHsHandler.setHandler(mHandlerCallback);
    }

    private void initScanner() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Dropping the pending message before posting a new one means only text left
                // unchanged for 500 ms is handled; typing AB12 and a return within that time
                // yields one message holding the whole string.
                mHsHandler.removeMessages(CODE_MESSAGE);
                Message message = Message.obtain();
                message.what = CODE_MESSAGE;
                // The text is captured now, so the handler sees the field as it was at this edit.
                message.obj = text;
                mHsHandler.sendMessageDelayed(message, 500);
            }
        };
        mEtSearch.addTextChangedListener(watcher);
    }

    /**
     * Receives the settled search text once no edit has followed for 500 ms.
     */
    private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {
        @Override
        public void handleMessage(Message msg, Object object) {
            if (msg.what == CODE_MESSAGE) {
                String text = (String) msg.obj;
                // Text without any line break is ignored, so plain typing never starts a lookup.
                if (text.contains("\n") || text.contains("\r")) {
                    // Every break is removed, not just the last one: AB12 followed by a return
                    // becomes AB12.
                    String code = text.replace("\n", "").replace("\r", "");
                    mPresenter.getScreenInfo(code);
                    // Writing the code back fires the search watcher again, but that text has no
                    // break, so the next message is ignored and no second lookup follows;
                    // selectAll leaves the code selected so new input replaces it.
                    mEtSearch.setText(code);
                    mEtSearch.selectAll();
                }
            }
        }
    };
    @Override
    protected DeviceDetailPresenter getPresenter() {
        return new DeviceDetailPresenter();
    }

    /**
     * Called by the presenter only after a valid lookup for a device of the saved store. The code
     * from the server, not the typed text, becomes the one saveName uses, and clearing the search
     * field queues an empty message that the handler ignores.
     */
    @Override
    public void deviceInfo(DeviceInfoBean data) {
        mDeviceCode=data.getCode();
        mEtSearch.setText("");
        setInfo(data);
    }
    /**
     * Fills every detail view from data, or blanks the texts and the name hint when data is null;
     * the tag chips are rebuilt only for non-null data. A device of size 10 shows 10 followed by
     * the text_inch string, a resolution of 1920 by 1080 shows 1920x1080 plus the text_pixel
     * string, and width 50 with height 30 shows 50x30cm.
     */
    private void setInfo(DeviceInfoBean data){
        mTvDeviceDetailStore.setText(data==null?"":data.getStoreName());
        mTvDeviceDetailModel.setText(data==null?"":data.getModel());
        mTvDeviceDetailCode.setText(data==null?"":data.getCode());
        mEtDeviceDetailName.setText(data==null?"":data.getName());
        mEtDeviceDetailName.setHint(data==null?"":getString(R.string.text_enter_name));
        mTvDeviceDetailSize.setText(data==null?"":data.getDeviceSize()+getString(R.string.text_inch));
        mTvDeviceDetailResolution.setText(data==null?"":data.getXResolution()+"x"+data.getYResolution()+getString(R.string.text_pixel));
        mTvDeviceDetailPhysical.setText(data==null?"":data.getWidth()+"x"+data.getHeight()+"cm");

        if(data!=null) {
            // Old chips are removed first, so a second lookup replaces the list instead of
            // appending to it.
            mFlDeviceDetailTag.removeAllViews();
            List<DeviceInfoBean.TagDTOListBean> tagDTOList = data.getTagDTOList();
            for (int i = 0; i < tagDTOList.size(); i++) {
                DeviceInfoBean.TagDTOListBean tagBean = tagDTOList.get(i);
                TextView tvTag = new TextView(this);
                tvTag.setBackground(ContextCompat.getDrawable(this, R.drawable.device_group_detail_tag));
                tvTag.setTextColor(ContextCompat.getColor(this, R.color.device_group_blue));
                // Each chip reads group name, hyphen, tag name, on a single line.
                tvTag.setText(tagBean.getGroupName()+"-"+tagBean.getTagName());
                tvTag.setGravity(Gravity.CENTER);
                // Padding here and the margin below are given in pixels.
                tvTag.setPadding(10, 5, 10, 5);
                tvTag.setMaxLines(1);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                // The chip is added before its layout params are read, because addView gives it
                // FlexboxLayout params; read earlier, the params would be null and the cast and
                // setMargins would fail.
                mFlDeviceDetailTag.addView(tvTag);
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) tvTag.getLayoutParams();
                int margin = 20;
                 // Margins go on the right and bottom only, so chips in a wrapped row are spaced
                 // apart without an indent at the left edge.
                 layoutParams.setMargins(0, 0, margin, margin);
                 tvTag.setLayoutParams(layoutParams);

            }
        }
    }

    @Override
    public void fail(String errMsg) {

    }

    /**
     * After a successful save, the view is cleared and the code forgotten. The launching activity
     * then receives CLOSE_DEVICE_DETAIL as the result code before this one closes.
     */
    @Override
    public void updateSuc() {
        showToast(getString(R.string.toast_update_success));
        setInfo(null);
        mEtSearch.setFocusable(true);
        mDeviceCode="";
        setResult(ConstantsData.CLOSE_DEVICE_DETAIL);
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        mHsHandler.onDestroy();
        super.onDestroy();
    }

    /**
     * Both the back arrow and the cancel button leave without saving and without setting a result.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_scan, R.id.bt_bind_goods_unbind, R.id.bt_bind_goods_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
            case R.id.bt_bind_goods_unbind:
                finish();
                break;
            // The scanner opens only once camera permission is granted, and a denial only shows a
            // toast. The scan comes back through onActivityResult under REQUEST_CODE_SCAN.
            case R.id.iv_scan:
                //扫一扫
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(DeviceDetailActivity.this, ScanActivity.class);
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
            case R.id.bt_bind_goods_confirm:
                    saveName();
                break;
            default:
                break;
        }
    }
    /**
     * Refuses with a toast until a lookup has set mDeviceCode. Otherwise the name is trimmed of
     * surrounding whitespace and line breaks and sent, even if that leaves it empty.
     */
    private void saveName(){
        if(TextUtils.isEmpty(mDeviceCode)){
            showToast(getString(R.string.toast_no_device));
            return;
        }
        String name = mEtDeviceDetailName.getText().toString().trim();
        mPresenter.setDeviceInfo(mDeviceCode,name);

    }
    /**
     * Only an OK result for REQUEST_CODE_SCAN with data is used. Its SCAN_RESULT gets a carriage
     * return, so it enters the same debounced lookup as typed or preset codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == ConstantsData.REQUEST_CODE_SCAN) {
                String deviceCode = data.getStringExtra("SCAN_RESULT");
                mEtSearch.setText(deviceCode+"\r");
            }
        }
    }
}
