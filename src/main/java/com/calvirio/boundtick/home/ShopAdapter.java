/*
 * Shows stores in a RecyclerView, one shop_list_item row per StoreListBean with name, store code
 * and address, and reports row taps to an optional RecyclerClickListener along with the bean and
 * its position. The list is kept by reference, so changes made by the caller appear after the
 * adapter is notified.
 */
package com.calvirio.boundtick.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.listener.RecyclerClickListener;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolder> {
    private Context mContext;
    private List<StoreBean.StoreListBean> mList;
    private RecyclerClickListener<StoreBean.StoreListBean> mListener;

    /**
     * May be set at any time; while it is null, row taps do nothing.
     */
    public void setListener(RecyclerClickListener<StoreBean.StoreListBean> listener) {
        mListener = listener;
    }

    public ShopAdapter(Context context, List<StoreBean.StoreListBean>list){
        mContext=context;
        mList=list;
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.shop_list_item,parent,false);
        return new ShopHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopHolder holder, final int position) {
        // The bean and position are captured when the row is bound, so a tap reports the values
        // from the last bind of that row.
        final StoreBean.StoreListBean bean = mList.get(position);
        holder.mTvItemShopName.setText(bean.getName());
        holder.mTvItemShopAddress.setText(bean.getAddress());
        holder.mTvItemStoreCode.setText(bean.getStoreCode());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mList==null?0:mList.size();
    }

    class ShopHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_shop_name)
        TextView mTvItemShopName;
        @BindView(R.id.tv_item_store_code)
        TextView mTvItemStoreCode;
        @BindView(R.id.tv_item_shop_address)
        TextView mTvItemShopAddress;

        ShopHolder(View itemView) {
            super(itemView);
            // Assigns the three text views from the row layout when the holder is created.
            ButterKnife.bind(this,itemView);
        }
    }
}
