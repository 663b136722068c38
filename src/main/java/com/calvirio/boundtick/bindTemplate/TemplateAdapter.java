/*
 * Pages through a fixed list of prebuilt views in a ViewPager. A view is added to the container
 * when its page is created and removed when the page is destroyed, and each view also serves as
 * its own page key.
 */
package com.calvirio.boundtick.bindTemplate;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TemplateAdapter extends PagerAdapter {

    private List<View> mList;

    public TemplateAdapter(List<View> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not already have a parent, or addView throws.
        View view = mList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so
        // changes to the list appear on screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, since instantiateItem returns the view itself as the key.
        return view == object;
    }
}
