/*
 * Shows relation goods as RecyclerView rows with name and EAN, and gives one selected row a blue
 * background. Taps pass the bean and its position to an optional listener. The adapter never
 * changes the selection itself, so callers pass the chosen position back through setSelect, which
 * redraws every row.
 */
package com.calvirio.boundtick.relation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.listener.RecyclerClickListener;

import java.util.List;

public class RelationGoodsAdapter extends RecyclerView.Adapter<RelationGoodsAdapter.GoodsHolder> {
    private Context mContext;
    private List<RelationGoodsBean> mList;
    private RecyclerClickListener<RelationGoodsBean> mListener;
    //选中了位置
    private int mSelect = -1;

    /**
     * The list is kept by reference, so callers that change it must notify the adapter themselves;
     * mSelect starts at -1, so no row is marked at first.
     */
    public RelationGoodsAdapter(Context context, List<RelationGoodsBean> list) {
        mContext = context;
        mList = list;
    }

    public void setListener(RecyclerClickListener<RelationGoodsBean> listener) {
        mListener = listener;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_relation_goods, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, final int position) {
        final RelationGoodsBean bean = mList.get(position);
        holder.mTvName.setText(bean.getGoodsName());
        holder.mTvEan.setText("EAN " + bean.getEan());
        //选中
        if (mSelect == position) {
            // Both branches set a background because holders are recycled; without the gray
            // branch, a row that was once selected would keep the blue look.
            holder.mLlRelation.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rect_blue_device));
        } else {
            holder.mLlRelation.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rect_gray_shap_small));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (mListener != null) {
                    mListener.itemClick(bean, position);
                }
            }
        });
    }

    /**
     * 选中位置
     */
    public void setSelect(int select) {
        mSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        /*商品名称 */
        TextView mTvName;
        /* EAN值 */
        TextView mTvEan;
        LinearLayout mLlRelation;

        GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
