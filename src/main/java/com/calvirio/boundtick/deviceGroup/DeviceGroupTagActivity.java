/*
 * Lets the user name a device group and pick its tags, then either hands the choice back to the
 * caller or checks, creates or updates the group through the presenter. All selection state lives
 * in the static fields of ConstantsData.TagConstants: the tag click handler edits the tree list
 * selectTagTreeList in place, convertTagList flattens it into selectPlanarTagList on confirm, and
 * the trimmed name goes into deviceGroupName. The presenter reports back through adapterList,
 * verificationPass, createSuccess and updateSuccess; the last two clear the shared state, send
 * RxBus codes and close the screen.
 */
package com.calvirio.boundtick.deviceGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.util.ToastUtil;
import com.zz.mvp.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupTagActivity extends BaseActivity<DeviceGroupTagPresenter> implements DeviceGroupTagContract.IDeviceGroupTagView {

    @BindView(R.id.iv_title_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mNewtitle;
    @BindView(R.id.rl_layout_title)
    RelativeLayout mTitlelayout;
    @BindView(R.id.et_group_tag_name)
    EditText mEtGroupTagName;
    @BindView(R.id.rv_group_tag)
    RecyclerView mRvGroupTag;
    @BindView(R.id.tv_group_tag_confirm)
    TextView mTvGroupTagConfirm;
    @BindView(R.id.tv_group_tag_detail_null)
    TextView mTvGroupTagDetailNull;

    /**
     * Taken from the "which" extra; on confirm, GROUP_TAG only sets a result and finishes, while
     * GROUP_CONFIRM goes on to the presenter.
     */
    private int mWhich;
    /**
     * Taken from the "other" extra; GROUP_CREATE or GROUP_UPDATE picks the title and whether
     * confirm creates or updates. Any other value leaves the title empty, and a GROUP_CONFIRM
     * confirm then stops after validation.
     */
    private int mType;
    private GroupTagAdapter mAdapter;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mWhich = getIntent().getIntExtra("which", ConstantsData.DEFAULT_INT);
        mType = getIntent().getIntExtra("other", ConstantsData.DEFAULT_INT);
        if (mType == ConstantsData.GROUP_CREATE) {
            mNewtitle.setText(getString(R.string.text_binding_device_group));
        } else if (mType == ConstantsData.GROUP_UPDATE) {
            mNewtitle.setText(getString(R.string.text_title_edit_device_group));
        } else {
            mNewtitle.setText("");
        }
        // initRv runs before the tag request, so mAdapter already exists when adapterList hands it
        // data.
        initRv();
        // Restores a name already held in the shared state, which onClick stores on a valid
        // confirm; a null or empty one leaves the field as laid out.
        if (!TextUtils.isEmpty(ConstantsData.TagConstants.deviceGroupName)) {
            mEtGroupTagName.setText(ConstantsData.TagConstants.deviceGroupName);
        }
        // Requests the tag catalogue of type GROUP_TAG_TYPE; it is shown when the presenter calls
        // adapterList.
        mPresenter.getGroupTagInfo(ConstantsData.GROUP_TAG_TYPE);
    }

    @Override
    protected DeviceGroupTagPresenter getPresenter() {
        return new DeviceGroupTagPresenter();
    }

    /**
     * Puts the list in TAG_EDIT mode over the shared selection tree. The catalogue argument is
     * null here and arrives later through notifyRv in adapterList.
     */
    private void initRv() {
        mAdapter = new GroupTagAdapter(this, null, ConstantsData.TagConstants.selectTagTreeList, ConstantsData.TAG_EDIT);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvGroupTag.setLayoutManager(linearLayoutManager);
        mRvGroupTag.setAdapter(mAdapter);
        mAdapter.setClickListener(new GroupTagAdapter.RvOnClickListener() {
            @Override
            public void rvOnClick(View view, GroupTagAdapter.TagHolder holder, int position, int childPos, GroupTagAdapter.TagBean tagBean) {
                // The selection tree is searched by this group id, and the clicked tag is taken
                // from the group's list at childPos.
                String groupsId = tagBean.getId();
                int radioFlag = tagBean.getRadioFlag();//1单选，否则多选
                GroupTagAdapter.TagBean.TagListBean tagListBean = tagBean.getList().get(childPos);
                String tagId = tagListBean.getTagId();
                boolean existence = false;
                // Finds the selected entry for the clicked tag's group and toggles the tag inside
                // it. Example for a multi-select group whose selection is [A, B]: clicking B finds
                // index 1 and removes it, giving [A]; clicking C finds -1 and appends it, giving
                // [A, C].
                for (GroupTagAdapter.TagBean bean : ConstantsData.TagConstants.selectTagTreeList) {
                    String beanId = bean.getId();
                    if (TextUtils.equals(groupsId, beanId)) {
                        List<GroupTagAdapter.TagBean.TagListBean> tagListBeanList = bean.getList();
                        if (tagListBeanList != null) {
                            int index = -1;
                            for (int i = 0; i < tagListBeanList.size(); i++) {
                                GroupTagAdapter.TagBean.TagListBean listBean = tagListBeanList.get(i);
                                String beanTagId = listBean.getTagId();
                                // There is no early exit, so if a tag id appears more than once,
                                // the last position wins.
                                if (TextUtils.equals(beanTagId, tagId)) {
                                    index = i;
                                }
                            }
                            // For single select, clicking the selected tag clears the group's
                            // selection and clicking any other tag replaces it, so at most one tag
                            // remains.
                            if (radioFlag == GroupTagAdapter.RADIO) {//单选
                                if (index != -1) {
                                    tagListBeanList.clear();
                                } else {
                                    tagListBeanList.clear();
                                    tagListBeanList.add(tagListBean);
                                }
                            } else if (index != -1) {
                                tagListBeanList.remove(index);
                            } else {
                                tagListBeanList.add(tagListBean);
                            }
                            existence = true;
                        }
                        // Stops at the first group with a matching id, whether or not its list was
                        // changed.
                        break;
                    }
                }
                // This is the first pick in this group. A new entry copies the group's status,
                // radio flag, id and name and holds only this tag.
                if (!existence) {
                    GroupTagAdapter.TagBean addBean = new GroupTagAdapter.TagBean();
                    addBean.setStatus(tagBean.getStatus());
                    addBean.setRadioFlag(tagBean.getRadioFlag());
                    addBean.setId(groupsId);
                    addBean.setName(tagBean.getName());
                    List<GroupTagAdapter.TagBean.TagListBean> listBeanList = new ArrayList<>();
                    listBeanList.add(tagListBean);
                    addBean.setList(listBeanList);
                    ConstantsData.TagConstants.selectTagTreeList.add(addBean);
                }
                // Hands the changed selection to the adapter so it can redraw.
                mAdapter.notifySelectRv(ConstantsData.TagConstants.selectTagTreeList);
            }

        });
    }

    @OnClick({R.id.iv_title_back, R.id.tv_group_tag_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back://返回
                this.finish();
                break;
            case R.id.tv_group_tag_confirm:
                // Flattens the selection first, so the empty-tag check below sees the current
                // choice.
                convertTagList();
                String deviceGroupName = mEtGroupTagName.getText().toString().trim();
                // Checks run in order: an empty trimmed name first, then no selected tags. Each
                // shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(deviceGroupName)) {
                    showToast(getString(R.string.toast_set_group_name));
                } else if (ConstantsData.TagConstants.selectPlanarTagList == null
                        || ConstantsData.TagConstants.selectPlanarTagList.isEmpty()) {
                    showToast(getString(R.string.toast_choose_group_tag));
                } else {
                    // The name is stored only once both checks pass.
                    ConstantsData.TagConstants.deviceGroupName = deviceGroupName;
                    //下一步，创建或编辑设备组
                    if (mWhich == ConstantsData.GROUP_TAG) {
                        // The selection travels through the shared TagConstants fields, not the
                        // intent, so only a result code is set.
                        setResult(ConstantsData.INTENT_NO_USE);
                        finish();
                    } else if (mWhich == ConstantsData.GROUP_CONFIRM) {
                        // Creating always checks the name with the server first; verificationPass
                        // then continues.
                        if (mType == ConstantsData.GROUP_CREATE) {
                            mPresenter.checkDeviceGroupName(ConstantsData.TagConstants.deviceGroupName);
                        } else if (mType == ConstantsData.GROUP_UPDATE) {
                            // Editing skips the name check when the name equals oldDeviceGroupName
                            // and updates straight away; a changed name is checked first.
                            if (TextUtils.equals(ConstantsData.TagConstants.oldDeviceGroupName, ConstantsData.TagConstants.deviceGroupName)) {
                                mPresenter.updateDeviceGroup();
                            } else {
                                mPresenter.checkDeviceGroupName(ConstantsData.TagConstants.deviceGroupName);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_group_tag;
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 获取选中的标签
     * 将树状结构的标签数据取出，填充到列表内
     */
    public void convertTagList() {
        // Rebuilds the flat list from scratch so that removed tags do not linger. Example: tree
        // [G1: A, B], [G2: C] gives three GroupTag rows, A and B carrying G1's id and name and C
        // carrying G2's.
        ConstantsData.TagConstants.selectPlanarTagList.clear();
        for (GroupTagAdapter.TagBean tagBean : ConstantsData.TagConstants.selectTagTreeList) {
            List<GroupTagAdapter.TagBean.TagListBean> listBeanList = tagBean.getList();
            for (GroupTagAdapter.TagBean.TagListBean listBean : listBeanList) {
                ConstantsData.TagConstants.GroupTag groupTag = new ConstantsData.TagConstants.GroupTag();
                groupTag.setTagId(listBean.getTagId());
                groupTag.setTagName(listBean.getTagName());
                groupTag.setGroupsId(tagBean.getId());
                groupTag.setGroupsName(tagBean.getName());
                ConstantsData.TagConstants.selectPlanarTagList.add(groupTag);
            }
        }
    }

    @Override
    public void adapterList(List<GroupTagAdapter.TagBean> tagBeans) {
        // A null or empty catalogue hides the list and shows the empty-state text; otherwise the
        // data goes to the adapter.
        if (tagBeans != null && !tagBeans.isEmpty()) {
            mRvGroupTag.setVisibility(View.VISIBLE);
            this.mTvGroupTagDetailNull.setVisibility(View.GONE);
            mAdapter.notifyRv(tagBeans);
        } else {
            mRvGroupTag.setVisibility(View.GONE);
            this.mTvGroupTagDetailNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Continues after the name check: mType picks create or update, and any other value does
     * nothing.
     */
    @Override
    public void verificationPass() {
        if (mType == ConstantsData.GROUP_CREATE) {
            mPresenter.createDeviceGroup();
        } else if (mType == ConstantsData.GROUP_UPDATE) {
            mPresenter.updateDeviceGroup();
        }
    }

    @Override
    public void createSuccess() {
        // Clears all shared selection state before leaving, so the next create or edit starts
        // empty, then sends the close and update codes to RxBus subscribers.
        ConstantsData.TagConstants.clear();
        RxBus.get().send(ConstantsData.RxCode.RX_CLOSE_GROUP);
        RxBus.get().send(ConstantsData.RxCode.RX_UPDATE_GROUP);
        this.finish();
        showToast(getString(R.string.toast_create_group_success));
    }

    @Override
    public void updateSuccess() {
        ConstantsData.TagConstants.clear();
        // Same steps as createSuccess, but the update code is sent before the close code.
        RxBus.get().send(ConstantsData.RxCode.RX_UPDATE_GROUP);
        RxBus.get().send(ConstantsData.RxCode.RX_CLOSE_GROUP);
        this.finish();
        showToast(getString(R.string.toast_update_group_success));
    }
}
