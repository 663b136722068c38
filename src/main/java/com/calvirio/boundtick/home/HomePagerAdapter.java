/*
 * A pager whose pages are the given views themselves. A page is added to the container on
 * instantiate, removed on destroy, and matched by reference in isViewFromObject.
 */
package com.calvirio.boundtick.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mList;

    public HomePagerAdapter(Context context, List<View> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because there is no null check here.
        return mList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mList.get(position);
        // The view must not already have a parent, since addView throws if it does. Each view
        // should appear only once in the list.
        container.addView(view);
        return view;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
