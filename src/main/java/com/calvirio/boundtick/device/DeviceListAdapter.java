/*
 * Binds each device to a row showing its code, an online or offline badge, its name, and as many
 * group-tag chips as fit the screen width. The list it draws is the caller's own object, so
 * in-place changes plus notifyDataSetChanged update the display. Taps are passed to the listener
 * given through setListener.
 */
package com.calvirio.boundtick.device;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.ConstantsData;
import com.calvirio.boundtick.listener.RecyclerClickListener;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceListHolder> {
    private Context mContext;
    /**
     * Same list object the activity passed in; getItemCount treats null as empty.
     */
    private List<DeviceListBean.DataBean> mList;
    private int mWidthPixels;
    private RecyclerClickListener<DeviceListBean.DataBean> mListener;

    public void setListener(RecyclerClickListener<DeviceListBean.DataBean> listener) {
        mListener = listener;
    }

    public DeviceListAdapter(Context context, List<DeviceListBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public DeviceListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_list_item, parent, false);
        return new DeviceListHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceListHolder holder, final int position) {
        final DeviceListBean.DataBean dataBean = mList.get(position);
        holder.mTvTemplateDeviceId.setText(mContext.getString(R.string.text_device_id) + " : " + dataBean.getCode());

        // Any status other than exactly ConstantsData.ONLINE, null included, shows the offline
        // text and background.
        if (TextUtils.equals(dataBean.getStatus(), ConstantsData.ONLINE)) {
            holder.mTvTemplateDeviceStatus.setText(mContext.getString(R.string.text_online));
            holder.mTvTemplateDeviceStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_device_status_online));
        } else {
            holder.mTvTemplateDeviceStatus.setText(mContext.getString(R.string.text_offline));
            holder.mTvTemplateDeviceStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_device_status_offline));
        }

        holder.mTvTemplateDeviceName.setText(" : " + dataBean.getName());
        setDeviceGroupTag(holder.mLlTemplateDeviceTag, dataBean.getTagList());
        // The listener is replaced on each bind and captures this bind's item and position; with
        // no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(dataBean, position);
                }
            }
        });
    }

    private void setDeviceGroupTag(LinearLayout layout, List<DeviceListBean.DataBean.TagListBean> datas) {
        // Rows are recycled, so chips from the previously bound device must be removed before new
        // ones are added. An empty or null list leaves the row with no chips.
        layout.removeAllViews();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int outWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int innerWidth = 0;
        for (int i = 0; i < datas.size(); i++) {
            LinearLayout tag = (LinearLayout) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_group_detail_tag, null, false);
            DeviceListBean.DataBean.TagListBean bean = datas.get(i);
            TextView content = tag.findViewById(R.id.tv_item_group_detail_tag);
            content.setText(bean.getGroupName() + "-" + bean.getTagName());
            // measure(0, 0) passes an unspecified spec, giving each chip its natural width, which
            // is added to a running total compared with the screen width. With a 1080 px screen
            // and 400 px chips, two fit (800). The third brings the total to 1200, so "..." is
            // added instead and the loop stops.
            tag.measure(0, 0);
            innerWidth += tag.getMeasuredWidth();
            if (innerWidth < outWidth) {
                layout.addView(tag);
            } else {
                TextView moreText = new TextView(mContext.getApplicationContext());
                moreText.setText("...");
                moreText.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.device_group_blue));
                layout.addView(moreText);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Its four view fields are filled by ButterKnife.bind in the constructor and read in
     * onBindViewHolder.
     */
    class DeviceListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_template_device_id)
        TextView mTvTemplateDeviceId;
        @BindView(R.id.tv_template_device_status)
        TextView mTvTemplateDeviceStatus;
        @BindView(R.id.tv_template_device_name)
        TextView mTvTemplateDeviceName;
        @BindView(R.id.ll_template_device_tag)
        LinearLayout mLlTemplateDeviceTag;

        DeviceListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
