/*
 * Shows one row per ResultDeviceTagBean in a RecyclerView, with the device code, an X×Y resolution
 * and the device's tag names. Row actions go to a SwipeListener. The unbind button reports the
 * device code and id, and only when the device has at least one tag. The remove button reports the
 * device code. With no listener set, both buttons do nothing. The list is stored by reference, so
 * a caller that changes it must notify the adapter itself.
 */
package com.calvirio.boundtick.deviceTag;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;

import java.util.List;

public class DeviceTagAdapter extends RecyclerView.Adapter<DeviceTagAdapter.DeviceTagHolder> {
    private Context mContext;
    private List<ResultDeviceTagBean> mList;
    private SwipeListener mListener;

    public DeviceTagAdapter(Context context, List<ResultDeviceTagBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public DeviceTagAdapter.DeviceTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView attaches the row itself.
        View inflaterView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_device_tag, parent, false);
        return new DeviceTagHolder(inflaterView);
    }

    @Override
    public void onBindViewHolder(DeviceTagHolder holder, int position) {
        // bean is captured by the click listeners below, so each listener reports the device of
        // the position it was bound for.
        ResultDeviceTagBean bean = mList.get(position);
        holder.mTvItemDeviceTagId.setText(mContext.getString(R.string.text_device_id) + " : " + bean.getDeivceCode());
        // Example: an X resolution of 1920 and a Y resolution of 1080 show as the model label, " :
        // " and "1920×1080".
        holder.mTvItemDeviceTagResolution.setText(mContext.getString(R.string.model_space) + " : " + bean.getXResolution() + "×" + bean.getYResolution());
        String tag = getTag(bean);
        // Unbinding is only possible when the device has tags
        if (TextUtils.isEmpty(tag)) {
            // Holders are recycled, so the listener must be cleared here. Otherwise a row reused
            // from a tagged device would still fire the earlier device's unbind.
            holder.mTvItemDeviceTagUnbind.setBackgroundColor(ContextCompat.getColor(mContext,R.color.disable));
            holder.mTvItemDeviceTagUnbind.setOnClickListener(null);
        } else {
            holder.mTvItemDeviceTagUnbind.setBackgroundColor(ContextCompat.getColor(mContext,R.color.group_detail_del));
            holder.mTvItemDeviceTagUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.unbind(bean.getDeivceCode(),bean.getDeviceId());
                    }
                }
            });
        }
        // The text keeps getTag's trailing space. For example, tags A and B give "A B ".
        holder.mTvItemDeviceTagTag.setText(mContext.getString(R.string.tag_space) + " : " + tag);
        // Remove stays active whether or not the device has tags.
        holder.mTvItemDeviceTagRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.delete(bean.getDeivceCode());
                }
            }
        });
    }

    /**
     * Appends every tag name followed by one space. An empty tag list gives "", which greys out
     * unbind. A null list throws in the loop.
     */
    private String getTag(ResultDeviceTagBean bean) {
        StringBuilder sb = new StringBuilder();
        List<BaseTagBean.TagInfoBean> tagList = bean.getTagDTOList();
        for (BaseTagBean.TagInfoBean tagInfoBean : tagList) {
            sb.append(tagInfoBean.getTagName() + " ");
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return mList.size();
    }

    public SwipeListener getListener() {
        return mListener;
    }

    public void setListener(SwipeListener listener) {
        mListener = listener;
    }

    public interface SwipeListener {
        void unbind(String deviceCode,String deviceId);

        void delete(String deviceCode);
    }

    /**
     * An inner, non-static class. Its fields are filled by ButterKnife.bind in the constructor,
     * before onBindViewHolder reads them.
     */
    public class DeviceTagHolder extends RecyclerView.ViewHolder {
        TextView mTvItemDeviceTagId;
        TextView mTvItemDeviceTagResolution;
        TextView mTvItemDeviceTagTag;
        LinearLayout mLlItemDeviceTag;
        TextView mTvItemDeviceTagUnbind;
        TextView mTvItemDeviceTagRemove;
        LinearLayout mLlItemDeviceTagRight;

        public DeviceTagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
