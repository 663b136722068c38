/*
 * Shows a flattened list of tag groups and their tags, each entry a TagHolderBean whose viewType
 * picks a header row (1) or a tag row (anything else). getItemViewType feeds that value to
 * onCreateViewHolder, which inflates the matching layout, and onBindViewHolder casts the holder on
 * the same test, so a bean's viewType must stay fixed while it is shown. Tag rows read their
 * checked state from selectMap, keyed by group id, and every row bound past that check reports
 * taps to the optional TagChooseListener with its bean and position.
 */
package com.calvirio.boundtick.deviceTag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

/**
 * 类描述：标签选择适配器
 * 包名：com.calvirio.boundtick.deviceTag
 */
public class DeviceTagChooseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TagHolderBean> mList;
    /**
     * Group id to selected tag ids; the map is kept by reference, so changes made through it
     * elsewhere show on the next bind.
     */
    private Map<String, List<String>> mSelectMap;
    private TagChooseListener mListener;

    public DeviceTagChooseAdapter(Context context, List<TagHolderBean> list,
                                  Map<String, List<String>> selectMap) {
        this.mContext = context;
        this.mList = list;
        this.mSelectMap = selectMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) { //parent
            // The parent is passed with attachToRoot false so the row gets the parent's layout
            // params while RecyclerView does the attaching itself.
            View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                    R.layout.item_device_tag_choose_parent, parent, false);
            return new TagParentHolder(view);
        } else {
            View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                    R.layout.item_device_tag_choose_sub, parent, false);
            return new TagSubHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagHolderBean bean = mList.get(position);
        if (bean.getViewType() == 1) {
            TagParentHolder parentHolder = (TagParentHolder) holder;
            parentHolder.mTvItemDeviceTagChooseParentName.setText(bean.getGroupName());
            // The count is the size of the header's child list with the ge string appended, so a
            // header holding three tags shows 3 followed by that suffix.
            parentHolder.mTvItemDeviceTagChooseParentNumber.setText(bean.getList().size() +
                    mContext.getString(R.string.ge));
            if (bean.isFold()) {
                parentHolder.mIvItemDeviceTagChooseParent.setImageResource(R.mipmap.icon_down);
            } else {
                parentHolder.mIvItemDeviceTagChooseParent.setImageResource(R.mipmap.icon_right);
            }
        } else {
            TagSubHolder subHolder = (TagSubHolder) holder;
            subHolder.mTvItemDeviceTagChooseSubName.setText(bean.getTagName());
            List<String> groupIdList = mSelectMap.get(bean.getGroupId());
            // With no entry for the group the row keeps only its name and returns early, which
            // also skips the click listener below, so such a row gets no new handler on this bind.
            if (groupIdList == null) {
                Logger.e("groupIdList is null!");
                return;
            }
            // Radio groups show only the radio button and multi-select groups only the check box;
            // the other control is made INVISIBLE rather than GONE, so it still takes its space
            // and the name stays put. Either way the control is checked when the group's selected
            // list contains this tag id.
            if (bean.getRadioFlag() == DeviceTagsAdapter.RADIO) {
                subHolder.mRbItemDeviceTagChooseSub.setChecked(groupIdList.contains(bean.getTagId()));
                subHolder.mRbItemDeviceTagChooseSub.setVisibility(View.VISIBLE);
                subHolder.mCbItemDeviceTagChooseSub.setVisibility(View.INVISIBLE);
            } else {
                subHolder.mCbItemDeviceTagChooseSub.setChecked(groupIdList.contains(bean.getTagId()));
                subHolder.mCbItemDeviceTagChooseSub.setVisibility(View.VISIBLE);
                subHolder.mRbItemDeviceTagChooseSub.setVisibility(View.INVISIBLE);
            }
        }

        // Set on every bind because holders are reused; bean and position are those of this bind,
        // and taps are dropped while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.TagChoose(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must return the same values onBindViewHolder tests, or the holder casts there would
        // fail.
        return mList.get(position).getViewType();
    }

    public void setListener(TagChooseListener listener) {
        this.mListener = listener;
    }

    /**
     * Header row holder; ButterKnife.bind fills the three annotated fields from the row view.
     */
    static class TagParentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_device_tag_choose_parent_name)
        TextView mTvItemDeviceTagChooseParentName;
        @BindView(R.id.tv_item_device_tag_choose_parent_number)
        TextView mTvItemDeviceTagChooseParentNumber;
        @BindView(R.id.iv_item_device_tag_choose_parent)
        ImageView mIvItemDeviceTagChooseParent;

        public TagParentHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tag row holder carrying both a check box and a radio button, of which onBindViewHolder shows
     * one.
     */
    static class TagSubHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_device_tag_choose_sub_name)
        TextView mTvItemDeviceTagChooseSubName;
        @BindView(R.id.cb_item_device_tag_choose_sub)
        CheckBox mCbItemDeviceTagChooseSub;
        @BindView(R.id.rb_item_device_tag_choose_sub)
        RadioButton mRbItemDeviceTagChooseSub;

        public TagSubHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 功能描述：标签选择点击事件
     */
    interface TagChooseListener {
        /**
         * Called with the tapped row's bean, header or tag, and the position it had when bound.
         */
        void TagChoose(TagHolderBean bean, int position);
    }

    /**
     * 功能描述: <类的说明：标签对象decorator>
     */
    static class TagHolderBean {
        // parent
        private String groupName;

        // sub
        private String groupId;
        private String tagName;
        private String tagId;
        /**
         * Compared against DeviceTagsAdapter.RADIO to choose radio-button display.
         */
        private int radioFlag;

        // common
        private int viewType;    //1:parent, otherwise sub
        private boolean isFold;
        /**
         * Used on header beans: its size is the count shown in the header row.
         */
        private List<TagHolderBean> list;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public int getRadioFlag() {
            return radioFlag;
        }

        public void setRadioFlag(int radioFlag) {
            this.radioFlag = radioFlag;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public boolean isFold() {
            return isFold;
        }

        public void setFold(boolean fold) {
            isFold = fold;
        }

        public List<TagHolderBean> getList() {
            return list;
        }

        public void setList(List<TagHolderBean> list) {
            this.list = list;
        }
    }
}
