/*
 * Lets the user pick tags arranged under tag groups, storing the choice in DeviceTagManager's
 * shared select map, which maps each group id to a list of selected tag ids. init binds the views,
 * builds the list, then asks the presenter for group data. The data arrives in tagData, where
 * convert turns each group into a header bean (viewType 1) that carries its tag beans (viewType
 * 2). The raw and converted lists are then handed to DeviceTagManager. Tapping a tag toggles its
 * id in its group's list. Confirm sets a result code and closes; back closes without setting a
 * result.
 */
package com.calvirio.boundtick.deviceTag;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.BaseActivity;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.deviceTag.DeviceTagChooseAdapter.TagHolderBean;
import com.calvirio.boundtick.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class DeviceTagChooseActivity extends BaseActivity<DeviceTagChoosePresenter> implements DeviceTagChooseContract.IDeviceTagChooseView {
    ImageView mIvTitleBack;
    TextView mTvTitle;
    RelativeLayout mRlLayoutTitle;
    RecyclerView mRvDeviceTagChoose;
    TextView mTvDeviceTagChooseConfirm;
    private DeviceTagsAdapter mAdapter;
    /**
     * The adapter is given this same list object, so tagData refills it in place instead of
     * replacing it.
     */
    private List<TagHolderBean> mConvertList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_tag_choose;
    }

    @Override
    protected void init() {
        // Must run before mTvTitle or mRvDeviceTagChoose are used, since they are null until
        // bound.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.select_tag);

        initRv();

        // Called after initRv, so mAdapter exists when tagData calls notifyDataSetChanged.
        mPresenter.searchGroupTagList();
    }

    private void initRv() {
        mAdapter = new DeviceTagsAdapter(this, mConvertList, DeviceTagManager.getSelectMap());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRvDeviceTagChoose.setLayoutManager(manager);
        mRvDeviceTagChoose.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvDeviceTagChoose.setAdapter(mAdapter);
        mAdapter.setListener(new DeviceTagsAdapter.TagChooseListener() {
            @Override
            public void TagChoose(TagHolderBean bean, int position) {
                // Header rows (viewType 1) only trigger a refresh; only tag rows change the
                // selection.
                if (bean.getViewType() != 1) {
                    int radioFlag = bean.getRadioFlag();
                    String groupId = bean.getGroupId();
                    String tagId = bean.getTagId();
                    // The list is changed in place inside the shared map, so the adapter and any
                    // other reader of getSelectMap see the change.
                    List<String> tagSelectList = DeviceTagManager.getSelectMap().get(groupId);
                    // Null when the group id has no entry in the map. The tap is then ignored
                    // apart from the log line and toast.
                    if (tagSelectList == null) {
                        Logger.e("tagSelectList is null!");
                        showToast("tagSelectList is null!");
                        return;
                    }
                    // Single-choice groups keep at most one selected tag
                    if (radioFlag == DeviceTagsAdapter.RADIO) {
                        // Example: with ["t1"] selected, tapping t1 clears the list to [], while
                        // tapping t2 gives ["t2"].
                        if (tagSelectList.contains(tagId)) {
                            tagSelectList.clear();
                        } else {
                            tagSelectList.clear();
                            tagSelectList.add(tagId);
                        }
                    } else {
                        // In multi-choice groups the tag is toggled: with ["t1"], tapping t2 gives
                        // ["t1","t2"], and tapping t1 again gives ["t2"].
                        if (tagSelectList.contains(tagId)) {
                            tagSelectList.remove(tagId);
                        } else {
                            tagSelectList.add(tagId);
                        }
                    }
                }
                // Refreshes every row, because a single-choice change can deselect another row in
                // the same group.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected DeviceTagChoosePresenter getPresenter() {
        return new DeviceTagChoosePresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Reached through the debounced listeners set up by DeviceTagChooseActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_device_tag_choose_confirm:
                // Passes the constant as the result code, with no data Intent.
                setResult(ConstantsData.REQUEST_CODE_TAG_CHOOSE);
                finish();
                break;
        }
    }

    @Override
    public void tagData(List<ResultDeviceTagChooseBean.ListBean> listBeans) {
        // The order matters: the converted list is filled before initSelectMap reads it, and
        // notifyDataSetChanged runs last so the rows draw with the new selection map.
        mConvertList.clear();
        mConvertList.addAll(convert(listBeans));
        DeviceTagManager.initOriginalList(listBeans);
        DeviceTagManager.initSelectMap(mConvertList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Groups without tags are dropped. Each kept group gives one header entry, with its tag beans
     * nested in that header's list rather than in result. For example, a group with 3 tags adds
     * one entry whose list holds 3 beans. Every tag bean also carries the group id and radioFlag,
     * so the click handler needs nothing from the header.
     */
    private List<TagHolderBean> convert(List<ResultDeviceTagChooseBean.ListBean> listBeans) {
        List<TagHolderBean> result = new ArrayList<>();
        for (ResultDeviceTagChooseBean.ListBean listBean : listBeans) {
            List<BaseTagBean.TagInfoBean> tagList = listBean.getTagList();
            // A null tag list is skipped here instead of failing in the loop below.
            if (tagList == null || tagList.isEmpty()) {
                continue;
            }
            TagHolderBean tagHolderBean = new TagHolderBean();
            tagHolderBean.setGroupName(listBean.getName());
            tagHolderBean.setGroupId(listBean.getId());
            tagHolderBean.setRadioFlag(listBean.getRadioFlag());
            tagHolderBean.setViewType(1);
            List<TagHolderBean> tagBeans = new ArrayList<>();
            for (BaseTagBean.TagInfoBean tagInfoBean : tagList) {
                TagHolderBean bean = new TagHolderBean();
                bean.setGroupName(listBean.getName());
                bean.setGroupId(listBean.getId());
                bean.setTagName(tagInfoBean.getTagName());
                bean.setTagId(tagInfoBean.getTagId());
                bean.setViewType(2);
                bean.setRadioFlag(listBean.getRadioFlag());
                tagBeans.add(bean);
            }
            tagHolderBean.setList(tagBeans);
            result.add(tagHolderBean);
        }
        return result;
    }
}
