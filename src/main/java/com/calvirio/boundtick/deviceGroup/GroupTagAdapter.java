/*
 * RecyclerView adapter that shows tag groups, one row per group: the group name, a single- or
 * multi-choice label and a wrapping row of chips for the group's tags. Rows come from mList, and
 * highlighting comes from mSelectList, matched first by group id and then by tag id. Either list
 * can be replaced later through notifyRv or notifySelectRv, and both redraw every row. A tap on a
 * chip goes to the optional RvOnClickListener with the row position, the chip index and the group,
 * so selection handling is left to the caller.
 */
package com.calvirio.boundtick.deviceGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;

import java.util.ArrayList;
import java.util.List;

public class GroupTagAdapter extends RecyclerView.Adapter<GroupTagAdapter.TagHolder> {

    /**
     * A group whose radio flag equals this value allows only one chosen tag; any other value is
     * shown as multiple choice.
     */
    public static final int RADIO = 1;
    private Context mContext;
    private List<TagBean> mList;
    private RvOnClickListener mClickListener;
    /**
     * Mode fixed at construction; only ConstantsData.TAG_EDIT shows the choice-mode label and chip
     * highlighting.
     */
    private int mWhere;
    private List<TagBean> mSelectList;

    public void setClickListener(RvOnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * In TAG_EDIT mode every group is listed and selectTagBeanList marks the chosen tags. In any
     * other mode only the selected groups are listed and the selection list starts empty, so no
     * chip is highlighted.
     */
    public GroupTagAdapter(Context context, List<TagBean> allTagList, List<TagBean> selectTagBeanList, int where) {
        mContext = context;
        mWhere = where;
        if (where == ConstantsData.TAG_EDIT) {
            mList = allTagList;
            mSelectList = selectTagBeanList;
        } else {
            mList = selectTagBeanList;
            mSelectList = new ArrayList<>();
        }
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_group_tag, null, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, final int position) {
        final TagBean tagBean = mList.get(position);
        String bigTagId = tagBean.getId();
        holder.mTvItemGroupTag.setText(tagBean.getName());
        if (mWhere == ConstantsData.TAG_EDIT) {
            if (tagBean.getRadioFlag() == RADIO) {
                holder.mTvItemGroupTagRadio.setText(R.string.text_single_choose);
            } else {
                holder.mTvItemGroupTagRadio.setText(R.string.text_more_choose);
            }
        } else {
            holder.mTvItemGroupTagRadio.setText("");
        }

        // Holders are reused across rows, so the previous chips are removed before this row's
        // chips are added; without this, chips from earlier binds would pile up.
        holder.mFlexItemGroupTag.removeAllViews();

        final List<TagBean.TagListBean> list = tagBean.getList();


        // j ends as the index of the selected group whose id equals this row's group id, or -1
        // when nothing in this group is selected.
        int j = -1;
        for (int i = 0; i < mSelectList.size(); i++) {
            if (mSelectList.get(i).getId().equals(bigTagId)) {
                j = i;
                break;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_group_tag_choose, null, false);
            final TagBean.TagListBean tagListBean = list.get(i);
            TextView tag = view.findViewById(R.id.item_group_detail_choose);
            tag.setText(tagListBean.getTagName());
            if (mWhere == ConstantsData.TAG_EDIT) {
                // Each chip is freshly inflated and so starts unselected; it is marked only when
                // its tag id appears in the matching selected group. Example: the selected group
                // holds [t2] and the chips are t1, t2, t3, so only t2 is highlighted.
                if (j != -1) {
                    List<TagBean.TagListBean> selectedTags = mSelectList.get(j).getList();
                    for (TagBean.TagListBean bean : selectedTags) {
                        if (TextUtils.equals(bean.getTagId(), tagListBean.getTagId())) {
                            tag.setSelected(true);
                            break;
                        }
                    }
                } else {
                    tag.setSelected(false);
                }
            }
            // Copied into a final local so that the click listener reports this chip's index and
            // not the loop variable.
            final int chipIndex = i;
            holder.mFlexItemGroupTag.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.rvOnClick(view, holder, position, chipIndex, tagBean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return mList.size();
    }

    public void notifyRv(List<TagBean> beanList) {
        this.mList = beanList;
        notifyDataSetChanged();
    }

    public void notifySelectRv(List<TagBean> tagBeanGroupList) {
        this.mSelectList = tagBeanGroupList;
        notifyDataSetChanged();
    }

    public interface RvOnClickListener {
        /**
         * position is the row index, and innerPosition is the chip index within that row's flex
         * layout.
         */
        void rvOnClick(View view, TagHolder tagHolder, int position, int innerPosition, TagBean tagBean);
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        TextView mTvItemGroupTag;
        TextView mTvItemGroupTagRadio;
        FlexboxLayout mFlexItemGroupTag;

        TagHolder(View itemView) {
            super(itemView);
            // Fills the three view fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TagBean {

        private String name;
        private String id;
        /**
         * Compared with RADIO to tell single choice from multiple choice.
         */
        private int radioFlag;
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getRadioFlag() {
            return radioFlag;
        }

        public void setRadioFlag(int radioFlag) {
            this.radioFlag = radioFlag;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private List<TagListBean> list;

        public List<TagListBean> getList() {
            return list;
        }

        public void setList(List<TagListBean> list) {
            this.list = list;
        }

        public static class TagListBean {

            private String tagName;
            private String tagId;

            public TagListBean(String tagName, String tagId) {
                this.tagName = tagName;
                this.tagId = tagId;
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

            @Override
            public String toString() {
                return "TagListBean{" +
                        "tagName='" + tagName + '\'' +
                        ", tagId='" + tagId + '\'' +
                        '}';
            }
        }

    }
}
