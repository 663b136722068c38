/*
 * A RecyclerView adapter that shows one row per tag group: the group name, a single-choice or
 * multi-choice label, and a flexbox of tag chips. A chip is marked selected when its tag id
 * appears in the selection map's list for that group's id. Tapping a chip passes its bean and its
 * index within the group to the listener. Callers swap in a new group list or selection map
 * through the notify methods, and every row is then rebound.
 */
package com.calvirio.boundtick.deviceTag;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.deviceTag.DeviceTagChooseAdapter.TagHolderBean;

import java.util.List;
import java.util.Map;

public class DeviceTagsAdapter extends RecyclerView.Adapter<DeviceTagsAdapter.TagHolder> {
    private Context mContext;
    private List<TagHolderBean> mList;
    /**
     * A radio flag equal to 1 labels the group as single choice, and every other value labels it
     * as multiple choice.
     */
    public static final int RADIO = 1;
    /**
     * Maps a group id to the tag ids chosen in that group. It is read on every bind and never
     * changed here.
     */
    private Map<String, List<String>> mSelectMap;
    private TagChooseListener mListener;

    public DeviceTagsAdapter(Context context, List<TagHolderBean> list, Map<String, List<String>> selectMap) {
        mContext = context;
        mList = list;
        mSelectMap = selectMap;
    }

    /**
     * This has the same effect as notifySelectRv: replace the map, then rebind all rows.
     */
    public void notifyDataSetChanged(Map<String, List<String>> selectMap) {
        mSelectMap = selectMap;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_group_tag, null, false);
        return new TagHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        final TagHolderBean tagHolderBean = mList.get(position);
        holder.mTvItemGroupTag.setText(tagHolderBean.getGroupName());
        if (tagHolderBean.getRadioFlag() == RADIO) {
            holder.mTvItemGroupTagRadio.setText(R.string.text_single_choose);
        } else {
            holder.mTvItemGroupTagRadio.setText(R.string.text_more_choose);
        }
        // Holders are recycled, so chips from the group that was bound before must be removed, or
        // they would pile up.
        holder.mFlexItemGroupTag.removeAllViews();
        List<TagHolderBean> list = tagHolderBean.getList();
        // A null result means the group has no entry, and its chips then keep the selected state
        // their layout was inflated with.
        List<String> idList = mSelectMap.get(tagHolderBean.getGroupId());
        for (int i = 0; i < list.size(); i++) {
            View rootView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_group_tag_choose, null, false);
            final TagHolderBean holderBean = list.get(i);
            TextView textView = rootView.findViewById(R.id.item_group_detail_choose);
            textView.setText(holderBean.getTagName());
            if(idList!=null){
                if(!idList.contains(holderBean.getTagId())){
                    textView.setSelected(false);
                }else {
                    textView.setSelected(true);
                }

            }
            holder.mFlexItemGroupTag.addView(rootView);
            // The loop index is copied into a final variable so the click listener can capture it.
            final int tagPosition = i;
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The bean is looked up again at click time from the group's list by
                        // index, not through the holderBean captured above.
                        mListener.TagChoose(tagHolderBean.getList().get(tagPosition), tagPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list or an empty list both give a count of 0.
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    public void notifyRv(List<TagHolderBean> list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    public void notifySelectRv(Map<String, List<String>> selectMap) {
        mSelectMap = selectMap;
        this.notifyDataSetChanged();
    }

    public void setListener(TagChooseListener listener) {
        mListener = listener;
    }

    public class TagHolder extends RecyclerView.ViewHolder {
        TextView mTvItemGroupTag;
        TextView mTvItemGroupTagRadio;
        FlexboxLayout mFlexItemGroupTag;

        TagHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    interface TagChooseListener {
        /**
         * position is the chip's index within its own group, not the adapter position.
         */
        void TagChoose(TagHolderBean tagHolderBean, int position);
    }
}
