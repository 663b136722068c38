/*
 * Draws one numbered, fixed-size label for each item in a list of goods, placed at the item's x/y
 * position multiplied by a scale factor, and reports taps back as zero-based list indexes.
 * initGoods stores the list, the context and the scale and then builds the labels, so it has to
 * run before setSelect, which rebuilds everything with the chosen index highlighted. Each rebuild
 * goes through notifyDataSetChanged, which reads all three stored values.
 */
package com.calvirio.boundtick.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.bindGood.BindGoodsActivity;
import com.calvirio.boundtick.bindGood.ScreenGoodsBean;
import com.calvirio.boundtick.util.AppUtils;

import java.util.List;

/**
 * 商品标签控件，标签宽高是以px为基础，此组件中宽高已转成dp。
 */
public class ScreenPriceView extends RelativeLayout {

    /**
     * Optional; taps are ignored while it is null.
     */
    private GoodsListener mListener;

    /**
     * Tag size in dp, converted to px by AppUtils.dp2px for every label.
     */
    private int tagWidth = 30;
    private int tagHeight = 20;

    /**
     * The item at index i is shown with the text i + 1.
     */
    private List<ScreenGoodsBean.ListBean> mList;
    //绑定的商品位置
    private int mSelect = -1;
    private Context mContext;
    private BindGoodsActivity.VirtualSize mVirtualSize;

    public ScreenPriceView(Context context) {
        this(context, null);
    }

    public ScreenPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void initGoods(List<ScreenGoodsBean.ListBean> list, Context context, BindGoodsActivity.VirtualSize virtualSize) {
        mList = list;
        mContext = context;
        mVirtualSize = virtualSize;
        notifyDataSetChanged();
    }

    /**
     * The cast truncates toward zero, e.g. pos 150 with scale 0.5 gives 75.
     */
    private int getGoodsPosition(int pos, double scale) {
        return (int) (pos * scale);
    }

    public void setSelect(int select) {
        mSelect = select;
        notifyDataSetChanged();
    }

    /**
     * Removes all children first, so repeated calls replace the labels instead of stacking them; a
     * null or empty list leaves the view empty.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (mList == null || mList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            ScreenGoodsBean.ListBean goods = mList.get(i);
            //商品标签展示
            TextView tvGoods = new TextView(mContext);
            //显示的位置需要从像素换算到虚拟尺寸，否则放到屏幕上为大小会不一致
            RelativeLayout.LayoutParams glp = new RelativeLayout.LayoutParams(
                    AppUtils.dp2px(mContext, tagWidth),
                    AppUtils.dp2px(mContext, tagHeight)
            );
            // Positions arrive as strings and are parsed as ints, so non-numeric text throws
            // NumberFormatException; the margins offset each label from this layout's top-left
            // corner.
            glp.setMargins(getGoodsPosition(Integer.parseInt(goods.getXPosition()), mVirtualSize.xScale),
                    getGoodsPosition(Integer.parseInt(goods.getYPosition()), mVirtualSize.yScale),
                    0, 0);
            tvGoods.setLayoutParams(glp);
            // The default of -1 matches no index, so no label is highlighted.
            if (mSelect == i) {
                tvGoods.setBackgroundColor(getResources().getColor(R.color.price_select));
            } else {
                tvGoods.setBackgroundColor(getResources().getColor(R.color.price_bg));
            }
            tvGoods.setTextColor(getResources().getColor(R.color.white));
            //文字在控件中居中
            tvGoods.setGravity(Gravity.CENTER);
            tvGoods.setText(String.valueOf(i + 1));
            tvGoods.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The index is read back from the label's text, e.g. "3" becomes 2.
                        mListener.goodsClick(Integer.parseInt(tvGoods.getText().toString().trim()) - 1);
                    }
                }
            });
            addView(tvGoods);
        }
    }

    public void setListener(GoodsListener listener) {
        mListener = listener;
    }

    /**
     * Resets the selection and empties the scale and the list without rebuilding, so the existing
     * labels stay until notifyDataSetChanged runs again.
     */
    public void clear() {
        mSelect = -1;
        mVirtualSize.clear();
        mList.clear();
    }


    public interface GoodsListener {
        void goodsClick(int position);
    }
}
