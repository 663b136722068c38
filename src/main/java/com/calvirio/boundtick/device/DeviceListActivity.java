/*
 * Shows a store's devices in a searchable list and opens a follow-up screen for the device the
 * user taps, types or scans. init reads the target page and the store id, then asks the presenter
 * for devices. deviceList sorts the result by initial letter and fills both mOriginalList and
 * mShowList, and the adapter draws mShowList directly. Each edit of the search box posts a delayed
 * message to mHsHandler. mHandlerCallback then either filters mOriginalList into mShowList or,
 * when the text holds a line break, sends the code to the presenter, whose deviceInfo reply leads
 * to startAndFinish.
 */
package com.calvirio.boundtick.device;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calvirio.boundtick.bindTemplate.BindTemplateActivity;
import com.calvirio.boundtick.listener.RecyclerClickListener;
import com.calvirio.boundtick.relation.RelationActivity;
import com.calvirio.boundtick.util.CommonUtils;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.PinyinUtils;
import com.calvirio.boundtick.util.SpUtils;
import com.calvirio.boundtick.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceListActivity extends BaseActivity<DeviceListPresenter> implements DeviceListContract.IDeviceListView {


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
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceList;
    @BindView(R.id.ll_device_null)
    LinearLayout mLlDeviceNull;
    @BindView(R.id.ll_template)
    LinearLayout mLlTemplate;
    private DeviceListAdapter mAdapter;
    /**
     * Filtered list the adapter holds by reference. It is only changed in place (clear, addAll,
     * add) and followed by notifyDataSetChanged, since assigning a new list here would leave the
     * adapter drawing the old one.
     */
    private List<DeviceListBean.DataBean> mShowList = new ArrayList<>();
    /**
     * Full sorted device list from the last load. Every filter starts from it, and it is emptied
     * before a reload because deviceList only appends.
     */
    private List<DeviceListBean.DataBean> mOriginalList = new ArrayList<>();
    private HsHandler mHsHandler;
    /**
     * Message what value for the debounced search. removeMessages uses it to cancel a pending
     * search before a new one is queued.
     */
    private static int CODE_MESSAGE = 91111;
    /**
     * Which screen a chosen device opens, read from the "page" extra with 0 when absent.
     * startAndFinish compares it with ConstantsData.BIND_DEVICE, TEMPLATE and DEVICE_DETAIL.
     */
    private int mPage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected DeviceListPresenter getPresenter() {
        return new DeviceListPresenter();
    }

    @Override
    protected void init() {
        // Views must be bound before any call below touches them. The handler is created before
        // the text watcher so that mHsHandler exists when the first edit arrives.
        ButterKnife.bind(this);
        mPage = getIntent().getIntExtra("page", 0);
        mTvTitle.setText(R.string.text_find_device);
        mEtSearch.setHint(R.string.text_enter_code_name);
        initHandler();
        initScanner();
        initRv();
        // The store id is read through SpUtils under "store_id" with "" when absent. The same
        // lookup is repeated when the list is reloaded after the detail screen returns.
        String storeId = SpUtils.getString(getApplicationContext(), "store_id", "");
        mPresenter.getDeviceList(storeId);
    }


    private void initRv() {
        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeviceListAdapter(this, mShowList);
        mRvDeviceList.setAdapter(mAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.rv_device_list_divider));
        mRvDeviceList.addItemDecoration(decoration);
        // A tap on a row goes straight to startAndFinish with that row's device code.
        mAdapter.setListener(new RecyclerClickListener<DeviceListBean.DataBean>() {
            @Override
            public void itemClick(DeviceListBean.DataBean dataBean, int pos) {
                startAndFinish(dataBean.getCode());
            }
        });
    }

    /**
     * Toggles the empty placeholder from mShowList and also toasts whenever it is empty, so a
     * filter that matches nothing shows the toast after every debounced search.
     */
    private void showView() {
        mLlDeviceNull.setVisibility(mShowList.isEmpty() ? View.VISIBLE : View.GONE);
        if (mShowList.isEmpty()) {
            showToast(getString(R.string.toast_search_null));
        }
    }

    private void initHandler() {
        mHsHandler = new HsHandler();
        mHsHandler.setHandler(mHandlerCallback);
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
                // Debounce: the pending search is dropped and a new one is posted 500 ms later.
                // Typing 1, 12, 123 in quick succession therefore runs a single search for "123".
                mHsHandler.removeMessages(CODE_MESSAGE);
                Message message = Message.obtain();
                message.what = CODE_MESSAGE;
                message.obj = text;
                mHsHandler.sendMessageDelayed(message, 500);
            }
        };
        mEtSearch.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.iv_title_back, R.id.iv_scan})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_scan:
                // The scanner screen opens only once the camera permission group is granted; a
                // denial just shows a toast.
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent intent = new Intent(DeviceListActivity.this, ScanActivity.class);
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
        }
    }


    @Override
    public void deviceList(List<DeviceListBean.DataBean> result) {
        // An empty result leaves both lists untouched and only shows the placeholder and toast.
        if (result.isEmpty()) {
            showView();
        } else {
            //排序
            Collections.sort(result, new Comparator<DeviceListBean.DataBean>() {
                @Override
                public int compare(DeviceListBean.DataBean o1, DeviceListBean.DataBean o2) {
                    String name1 = o1.getName();
                    String name2 = o2.getName();
                    //如果第一个名称为null,第二个名称不为null,则将第一个放到后面
                    boolean textEmpty1 = TextUtils.isEmpty(name1);
                    boolean textEmpty2 = TextUtils.isEmpty(name2);
                    // Empty or null names sort last: empty against non-empty returns 1, the
                    // reverse returns -1, and two empties tie.
                    if (textEmpty1 && textEmpty2) {
                        return 0;
                    } else if (textEmpty1) {
                        return 1;
                    } else if (textEmpty2) {
                        return -1;
                    }

                    // The sort key is the first character of the upper-cased
                    // PinyinUtils.getPingYin result for each name's first character. Two letters
                    // order alphabetically: keys 'C' and 'A' give 2, so the 'A' name comes first.
                    // A letter sorts before a non-letter, and two non-letters tie.
                    char char1 = (PinyinUtils.getPingYin(name1.substring(0, 1))).toUpperCase().charAt(0);
                    char char2 = (PinyinUtils.getPingYin(name2.substring(0, 1))).toUpperCase().charAt(0);
                    if ((char1 >= 'A' && char1 <= 'Z')) {
                        //第二个是字母
                        if (char2 >= 'A' && char2 <= 'Z') {
                            return char1 - char2;
                        } else {
                            return -1;
                        }
                    } else {
                        //第一个不是字母
                        if (char2 >= 'A' && char2 <= 'Z') {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            });
            // Both lists get the same sorted items. Since they only append, a reload must clear
            // them first, as onActivityResult does.
            mOriginalList.addAll(result);
            mShowList.addAll(result);
            mAdapter.notifyDataSetChanged();
        }
    }

    private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {
        @Override
        public void handleMessage(Message msg, Object obj) {
            // Runs 500 ms after the last edit, with the box's text at that moment.
            if (msg.what == CODE_MESSAGE) {
                String content = (String) msg.obj;
                // Text without a carriage return or newline is a search. Text containing one, such
                // as a scan result, is treated as a complete device code.
                if (!(content.contains("\n") || content.contains("\r"))) {
                    mShowList.clear();
                    if (mOriginalList == null) {
                        return;
                    } else {
                        // Empty text restores the full list, which is how clearing the box in
                        // startAndFinish brings all devices back.
                        if (TextUtils.isEmpty(content)) {
                            mShowList.addAll(mOriginalList);
                        } else {
                            for (DeviceListBean.DataBean item : mOriginalList) {
                                // Input that CommonUtils.isNumeric accepts is matched as a
                                // substring of the code, and Chinese input as a substring of the
                                // name. When content passes neither check, no item is added and
                                // the empty placeholder appears.
                                if (CommonUtils.isNumeric(content)) {
                                    //如果输入的是数字,就在code中查找
                                    if (item.getCode().contains(content)) {
                                        mShowList.add(item);
                                    }
                                } else if (CommonUtils.isChinese(content)) {
                                    //如果是中文字符,就在名称中查找
                                    if (item.getName() != null && item.getName().contains(content)) {
                                        mShowList.add(item);
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        showView();
                    }
                } else {
                    //去掉所有回车
                    content = content.replace("\n", "").replace("\r", "");
                    // Writing the cleaned code back fires the watcher at once, which queues a
                    // fresh search message. Selecting all lets the next typed or scanned input
                    // replace the code.
                    mEtSearch.setText(content);
                    mEtSearch.selectAll();
                    mPresenter.getScreenInfo(content);
                    // Cancels the message queued by setText above, so the cleaned code is looked
                    // up once through getScreenInfo and not also run as a filter.
                    mHsHandler.removeMessages(CODE_MESSAGE);
                }

            }
        }
    };


    @Override
    public void deviceInfo(DeviceInfoBean result) {
        // Reply to getScreenInfo: the looked-up device opens the same screen a row tap would.
        startAndFinish(result.getCode());
    }

    @Override
    public void fail(String error) {

    }


    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is written with a trailing carriage return so that the watcher path sends
        // it to getScreenInfo instead of filtering.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case ConstantsData.REQUEST_CODE_SCAN:
                    String barcodeResult = data.getStringExtra("SCAN_RESULT");
                    mEtSearch.setText(barcodeResult + "\r");
                    break;
            }
        } else if (resultCode == ConstantsData.CLOSE_DEVICE_DETAIL) {
            mOriginalList.clear();
            mShowList.clear();
            String storeId = SpUtils.getString(getApplicationContext(), "store_id", "");
            mPresenter.getDeviceList(storeId);
        }
    }

    /**
     * Opens the screen chosen by mPage with the code as "device_code", then clears the search box,
     * which restores the full list after the debounce. A mPage matching none of the three
     * constants shows an error toast and opens nothing.
     */
    private void startAndFinish(String deviceCode) {
        Intent intent;
        if (mPage == ConstantsData.BIND_DEVICE) {
            //关联界面
            intent = new Intent(DeviceListActivity.this, RelationActivity.class);
            intent.putExtra("device_code", deviceCode);
            startActivity(intent);
            mEtSearch.setText("");
        } else if (mPage == ConstantsData.TEMPLATE) {
            //模板界面
            intent = new Intent(DeviceListActivity.this, BindTemplateActivity.class);
            intent.putExtra("device_code", deviceCode);
            startActivity(intent);
            mEtSearch.setText("");
        } else if (mPage == ConstantsData.DEVICE_DETAIL) {
            //设备详情
            intent = new Intent(this, DeviceDetailActivity.class);
            intent.putExtra("device_code", deviceCode);
            startActivityForResult(intent, ConstantsData.REQUEST_CODE_NULL);
            mEtSearch.setText("");
        } else {
            showToast("页面跳转错误");
        }
    }
}
