/*
 * Binds each bound goods entry to a row showing its 1-based number, name, codes and position.
 * Three clicks on each row (update, unbind and the row itself) go to a single listener. setSelect
 * both moves the highlight and redraws all rows, so the owner calls it after changing the shared
 * list. Each click passes the entry and the position it had when the row was bound.
 */
package com.calvirio.boundtick.bindGood;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvirio.boundtick.R;

import java.util.List;

/**
 * The goods bound to the screen, numbered from 1 as on the screen view. The row at mSelect is
 * highlighted; -1 highlights none. The caller's list is kept by reference.
 */
public class BindGoodsAdapter extends RecyclerView.Adapter<BindGoodsAdapter.GoodsHolder> {
    private Context mContext;
    /**
     * Must not be null, because getItemCount reads its size on every layout.
     */
    private List<ScreenGoodsBean.ListBean> mList;
    private BindGoodsListener mListener;
    /**
     * Compared with the adapter position in onBindViewHolder. Any value outside 0 to size-1 leaves
     * every row gray.
     */
    private int mSelect = -1;

    public BindGoodsAdapter(Context context, List<ScreenGoodsBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Until a listener is set, all row clicks are ignored.
     */
    public void setListener(BindGoodsListener listener) {
        mListener = listener;
    }

    /**
     * Also the refresh after the list changed, so it redraws every row.
     */
    public void setSelect(int select) {
        mSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bind_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, final int position) {
        final ScreenGoodsBean.ListBean bean = mList.get(position);
        // Position 0 shows "1" and position 4 shows "5".
        holder.mTvIndex.setText(String.valueOf(position + 1));
        holder.mTvName.setText(bean.getGoodsName());
        // A missing sku or ean prints as "null" through string concatenation, for example "SKU
        // null  EAN 123".
        holder.mTvCode.setText("SKU " + bean.getSku() + "  EAN " + bean.getEan());
        holder.mTvPosition.setText("X " + bean.getXPosition() + "  Y " + bean.getYPosition());
        // The background is set on every bind, not only for the selected row, because a recycled
        // row may still carry the blue highlight.
        holder.itemView.setBackground(ContextCompat.getDrawable(mContext,
                mSelect == position ? R.drawable.bg_rect_blue_device : R.drawable.bg_rect_gray_shap_small));
        // Listeners are replaced on each bind, so a recycled row reports the entry it now shows,
        // together with its bind-time position.
        holder.mTvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.update(bean, position);
                }
            }
        });
        holder.mTvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.unbind(bean, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        TextView mTvIndex;
        TextView mTvName;
        TextView mTvCode;
        TextView mTvPosition;
        TextView mTvUpdate;
        TextView mTvUnbind;

        GoodsHolder(View itemView) {
            super(itemView);
            mTvIndex = itemView.findViewById(R.id.tv_item_bind_goods_index);
            mTvName = itemView.findViewById(R.id.tv_item_bind_goods_name);
            mTvCode = itemView.findViewById(R.id.tv_item_bind_goods_code);
            mTvPosition = itemView.findViewById(R.id.tv_item_bind_goods_position);
            mTvUpdate = itemView.findViewById(R.id.tv_item_bind_goods_update);
            mTvUnbind = itemView.findViewById(R.id.tv_item_bind_goods_unbind);
        }
    }

    public interface BindGoodsListener {
        void unbind(ScreenGoodsBean.ListBean bean, int position);

        void update(ScreenGoodsBean.ListBean bean, int position);

        void click(ScreenGoodsBean.ListBean bean, int position);
    }
}
