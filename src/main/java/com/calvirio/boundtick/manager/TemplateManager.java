/*
 * Builds Android page views for shelf-style templates, where each page's areas are scaled from
 * template units into a screen-fitted frame and placed as TextViews in a RelativeLayout. A
 * process-wide instance keeps, per bind id, the pages' TextViews in mTvMap and matching
 * TemplateGoods records in mGoodsMap, both indexed page then area in areaList order, so the same
 * indices address the same area in each map. setScreenData or setVirtualData has to run before any
 * createTemplate call, because scale factors and frame size come from mData. Later calls edit
 * goods (setGoods, removeSingleGoods, removeAllGoods), recolor a page from them (updateTvColor),
 * simulate a tap (setSelectView) and write filled-area counts into mTotalList (updateBindSkuNum).
 */
package com.calvirio.boundtick.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.activity.MyApplication;
import com.calvirio.boundtick.bindTemplate.AreaInfoBean;
import com.calvirio.boundtick.bindTemplate.AreaListBean;
import com.calvirio.boundtick.bindTemplate.ResultTemplateBean;
import com.calvirio.boundtick.bindTemplate.SkuListBean;
import com.calvirio.boundtick.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateManager {
    /**
     * Scale state shared by every view-building method; until setVirtualData runs its factors and
     * frame size are 0.
     */
    private VirtualData mData = new VirtualData();
    private static TemplateManager mManager;
    /**
     * Filled by initList, which appends rather than replaces; updateBindSkuNum writes into entries
     * by position.
     */
    List<ResultTemplateBean.ListBean> mTotalList = new ArrayList<>();
    /**
     * Bind id to pages to area goods. The first createTemplate call for a bid stores and seeds it;
     * later calls for that bid keep the stored, possibly edited, records.
     */
    private Map<String, List<List<TemplateGoods>>> mGoodsMap = new HashMap<>();
    /**
     * Same shape as mGoodsMap, but replaced on every list createTemplate call and not emptied by
     * clear().
     */
    private Map<String, List<List<TextView>>> mTvMap = new HashMap<>();

    public Map<String, List<List<TemplateGoods>>> getGoodsMap() {
        return mGoodsMap;
    }

    public Map<String, List<List<TextView>>> getTvMap() {
        return mTvMap;
    }

    private TemplateManager() {

    }

    /**
     * Lazy singleton; the lock is taken only while the instance is still null.
     */
    public static TemplateManager getInstance() {
        if (mManager == null) {
            synchronized (TemplateManager.class) {
                if (mManager == null) {
                    mManager = new TemplateManager();
                }
            }
        }
        return mManager;
    }

    /**
     * Stores the template size, the pixel frame size and per-axis factors frame/template. Example:
     * template 1000x500 with frame 980x490 gives 0.98 on both axes. A zero template width yields
     * Infinity or NaN through double division rather than an exception.
     */
    public void setVirtualData(int width, int height, int vWidth, int vHeight) {
        mData.setWidth(width);
        mData.setHeight(height);

        mData.setvWidth(vWidth);
        mData.setvHeight(vHeight);

        mData.setVirtualWidth((double) vWidth / (double) width);
        mData.setVirtualHeight((double) vHeight / (double) height);
    }

    /**
     * Builds one view per page and, for each page, a TextView list and a goods list created in the
     * same area order, so index j in both refers to one area. When the bid is already in
     * mGoodsMap, this call's goods lists only drive click wiring and are then dropped.
     */
    public List<View> createTemplate(Context context, String bid, List<AreaInfoBean.PageListBean> pageList
            , List<SkuListBean> skuList, TemplateListener listener) {
        List<View> viewList = new ArrayList<>();
        List<List<TemplateGoods>> goodsList = new ArrayList<>();
        List<List<TextView>> tvList = new ArrayList<>();
        // An empty or null page list returns no views and leaves both maps unchanged.
        if (pageList == null || pageList.isEmpty()) {
            return viewList;
        }
        for (int p = 0; p < pageList.size(); p++) {
            List<AreaListBean> areaList = pageList.get(p).getAreaList();

            View view = createView(context);
            List<TextView> inTv = createTv(context, view, areaList, p);
            tvList.add(inTv);
            List<TemplateGoods> inGoods = new ArrayList<>();

            for (int i = 0; i < areaList.size(); i++) {
                AreaListBean bean = areaList.get(i);
                // x holds the page index, y the area order, and size the number of areas on this
                // page; sku, ean and name start as empty strings.
                inGoods.add(new TemplateGoods(p, bean.getAreaOrder(), "", "", "", bean.getType(), areaList.size()));
            }

            goodsList.add(inGoods);

            addClickListener(inTv, inGoods, listener);

            viewList.add(view);
        }
        mTvMap.put(bid, tvList);
        // Seeding from skuList happens only the first time a bid is seen, so repeat calls never
        // overwrite goods edited through setGoods or the remove methods.
        if (!mGoodsMap.containsKey(bid)) {
            mGoodsMap.put(bid, goodsList);
            if (null != skuList) {
                for (SkuListBean bean : skuList) {
                    // getPageOrder is used directly as a zero-based index into the pages just
                    // built, so it must be below pageList.size() or get throws.
                    List<TemplateGoods> pageGoodsList = goodsList.get(bean.getPageOrder());

                    int index = -1;
                    // Matches the sku to the first area whose stored areaOrder equals the sku's; a
                    // sku with no matching area is ignored. Example: pageOrder 1, areaOrder 3
                    // fills the goods on page 1 whose y is 3.
                    for (int i = 0; i < pageGoodsList.size(); i++) {
                        if (pageGoodsList.get(i).getY() == bean.getAreaOrder()) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        TemplateGoods goods = pageGoodsList.get(index);
                        goods.setGoodsName(bean.getGoodsName());
                        goods.setSku(bean.getSku());
                        goods.setEan(bean.getEan());
                    }
                }
            }
        }
        return viewList;
    }

    /**
     * Pairs views and goods by index, so goods needs at least as many entries as list. Only type 1
     * areas get a listener, and position is the area's index on the page counting all types, not
     * its label number: with types [2,1,1] the view labelled "1-1" reports position 1.
     */
    private void addClickListener(List<TextView> list, List<TemplateGoods> goods, TemplateListener listener) {
        for (int j = 0; j < list.size(); j++) {
            TemplateGoods g = goods.get(j);
            final TextView tv = list.get(j);
            if (g.getType() == 1) {
                final int position = j;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.clickListener(v, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Scales each area into the frame and leaves a 2 px gap on every side by taking 4 from width
     * and height and adding 2 to the left and top margins. Example: x=100, y=50, w=200, h=100 at
     * factor 0.5 gives a 96x46 view at margins 52, 27.
     */
    private List<TextView> createTv(Context context, View view, List<AreaListBean> areaList, int p) {
        RelativeLayout layout = view.findViewById(R.id.layout_template);
        List<TextView> list = new ArrayList<>();
        int num = 1;
        for (int i = 0; i < areaList.size(); i++) {
            AreaListBean areaInfo = areaList.get(i);
            TextView itemTv = new TextView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (areaInfo.getWidth() * mData.getVirtualWidth()) - 2 * 2
                    , (int) (areaInfo.getHeight() * mData.getVirtualHeight()) - 2 * 2);
            layoutParams.setMargins((int) (areaInfo.getX() * mData.getVirtualWidth()) + 2,
                    (int) (areaInfo.getY() * mData.getVirtualHeight()) + 2, 2, 2);
            itemTv.setLayoutParams(layoutParams);
            itemTv.setGravity(Gravity.CENTER);
            // Type 1 areas are labelled page-number, counting only type 1 areas from 1, so labels
            // stay consecutive when other types sit between them. Other types are marked
            // non-clickable, and setOnClickListener later marks type 1 views clickable;
            // setSelectView and updateTvColor rely on isClickable to tell them apart.
            if (areaInfo.getType() == 1) {
                itemTv.setTextColor(ContextCompat.getColor(context, R.color.text_333));
                itemTv.setText((p + 1) + "-" + num);
                num++;
            } else {
                itemTv.setText("-/-");
                itemTv.setBackgroundColor(ContextCompat.getColor(context, R.color.device_frame_other));
                itemTv.setClickable(false);
            }
            layout.addView(itemTv);
            list.add(itemTv);
        }
        return list;
    }

    /**
     * Inflated with no parent, so the caller must attach the view; the frame is the scaled
     * template size plus 10 dp in each direction.
     */
    private View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_template, null, false);
        RelativeLayout frame = view.findViewById(R.id.rl_layout_template);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(mData.getvWidth()
                + AppUtils.dp2px(context, 10), mData.getvHeight() + AppUtils.dp2px(context, 10)));
        return view;
    }

    /**
     * Builds one page view the same way as above, but records nothing in mTvMap or mGoodsMap.
     * setGoods, getTv and updateTvColor do not see this view. When clickable, type 1 areas report
     * taps to the listener as addClickListener sets them up.
     */
    public View createTemplate(Context context, String bid, int p, List<AreaListBean> areaList, boolean clickable, TemplateListener listener) {
        List<TemplateGoods> list = new ArrayList<>();
        List<TextView> tvList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_template, null, false);
        RelativeLayout frame = view.findViewById(R.id.rl_layout_template);
        // Same frame sizing as createView, so views from both createTemplate methods line up.
        int frameWidth = mData.getvWidth() + AppUtils.dp2px(context, 10);
        int frameHeight = mData.getvHeight() + AppUtils.dp2px(context, 10);
        frame.setLayoutParams(new RelativeLayout.LayoutParams(frameWidth
                , frameHeight));
        RelativeLayout layout = view.findViewById(R.id.layout_template);
        int num = 1;
        for (int i = 0; i < areaList.size(); i++) {
            AreaListBean areaInfo = areaList.get(i);
            TextView itemTv = new TextView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (areaInfo.getWidth() * mData.getVirtualWidth())
                    - 2 * 2, (int) (areaInfo.getHeight() * mData.getVirtualHeight()) - 2 * 2);
            layoutParams.setMargins((int) (areaInfo.getX() * mData.getVirtualWidth()) + 2
                    , (int) (areaInfo.getY() * mData.getVirtualHeight()) + 2, 2, 2);
            itemTv.setLayoutParams(layoutParams);
            itemTv.setGravity(Gravity.CENTER);
            if (areaInfo.getType() == 1) {
                itemTv.setTextColor(ContextCompat.getColor(context, R.color.text_333));
                itemTv.setText((p + 1) + "-" + num);
                num++;
            } else {
                itemTv.setText("-/-");
                itemTv.setBackgroundColor(ContextCompat.getColor(context, R.color.device_frame_other));
                itemTv.setClickable(false);
            }
            layout.addView(itemTv);
            tvList.add(itemTv);
            // These goods exist only so addClickListener can read each area's type; they go out of
            // scope when the method returns.
            list.add(new TemplateGoods(p, areaInfo.getAreaOrder(), "", "", "", areaInfo.getType(), areaList.size()));
        }
        if (clickable) {
            addClickListener(tvList, list, listener);
        }
        return view;
    }

    /**
     * Only the bind id and the upper page bound are checked; pageIndex must be non-negative and
     * index inside the page's area list, or get throws. The view is not recolored here, so
     * updateTvColor has to follow for the change to show.
     */
    public void setGoods(int pageIndex, int index, String sku, String ean, String goodsName, String bindId) {
        List<List<TemplateGoods>> lists = mGoodsMap.get(bindId);
        if (lists == null) return;
        if (pageIndex > lists.size() - 1) {
            return;
        }
        List<TemplateGoods> list = lists.get(pageIndex);
        if (list == null || list.isEmpty()) {
            return;
        }
        TemplateGoods goods = list.get(index);
        goods.setSku(sku);
        goods.setEan(ean);
        goods.setGoodsName(goodsName);
    }

    /**
     * performClick runs the listener set by addClickListener, so selection reaches the caller
     * through TemplateListener exactly as a real tap would. Index -1 selects the page's first
     * clickable area; pageIndex is not range-checked.
     */
    public void setSelectView(int pageIndex, int index, String bindId) {
        List<List<TextView>> tvLists = mTvMap.get(bindId);
        if (tvLists == null) {
            return;
        }
        List<TextView> tvList = tvLists.get(pageIndex);
        if (tvList == null || tvList.isEmpty()) {
            return;
        }
        if (index == -1) {
            for (TextView tv : tvList) {
                if (tv.isClickable()) {
                    tv.performClick();
                    return;
                }
            }
        } else {
            TextView textView = tvList.get(index);
            if (textView.isClickable()) {
                textView.performClick();
            } else {
                // Not clickable: select the nearest clickable view after it, or else the nearest one
                // before it. A page with none selects nothing.
                for (int i = index + 1; i < tvList.size(); i++) {
                    if (tvList.get(i).isClickable()) {
                        tvList.get(i).performClick();
                        return;
                    }
                }
                for (int i = index - 1; i >= 0; i--) {
                    if (tvList.get(i).isClickable()) {
                        tvList.get(i).performClick();
                        return;
                    }
                }
            }
        }

    }

    /**
     * An unknown bid, a page past the end or an empty page returns a blank TemplateGoods with null
     * strings and type 0, while an index at or past the page size returns null, so callers must
     * handle both shapes. A negative index lands in the catch and also returns null.
     */
    public TemplateGoods getGoods(int pageIndex, int index, String bid) {
        List<List<TemplateGoods>> listList = mGoodsMap.get(bid);
        if (listList == null) {
            return new TemplateGoods();
        } else {
            if (pageIndex > listList.size() - 1) {
                return new TemplateGoods();
            }
            List<TemplateGoods> list = listList.get(pageIndex);
            if (list == null || list.isEmpty()) {
                return new TemplateGoods();
            }
            try {
                if (index < list.size()) {
                    return list.get(index);
                } else {
                    return null;
                }
            } catch (Exception e) {
                Log.e("xxx", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown bid, an empty page or an index past the end; page itself is not
     * range-checked.
     */
    public TextView getTv(String bid, int page, int index) {
        List<List<TextView>> tvLists = mTvMap.get(bid);
        if (tvLists == null) {
            return null;
        }
        List<TextView> tvList = tvLists.get(page);
        if (tvList == null || tvList.isEmpty()) {
            return null;
        }
        try {
            if (index < tvList.size()) {
                return tvList.get(index);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.e("xxx", e.getMessage());
        }
        return null;
    }

    /**
     * Clears to empty strings, which TextUtils.isEmpty treats like null, so the area counts as
     * empty in updateTvColor and updateBindSkuNum. Recoloring then marks this area with the
     * selection color.
     */
    public void removeSingleGoods(int p, int index, String bindId) {
        List<List<TemplateGoods>> lists = mGoodsMap.get(bindId);
        if (lists == null) return;
        if (p > lists.size() - 1) {
            return;
        }
        List<TemplateGoods> goodsList = lists.get(p);
        if (null == goodsList || goodsList.isEmpty()) {
        } else {
            if (index > goodsList.size() - 1) {
                return;
            }
            TemplateGoods goods = goodsList.get(index);
            goods.setGoodsName("");
            goods.setSku("");
            goods.setEan("");
        }
        // Runs even when the page has no goods, so the page is still recolored.
        updateTvColor(bindId, p, index);
    }

    /**
     * Clears every area on the page, type 1 or not, then recolors with -1 so the first clickable
     * area takes the selection color.
     */
    public void removeAllGoods(int p, String bindId) {
        List<List<TemplateGoods>> lists = mGoodsMap.get(bindId);
        if (lists == null) return;
        if (p > lists.size() - 1) {
            return;
        }
        List<TemplateGoods> goodsList = lists.get(p);
        if (null == goodsList || goodsList.isEmpty()) {
        } else {
            for (int i = 0; i < goodsList.size(); i++) {
                TemplateGoods goods = goodsList.get(i);
                goods.setGoodsName("");
                goods.setSku("");
                goods.setEan("");
            }
        }
        updateTvColor(bindId, p, -1);
    }

    /**
     * mTvMap is kept, but with mGoodsMap emptied the next createTemplate for a bid seeds its goods
     * from skuList again.
     */
    public void clear() {
        mTotalList.clear();
        mGoodsMap.clear();
    }

    /**
     * Counts areas with a non-empty sku across all pages of the bind; example: pages holding 3 and
     * 1 such areas store 4. bindIndex must be a valid position in mTotalList or get throws.
     */
    public void updateBindSkuNum(int bindIndex, String bindId) {
        List<List<TemplateGoods>> lists = mGoodsMap.get(bindId);
        if (lists == null) return;
        int num = 0;
        for (List<TemplateGoods> list : lists) {
            for (TemplateGoods goods : list) {
                if (!TextUtils.isEmpty(goods.getSku())) {
                    num++;
                }
            }
        }
        mTotalList.get(bindIndex).setBindSku(num);

    }

    public void initList(List<ResultTemplateBean.ListBean> list) {
        mTotalList.addAll(list);
    }

    public List<ResultTemplateBean.ListBean> getTotalList() {
        return mTotalList;
    }

    /**
     * Fits the template into the screen minus 10 dp along its longer side and derives the other
     * side from the aspect ratio; a square template takes the height branch. Example: template
     * 1200x600, screenWidth 1080 and dp2px(context, 10) returning 30 give a 1050x525 frame, factor
     * 0.875.
     */
    public void setScreenData(Context context, int width, int height, int screenWidth, int screenHeight) {
        int vW, vH;
        if (width > height) {
            vW = screenWidth - AppUtils.dp2px(context, 10);
            vH = (int) ((double) height * (double) vW / (double) width);
        } else {
            vH = screenHeight - AppUtils.dp2px(context, 10);
            vW = (int) ((double) width * (double) vH / (double) height);
        }
        setVirtualData(width, height, vW, vH);
    }

    /**
     * width and height are template units, vWidth and vHeight the pixel frame, virtualWidth and
     * virtualHeight the ratios between them.
     */
    static class VirtualData {
        private int width;
        private int height;

        private int vWidth;
        private int vHeight;

        private double virtualWidth;
        private double virtualHeight;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getvWidth() {
            return vWidth;
        }

        public void setvWidth(int vWidth) {
            this.vWidth = vWidth;
        }

        public int getvHeight() {
            return vHeight;
        }

        public void setvHeight(int vHeight) {
            this.vHeight = vHeight;
        }

        public double getVirtualWidth() {
            return virtualWidth;
        }

        public void setVirtualWidth(double virtualWidth) {
            this.virtualWidth = virtualWidth;
        }

        public double getVirtualHeight() {
            return virtualHeight;
        }

        public void setVirtualHeight(double virtualHeight) {
            this.virtualHeight = virtualHeight;
        }
    }

    /**
     * Colors each type 1 area by whether its goods has a sku and leaves other types as created,
     * then paints one area with the selection color. Views and goods are paired by index on
     * pageIndex, which is not range-checked. Colors come from MyApplication.getContext() rather
     * than a caller context.
     */
    public void updateTvColor(String bindId, int pageIndex, int position) {
        List<List<TextView>> tvLists = mTvMap.get(bindId);
        List<List<TemplateGoods>> lists = mGoodsMap.get(bindId);
        if (tvLists == null || lists == null) {
            return;
        }
        List<TextView> tvList = tvLists.get(pageIndex);
        List<TemplateGoods> goodsList = lists.get(pageIndex);
        for (int i = 0; i < tvList.size(); i++) {
            TextView tv = tvList.get(i);
            TemplateGoods data = goodsList.get(i);
            if (data.getType() == 1) {
                if (TextUtils.isEmpty(data.getSku())) {
                    tv.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.no_goods));
                    tv.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.text_333));
                } else {
                    tv.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.have_goods));
                    tv.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.device_online));
                }
            }

        }
        // With -1 the first clickable area is highlighted; a given position is highlighted
        // whatever its type or clickability.
        if (position == -1) {
            for (TextView tv : tvList) {
                if (tv.isClickable()) {
                    tv.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.price_select));
                    return;
                }
            }
        } else {
            TextView tv = tvList.get(position);
            tv.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(), R.color.price_select));
        }

    }

    /**
     * No null checks: an unknown bid or page throws here, so the bind must have been created
     * first.
     */
    public int getAreaCount(String bindId, int page) {
        return mTvMap.get(bindId).get(page).size();
    }

    private TextView createTv(Context context, int width, int height, int left, int top) {
        TextView textView = new TextView(context);
        textView.setPadding(20, 20, 20, 20);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(left, top, 0, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * position is the tapped area's index in its page's area list, usable as index in setGoods,
     * getGoods and getTv.
     */
    public interface TemplateListener {
        void clickListener(View v, int position);
    }

    public static class ShapeData {
        int width;
        int height;
        int left;
        int top;

        public ShapeData() {
        }

        public ShapeData(int width, int height, int left, int top) {
            this.width = width;
            this.height = height;
            this.left = left;
            this.top = top;
        }
    }

    /**
     * One area's binding: x is the page index, y the template area order, size the area count on
     * that page. The no-argument constructor leaves strings null and type 0, which is what
     * getGoods returns for missing data.
     */
    public static class TemplateGoods {
        private int x;
        private int y;
        private String sku;
        private String ean;
        private String goodsName;
        private int type;
        private int size;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public TemplateGoods() {

        }

        public TemplateGoods(int x, int y, String sku, String ean, String goodsName, int type, int size) {
            this.x = x;
            this.y = y;
            this.sku = sku;
            this.ean = ean;
            this.goodsName = goodsName;
            this.type = type;
            this.size = size;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getEan() {
            return ean;
        }

        public void setEan(String ean) {
            this.ean = ean;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
