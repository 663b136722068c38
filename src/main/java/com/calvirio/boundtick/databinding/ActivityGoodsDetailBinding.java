/*
 * Holds typed references to the views of the activity_goods_detail layout, including the nested
 * bindings of its included title and search layouts, and offers static inflate and bind entry
 * points that all end in ViewDataBinding with that layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(); the subclass locates the views and hands them in through
 * the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirio.boundtick.R;

public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {

    @NonNull
    public final EditText etGoodsDetailValue1;

    @NonNull
    public final EditText etGoodsDetailValue2;

    @NonNull
    public final EditText etGoodsDetailValue3;

    @NonNull
    public final ImageView imgGoodsDetail;

    @NonNull
    public final LayoutSearchBinding layoutContentSearch;

    @NonNull
    public final LayoutTitleBinding layoutContentTitle;

    @NonNull
    public final LinearLayout llGoodsDetailNull;

    @NonNull
    public final RecyclerView rvGoodsDetail;

    @NonNull
    public final TextView tvGoodsDetailSave;

    @NonNull
    public final TextView tvGoodsDetailTitle;

    /**
     * Receives views already located by the subclass; _localFieldCount tells the base how many
     * observed local fields the binding tracks.
     */
    protected ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etGoodsDetailValue1, EditText etGoodsDetailValue2, EditText etGoodsDetailValue3,
        ImageView imgGoodsDetail, LayoutSearchBinding layoutContentSearch,
        LayoutTitleBinding layoutContentTitle, LinearLayout llGoodsDetailNull,
        RecyclerView rvGoodsDetail, TextView tvGoodsDetailSave, TextView tvGoodsDetailTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etGoodsDetailValue1 = etGoodsDetailValue1;
        this.etGoodsDetailValue2 = etGoodsDetailValue2;
        this.etGoodsDetailValue3 = etGoodsDetailValue3;
        this.imgGoodsDetail = imgGoodsDetail;
        this.layoutContentSearch = layoutContentSearch;
        // Registering the include as a contained binding makes this binding its parent, so rebind
        // requests from the include go through this one; the same is done for the title just
        // below.
        setContainedBinding(this.layoutContentSearch);
        this.layoutContentTitle = layoutContentTitle;
        setContainedBinding(this.layoutContentTitle);
        this.llGoodsDetailNull = llGoodsDetailNull;
        this.rvGoodsDetail = rvGoodsDetail;
        this.tvGoodsDetailSave = tvGoodsDetailSave;
        this.tvGoodsDetailTitle = tvGoodsDetailTitle;
    }

    /**
     * attachToRoot decides whether the inflated view is also added to root; a non-null root
     * supplies layout params either way.
     */
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attach false inflates the view detached and without parent layout
        // params.
        return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from activity_goods_detail instead of inflating a new
     * one.
     */
    @NonNull
    public static ActivityGoodsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (ActivityGoodsDetailBinding)bind(component, view, R.layout.activity_goods_detail);
    }
}
