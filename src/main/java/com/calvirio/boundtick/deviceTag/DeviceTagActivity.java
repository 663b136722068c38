/*
 * Screen where devices are collected one at a time by typing or scanning their codes, listed in a
 * swipeable list, and then bound to tags chosen on DeviceTagChooseActivity. Typed text is
 * debounced through an HsHandler; once the text contains a line break, the code is looked up
 * through the presenter. deviceTagDetail then adds the device to mList and records its existing
 * tags per group in mDeviceTagMap. Tag choices live in DeviceTagManager, which this screen reads
 * when the chooser returns and on confirm, and clears on leaving or after a successful bind.
 * Confirm sends one tag-id list per device to the presenter, and bindSuccess and the swipe actions
 * then update the list and the selected-tag summary.
 */
package com.calvirio.boundtick.deviceTag;

import android.content.Intent;
import android.os.Message;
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

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.activity.ScanActivity;
import com.calvirio.boundtick.util.HsHandler;
import com.calvirio.boundtick.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceTagActivity extends BaseActivity<DeviceTagPresenter> implements DeviceTagContract.IDeviceTagView {

    TextView mTvTitle;
    ImageView mIvTitleBack;
    ImageView mIvScan;
    EditText mEtSearch;
    RecyclerView mRvDeviceTag;
    ImageView mIv7;
    TextView mTvSelectTagName;
    RelativeLayout mRlTagList;
    LinearLayout mLlTagEnter;
    TextView mTvDeviceTagConfirm;
    TextView mTvDeviceTagCancel;
    RelativeLayout mRlLayoutTitle;
    /**
     * The adapter shares mList with this activity, so changes to mList appear after
     * notifyDataSetChanged.
     */
    private DeviceTagAdapter mAdapter;

    /**
     * Devices added so far, in scan order; this is also the adapter's backing list.
     */
    private List<ResultDeviceTagBean> mList = new ArrayList<>();
    private HsHandler mHsHandler;
    /**
     * Message what value that tags the delayed scan-text message, so pending ones can be removed
     * by this tag.
     */
    private static int CODE_MESSAGE = 91111;
    //记录每个设备已有的标签，key:设备编号  value:分组id -> 标签id列表
    private Map<String, Map<String, List<String>>> mDeviceTagMap = new HashMap<>();

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.binding_tag);
        mEtSearch.setHint(R.string.text_scan_device);
        mList.clear();
        initRv();
        initHandler();
        initScanner();
    }

    private void initHandler() {
        mHsHandler = new HsHandler();
        mHsHandler.setHandler(mHandlerCallback);
    }

    private HsHandler.OnHandleMessage mHandlerCallback = new HsHandler.OnHandleMessage() {
        @Override
        public void handleMessage(Message message, Object o) {
            if (message.what == CODE_MESSAGE) {
                String result = (String) message.obj;
                // Only text with a newline or carriage return counts as a finished scan; plain
                // typing is ignored. The camera path appends a carriage return in
                // onActivityResult. Example: "A12\r" becomes "A12", is written back and selected
                // so the next scan replaces it, and is looked up unless it is already listed.
                if (result.contains("\n") || result.contains("\r")) {
                    String scanResult = result.replace("\n", "")
                            .replace("\r", "");
                    // setText fires afterTextChanged again, but the cleaned text has no line
                    // break, so that second message does nothing.
                    mEtSearch.setText(scanResult);
                    mEtSearch.selectAll();
                    if (checkDevice(scanResult)) {
                        showToast(getString(R.string.toast_device_exist));
                    }else {
                        mPresenter.getDeviceInfo(scanResult);
                    }
                }
            }
        }
    };


    private void initScanner() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Removing the pending message before queuing a new one debounces the input: only
                // the last change within 500 ms reaches the handler.
                mHsHandler.removeMessages(CODE_MESSAGE);
                Message message = Message.obtain();
                message.what = CODE_MESSAGE;
                message.obj = text;
                mHsHandler.sendMessageDelayed(message, 500);
            }
        });
    }

    /**
     * Linear search by device code; true means the device is already in the list.
     */
    private boolean checkDevice(String scanResult) {
        boolean found = false;
        for (ResultDeviceTagBean resultDeviceTagBean : mList) {
            if (TextUtils.equals(resultDeviceTagBean.getDeivceCode(), scanResult)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private void initRv() {
        mAdapter = new DeviceTagAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvDeviceTag.setLayoutManager(linearLayoutManager);
        mRvDeviceTag.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvDeviceTag.addItemDecoration(dividerItemDecoration);
        mAdapter.setListener(new DeviceTagAdapter.SwipeListener() {
            @Override
            public void unbind(final String deviceCode, String deviceId) {
                showDialog(DeviceTagActivity.this
                        , getString(R.string.dialog_prompt)
                        , getString(R.string.sure_unbind_tag)
                        , ""
                        , ""
                        , new DialogListener() {
                            @Override
                            public void submit() {
                                // Unbinding sends this device with an empty tag list and the
                                // UNBIND code. The device code is also passed so that bindSuccess
                                // can clear this device's tags.
                                Map<String, List<String>> stringListMap = new HashMap<>();
                                ArrayList<String> list = new ArrayList<>();
                                stringListMap.put(deviceCode, list);
                                mPresenter.bindTag(stringListMap, ConstantsData.BIND_GOODS_UNBIND, deviceCode);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            }

            @Override
            public void delete(String deviceCode) {
                // The device is removed from both the tag map and the list so the two stay in
                // step. updateView then rebuilds the summary, which shows the tags of a lone
                // remaining device.
                mDeviceTagMap.remove(deviceCode);
                int index = searchAdapterListIndex(deviceCode);
                if (index != -1) {
                    mList.remove(index);
                }
                updateView();
            }
        });
    }

    /**
     * Index of the first device with this code in mList, or -1 when there is none.
     */
    private int searchAdapterListIndex(String deviceCode) {
        int index = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.equals(mList.get(i).getDeivceCode(), deviceCode)) {
                index = i;
                break;
            }
        }
        return index;
    }


    @Override
    protected DeviceTagPresenter getPresenter() {
        return new DeviceTagPresenter();
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToast(text);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                AndPermission.with(DeviceTagActivity.this)
                        .runtime()
                        .permission(Permission.Group.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Intent scanIntent = new Intent(DeviceTagActivity.this, ScanActivity.class);
                                startActivityForResult(scanIntent, ConstantsData.REQUEST_CODE_SCAN);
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
            case R.id.iv_title_back:
            case R.id.tv_device_tag_cancel:
                back();
                break;
            case R.id.rl_tag_list:
                // Tags can be chosen only after at least one device has been added.
                if (mList.isEmpty()) {
                    return;
                }
                startActivityForResult(new Intent(this, DeviceTagChooseActivity.class), ConstantsData.REQUEST_CODE_DEVICE_TAG);
                break;
            case R.id.tv_device_tag_confirm:
                if (mList.isEmpty()) {
                    return;
                }
                // Tag ids picked on the chooser screen.
                List<String> needBindList = DeviceTagManager.getSelectList();
                Map<String, List<String>> tagMap = new HashMap<>();
                // With a single device, the chosen list is sent as it is and replaces that
                // device's tags. With several devices, each device's current tags are merged with
                // the choices through convert, so groups left untouched keep their tags.
                if (mDeviceTagMap.size() == 1) {
                    ArrayList<String> deviceCodeList = new ArrayList<>(mDeviceTagMap.keySet());
                    tagMap.put(deviceCodeList.get(0), needBindList);
                } else {
                    Set<Map.Entry<String, Map<String, List<String>>>> entries = mDeviceTagMap.entrySet();
                    for (Map.Entry<String, Map<String, List<String>>> entry : entries) {
                        String key = entry.getKey();
                        Map<String, List<String>> value = entry.getValue();
                        tagMap.put(key, convert(value, DeviceTagManager.getSelectMap()));
                    }
                }
                // The device code is empty here, because a successful bind resets the whole screen
                // and no single device needs naming.
                mPresenter.bindTag(tagMap, ConstantsData.BIND_GOODS_BIND, "");
                break;
            default:
                break;
        }
    }

    /**
     * Builds one device's new tag-id list from the tags it had per group (deviceHasTag) and the
     * tags now chosen per group (onlySelectMap). A group only in the old map keeps its tags, and a
     * group only chosen takes the chosen tags. A group in both takes the chosen tags when it is
     * single choice, or the union when it is multiple choice. Example: old {g1:[a], g2:[b]} and
     * chosen {g2:[c], g3:[d]} give [a, c, d] when g2 is single choice, otherwise [a, b, c, d].
     */
    private List<String> convert(Map<String, List<String>> deviceHasTag, Map<String, List<String>> onlySelectMap) {
        List<String> newList = new ArrayList<>();
        ArrayList<String> typeList = new ArrayList<>(deviceHasTag.keySet());
        List<String> selectList = new ArrayList<>(onlySelectMap.keySet());
        // Removing the chosen groups first and then appending them makes typeList the union of
        // group ids, with no group repeated.
        typeList.removeAll(selectList);
        //以前的有的分组 现在取消
        typeList.addAll(selectList);
        //全集
        for (String type : typeList) {
            List<String> oldList = deviceHasTag.get(type);
            List<String> nowList = onlySelectMap.get(type);
            if (deviceHasTag.containsKey(type) && !selectList.contains(type)) {
                //以前的分组包含type 但是现在的分组没有选择type
                newList.addAll(oldList);
            } else if (!deviceHasTag.containsKey(type) && selectList.contains(type)) {
                //以前的分组不包含type 但是现在的分组选择了type
                newList.addAll(nowList);
            } else if (deviceHasTag.containsKey(type) && selectList.contains(type)) {
                //都包含type type的list是不是单选
                boolean radio = DeviceTagManager.getRadioMap().get(type);
                if (radio) {
                    newList.addAll(nowList);
                } else {
                    // Removing the chosen ids before adding them back keeps each tag id only once
                    // in the union; this edits the device's stored list itself.
                    oldList.removeAll(nowList);
                    oldList.addAll(nowList);
                    newList.addAll(oldList);
                }

            }

        }
        return newList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Runs whatever the result code is and rebuilds the summary from the current
            // selection. Chosen tag ids are turned into names through the original tag list, in
            // selection order and separated by two spaces; ids with no match are skipped.
            case ConstantsData.REQUEST_CODE_DEVICE_TAG:
                StringBuilder stringBuilder = new StringBuilder();
                List<String> list = DeviceTagManager.getSelectList();
                List<BaseTagBean.TagInfoBean> needList = DeviceTagManager.getOriginalList();
                for (String tagId : list) {
                    for (BaseTagBean.TagInfoBean tagInfoBean : needList) {
                        if (TextUtils.equals(tagId, tagInfoBean.getTagId())) {
                            String tagName = tagInfoBean.getTagName();
                            stringBuilder.append(tagName + "  ");
                            break;
                        }
                    }
                }
                mTvSelectTagName.setText(stringBuilder.toString());
                break;
            case ConstantsData.REQUEST_CODE_SCAN:
                if (data == null) {
                    return;
                }
                String result = data.getStringExtra("SCAN_RESULT");
                // The appended carriage return makes the debounced handler treat this text as a
                // finished scan.
                mEtSearch.setText(result + "\r");
                break;
            default:
                break;
        }
    }

    @Override
    public void clearEt() {
        mEtSearch.setText("");
        mEtSearch.requestFocus();
    }

    @Override
    public void deviceTagDetail(ResultDeviceTagBean resultDeviceTagBean) {
        mList.add(resultDeviceTagBean);
        List<BaseTagBean.TagInfoBean> tagDTOList = resultDeviceTagBean.getTagDTOList();
        String deviceCode = resultDeviceTagBean.getDeivceCode();
        // Tags are grouped by group id; for example t1(g1), t2(g1), t3(g2) give {g1:[t1, t2],
        // g2:[t3]}. This is the per-device map that convert later merges with.
        Map<String, List<String>> groupTagMap = new HashMap<>();
        for (BaseTagBean.TagInfoBean tagInfoBean : tagDTOList) {
            String groupId = tagInfoBean.getGroupId();
            String tagId = tagInfoBean.getTagId();
            if (groupTagMap.containsKey(groupId)) {
                groupTagMap.get(groupId).add(tagId);
            } else {
                List<String> oneList = new ArrayList<>();
                oneList.add(tagId);
                groupTagMap.put(groupId, oneList);
            }
        }
        mDeviceTagMap.put(deviceCode, groupTagMap);
        updateView();
    }

    /**
     * With exactly one device, its current tags are loaded into DeviceTagManager as the selection
     * and listed by name. With zero or several devices, the selection and the summary are cleared.
     */
    private void updateView() {
        mAdapter.notifyDataSetChanged();
        // INVISIBLE hides the tag entry row but keeps its layout space.
        mLlTagEnter.setVisibility(mList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (mList.size() == 1) {
            DeviceTagManager.setSelectMap(mList.get(0).getTagDTOList());
            StringBuilder stringBuilder = new StringBuilder();
            List<BaseTagBean.TagInfoBean> oneList = mList.get(0).getTagDTOList();
            for (BaseTagBean.TagInfoBean tagInfoBean : oneList) {
                String tagName = tagInfoBean.getTagName();
                stringBuilder.append(tagName + "  ");
            }
            mTvSelectTagName.setText(stringBuilder.toString());
        } else {
            DeviceTagManager.setSelectMap(null);
            mTvSelectTagName.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared tag selection so a later visit starts empty, then releases the
        // handler.
        DeviceTagManager.clear();
        mHsHandler.onDestroy();
        super.onDestroy();
    }

    @Override
    public void bindSuccess(int code, String deviceCode) {
        // A bind ends the batch: every device, stored tag and selection is cleared and the input
        // is emptied.
        if (code == ConstantsData.BIND_GOODS_BIND) {
            mDeviceTagMap.clear();
            mList.clear();
            DeviceTagManager.clear();
            mTvSelectTagName.setText("");
            mAdapter.notifyDataSetChanged();
            mLlTagEnter.setVisibility(View.INVISIBLE);
            mEtSearch.setText("");
            showToast(getString(R.string.binding_is_ok));
        } else if (code == ConstantsData.BIND_GOODS_UNBIND) {
            if (TextUtils.isEmpty(deviceCode)) {
                return;
            }
            // After an unbind the device stays listed but has no tags, both in the tag map and in
            // its list entry, so a later confirm merges from nothing.
            mDeviceTagMap.put(deviceCode, new HashMap<String, List<String>>());
            int index = searchAdapterListIndex(deviceCode);
            if (index != -1) {
                mList.get(index).setTagDTOList(new ArrayList<BaseTagBean.TagInfoBean>());
            }
            updateView();
            showToast(getString(R.string.unbind_is_ok));
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaving with devices still listed asks for confirmation first; confirming drops the tag
     * selection and then finishes.
     */
    private void back() {
        if (mList.isEmpty()) {
            finish();
        } else {
            showDialog(DeviceTagActivity.this
                    , getString(R.string.dialog_prompt)
                    , getString(R.string.unfinished_binding)
                    , ""
                    , ""
                    , new DialogListener() {
                        @Override
                        public void submit() {
                            DeviceTagManager.clear();
                            finish();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_tag;
    }
}
