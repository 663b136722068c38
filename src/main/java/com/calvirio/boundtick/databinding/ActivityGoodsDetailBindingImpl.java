/*
 * Concrete binding for activity_goods_detail. Static tables give every include and id-bearing view
 * a slot, mapBindings fills a 12-entry array from the view tree, and the private constructor casts
 * those slots into fields. mDirtyFlags records pending work: bit 0 for the search include, bit 1
 * for the title include, bit 2 for a full invalidation. The layout binds no expressions of its
 * own, so executing bindings only clears the mask and runs the two includes.
 */
package com.calvirio.boundtick.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.calvirio.boundtick.BR;
import com.calvirio.boundtick.R;

public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 an inner LinearLayout, 2 and 3 the includes, 4 to 11 the
        // views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes are registered under slot 0, taking slot 2 for the title and slot 3 for
        // the search layout.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title", "layout_search"},
            new int[] {2, 3},
            new int[] {com.calvirio.boundtick.R.layout.layout_title, com.calvirio.boundtick.R.layout.layout_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goods_detail_title, 4);
        sViewsWithIds.put(R.id.img_goods_detail, 5);
        sViewsWithIds.put(R.id.et_goods_detail_value1, 6);
        sViewsWithIds.put(R.id.et_goods_detail_value2, 7);
        sViewsWithIds.put(R.id.et_goods_detail_value3, 8);
        sViewsWithIds.put(R.id.rv_goods_detail, 9);
        sViewsWithIds.put(R.id.ll_goods_detail_null, 10);
        sViewsWithIds.put(R.id.tv_goods_detail_save, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityGoodsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the 12-entry array using the two tables; the private
        // constructor then consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the search binding is observed as field 0 and the title binding as
        // field 1, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.calvirio.boundtick.databinding.LayoutSearchBinding) bindings[3]
            , (com.calvirio.boundtick.databinding.LayoutTitleBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later lookup from the root finds this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x4 (flag 2) replaces any pending bits with a full
                // invalidation; the includes are invalidated too so they rebind in the same pass.
                mDirtyFlags = 0x4L;
        }
        layoutContentTitle.invalidateAll();
        layoutContentSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock first, then each include is asked; any pending work in
        // either gives true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutContentTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutContentSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutContentTitle.setLifecycleOwner(lifecycleOwner);
        layoutContentSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the search include and 1 the title include; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutContentSearch((com.calvirio.boundtick.databinding.LayoutSearchBinding) object, fieldId);
            case 1 :
                return onChangeLayoutContentTitle((com.calvirio.boundtick.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutContentSearch(com.calvirio.boundtick.databinding.LayoutSearchBinding LayoutContentSearch, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; any other
            // fieldId sets nothing and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutContentTitle(com.calvirio.boundtick.databinding.LayoutTitleBinding LayoutContentTitle, int fieldId) {
        // Same rule as for search, with bit 0x2.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the includes run, so bits set while they execute are kept
            // for the next pass rather than wiped; title executes before search.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutContentTitle);
        executeBindingsOn(layoutContentSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutContentSearch
        flag 1 (0x2L): layoutContentTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
