/*
 * Holds typed references to the activity_goods_image layout: a search field, the included title
 * binding, a SmartRefreshLayout with its ClassicsHeader and a RecyclerView. Static inflate and
 * bind methods all call ViewDataBinding with that layout id, the component-free overloads passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.calvirio.boundtick.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvirio.boundtick.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class ActivityGoodsImageBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LayoutTitleBinding layoutContentTitle;

    @NonNull
    public final ClassicsHeader layoutRefreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvGoodsImg;

    /**
     * Takes views located by the subclass; only the title include is a nested binding, so it alone
     * is registered as contained.
     */
    protected ActivityGoodsImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etSearch, LayoutTitleBinding layoutContentTitle, ClassicsHeader layoutRefreshHeader,
        SmartRefreshLayout refreshLayout, RecyclerView rvGoodsImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.layoutContentTitle = layoutContentTitle;
        setContainedBinding(this.layoutContentTitle);
        this.layoutRefreshHeader = layoutRefreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvGoodsImg = rvGoodsImg;
    }

    /**
     * attachToRoot decides whether the inflated view is also added to root; a non-null root
     * supplies layout params either way.
     */
    @NonNull
    public static ActivityGoodsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGoodsImageBinding>inflateInternal(inflater, R.layout.activity_goods_image, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGoodsImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: null root and no attach.
        return ViewDataBinding.<ActivityGoodsImageBinding>inflateInternal(inflater, R.layout.activity_goods_image, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from activity_goods_image instead of inflating it again.
     */
    @NonNull
    public static ActivityGoodsImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (ActivityGoodsImageBinding)bind(component, view, R.layout.activity_goods_image);
    }
}
