/*
 * Fills a RecyclerView with template styles, one row per ListBean, showing bound and total counts,
 * the style name, and start and end times. At most one row is drawn as selected, tracked by
 * position in mSelect. Clicking a row reports the bean and position to the listener, then selects
 * that row and redraws the whole list.
 */
package com.calvirio.boundtick.bindTemplate;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.listener.RecyclerClickListener;
import com.calvirio.boundtick.util.DateUtils;

import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> {

    private Context mContext;
    /**
     * The list is held by reference and only read. A null list gives a count of 0.
     */
    private List<ResultTemplateBean.ListBean> mList;
    /**
     * -1 means no row is selected, because no position equals it.
     */
    private int mSelect = -1;
    private RecyclerClickListener<ResultTemplateBean.ListBean> mListener;
    /**
     * One span instance is built once and reused for every selected row.
     */
    private final ForegroundColorSpan mColorSpan;

    public StyleAdapter(Context context, List<ResultTemplateBean.ListBean> list) {
        mContext = context;
        mList = list;
        mColorSpan = new ForegroundColorSpan(Color.parseColor("#FF20A800"));
    }

    /**
     * Redraws every row, so the old selection loses its highlight and the new one gains it.
     */
    public void setSelect(int selectPosition) {
        mSelect = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * While no listener is set, clicks do nothing and do not change the selection either.
     */
    public void setListener(RecyclerClickListener<ResultTemplateBean.ListBean> listener){
        mListener = listener;
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_template_style, parent, false);
        return new StyleHolder(view);
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, int position) {
        ResultTemplateBean.ListBean bean = mList.get(position);
        int bindSku = bean.getBindSku();
        // getArea() is dereferenced directly, so each bean needs a non-null area.
        int bindAreaCount = bean.getArea().getBindAreaCount();
        String bind = mContext.getString(R.string.text_bind) + bindSku;
        String total = mContext.getString(R.string.text_total) + bindAreaCount;
        // Example: with bindSku 3 and bindAreaCount 5, text becomes "(" + text_bind + "3/" +
        // text_total + "5)" + the style name.
        String text = "(" + bind + "/" + total + ")" + bean.getStyleName();
        //设置启用起止时间
        holder.mTvItemStyleTimeStart.setText(mContext.getString(R.string.tv_start_time) + DateUtils.getStripDateTime(bean.getRealStartTime()));
        holder.mTvItemStyleTimeEnd.setText(mContext.getString(R.string.text_start_end) + DateUtils.getStripDateTime(bean.getRealEndTime()));
        // Both branches set the background, text color and text, because holders are reused and
        // must not keep an earlier row's look.
        if (mSelect == position) {
            holder.mTvItemStyleName.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
            holder.mLlItemStyle.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.bg_xuanzhong));
            SpannableString bindTotal = new SpannableString(text);
            // The span runs from index 1, just after "(", to bind.length() + 1, so only the bind
            // part is colored. For example, if bind were "B3", indices 1 and 2 are colored and "/"
            // and the total are not.
            bindTotal.setSpan(mColorSpan, 1, bind.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mTvItemStyleName.setText(bindTotal);
        } else {
            holder.mLlItemStyle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_rect_blue_shap));
            holder.mTvItemStyleName.setTextColor(ContextCompat.getColor(mContext, R.color.text_666));
            holder.mTvItemStyleName.setText(text);
        }
        // A new listener is set on every bind and captures the position the row had at that time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemClick(bean, position);
                    // Selection changes only after the listener has been told, and only inside the
                    // null check.
                    setSelect(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The fields are package-private so that StyleAdapter$StyleHolder_ViewBinding can assign them
     * directly.
     */
    static class StyleHolder extends RecyclerView.ViewHolder {

        TextView mTvItemStyleName;
        TextView mTvItemStyleTimeStart;
        TextView mTvItemStyleTimeEnd;
        LinearLayout mLlItemStyle;

        public StyleHolder(View view) {
            super(view);
            // Fills the four fields from the row view. The returned Unbinder is not kept, so this
            // binding is never unbound.
            ButterKnife.bind(this, view);
        }
    }

}
