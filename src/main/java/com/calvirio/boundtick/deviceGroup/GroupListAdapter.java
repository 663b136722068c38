/*
 * Shows device groups in a RecyclerView. Each row gets the group's name, as many tag chips as fit
 * a width cap, a status or usage badge, the creation time and a picture loaded by group id. Taps
 * on a row or its picture go to an optional RvOnClickListener along with the holder, position and
 * bean. notifyRv stores the passed list reference in place of the old one and redraws every row.
 */
package com.calvirio.boundtick.deviceGroup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvirio.boundtick.R;
import com.calvirio.boundtick.api.URL;
import com.calvirio.boundtick.util.AppUtils;
import com.calvirio.boundtick.util.DateUtils;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupListHolder> {


    private Context mContext;
    private List<GroupListBean.ListBean> mList;
    private RvOnClickListener mClickListener;

    public void setClickListener(RvOnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Callback for whoever owns the list: rvOnClick fires for taps on the whole row and ivOnClick
     * for taps on the group picture.
     */
    public interface RvOnClickListener {
        void rvOnClick(GroupListHolder holder, int position, GroupListBean.ListBean groupBean);

        void ivOnClick(GroupListHolder holder, int position, GroupListBean.ListBean groupBean);
    }

    public GroupListAdapter(Context context, List<GroupListBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public GroupListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so layout_ attributes on the item's root are
        // not applied against the RecyclerView.
        View view =
            LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_group_list,
                null, false);
        return new GroupListHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupListHolder holder, int position) {
        GroupListBean.ListBean groupBean = mList.get(position);
        holder.mTvGroupListName.setText(groupBean.getDeviceGroupName());
        // A recycled holder still has the chips of the row it showed before, so they are removed
        // first or tags would pile up.
        holder.mLlGroupListTag.removeAllViews();
        List<GroupListBean.ListBean.DeviceGroupTagListBean> list = groupBean.getDeviceGroupTagList();
        if (list != null) {
            // Chips are added while their summed measured width stays below 240dp. The first chip
            // that reaches the cap is not added; a "..." marker takes its place and the loop
            // stops. Example: widths of 100, 90 and 80dp give sums of 100, 190 and 270, so the
            // first two chips are shown, followed by "...".
            int max = AppUtils.dp2px(mContext, 240);
            int totalWidth = 0;
            for (int i = 0; i < list.size(); i++) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(
                    mContext.getApplicationContext()).inflate(R.layout.item_group_detail_tag, null,
                    false);
                GroupListBean.ListBean.DeviceGroupTagListBean tag = list.get(i);
                TextView tvTag = layout.findViewById(R.id.tv_item_group_detail_tag);
                tvTag.setText(tag.getGroupsName() + "-" + tag.getTagName());
                // measure(0, 0) passes UNSPECIFIED size specs, which gives the chip's natural
                // width before it is attached to any parent.
                layout.measure(0, 0);
                totalWidth += layout.getMeasuredWidth();
                if (totalWidth < max) {
                    holder.mLlGroupListTag.addView(layout);
                } else {
                    TextView tv = new TextView(mContext.getApplicationContext());
                    tv.setText("...");
                    tv.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.device_group_blue));
                    holder.mLlGroupListTag.addView(tv);
                    break;
                }
            }
        }
        int status = groupBean.getStatus();
        // Status 0 hides the usage badge and shows the disabled label. Any other status shows the
        // badge, which isUse styles as either using or unused.
        if (status == 0) {
            holder.mRlGroupListUse.setVisibility(View.GONE);
            holder.mTvGroupListDisable.setVisibility(View.VISIBLE);
        } else {
            holder.mRlGroupListUse.setVisibility(View.VISIBLE);
            holder.mTvGroupListDisable.setVisibility(View.GONE);
            if (groupBean.isUse()) {
                holder.mTvGroupListUseStatus.setText(R.string.text_using);
                holder.mTvGroupListUseStatus
                    .setBackground(ContextCompat.getDrawable(mContext, R.drawable.group_list_using));
                holder.mTvGroupListUseStatus
                    .setTextColor(ContextCompat.getColor(mContext, R.color.device_group_select));
            } else {
                holder.mTvGroupListUseStatus.setText(R.string.text_unused);
                holder.mTvGroupListUseStatus
                    .setBackground(ContextCompat.getDrawable(mContext, R.drawable.group_list_unused));
                holder.mTvGroupListUseStatus
                    .setTextColor(ContextCompat.getColor(mContext, R.color.text_999));
            }
        }
        // gmtCreate is parsed with Long.parseLong before DateUtils formats it. A null or
        // non-numeric value throws NumberFormatException during bind.
        holder.mTvGroupListCreate
            .setText(mContext.getString(R.string.text_create_time) + DateUtils.getStripDateTime(
                Long.parseLong(groupBean.getGmtCreate())));
        // The picture URL is the host, then the picture path, then the group id. Memory and disk
        // caching are both off, so every bind fetches the image again.
        Glide.with(mContext).load(URL.HOST + URL.PIC_URL
            + groupBean.getDeviceGroupId()).skipMemoryCache(true).diskCacheStrategy
            (DiskCacheStrategy.NONE).into(holder.mIvGroupList);
        // The listeners are set again on every bind, so a recycled holder reports the current
        // row's position and bean. Both callbacks are skipped while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.rvOnClick(holder, position, groupBean);
                }
            }
        });
        holder.mIvGroupList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.ivOnClick(holder, position, groupBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data has been handed to
        // it.
        if (mList == null || mList.isEmpty()) {
            return 0;
        } else {
            return mList.size();
        }
    }

    public void notifyRv(List<GroupListBean.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, which fails if the
     * row layout lacks any of these ids.
     */
    public static class GroupListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_group_list)
        ImageView mIvGroupList;
        @BindView(R.id.tv_group_list_name)
        TextView mTvGroupListName;
        @BindView(R.id.tv_group_list_use_status)
        TextView mTvGroupListUseStatus;
        @BindView(R.id.tv_group_list_enable_status)
        TextView mTvGroupListEnableStatus;
        @BindView(R.id.rl_group_list_use)
        RelativeLayout mRlGroupListUse;
        @BindView(R.id.tv_group_list_disable)
        TextView mTvGroupListDisable;
        @BindView(R.id.ll_group_list_tag)
        LinearLayout mLlGroupListTag;
        @BindView(R.id.tv_group_list_create)
        TextView mTvGroupListCreate;

        GroupListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
