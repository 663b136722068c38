/*
 * Connects the goods-image item views to their bound values through a bitmask of dirty flags. A
 * setter records a value, sets a bit and calls requestRebind to schedule work. executeBindings
 * later takes and clears the mask under the object lock and writes only the views whose bits were
 * set. Of the two values, only the resolution string is pushed to a view, into the resolution
 * TextView.
 */
package com.calvirio.boundtick.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.view.SquareImageView;

public class ItemGoodsImgBindingImpl extends ItemGoodsImgBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slots 0 and 1
     * are not listed, and the constructor casts them to the root ConstraintLayout and the
     * resolution TextView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.iv_goods_img, 3);
        sViewsWithIds.put(R.id.iv_goods_check, 4);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ItemGoodsImgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root plus the four views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGoodsImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (SquareImageView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsImgResolution.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the resolution text is written even if setResolution is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 2 alone is enough, because executeBindings tests
                // with mask 0x5 and 0x4 & 0x5 is nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setResolution((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResolution(java.lang.String Resolution) {
        this.mResolution = Resolution;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setUrl(java.lang.String Url) {
        this.mUrl = Url;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step means a setter that runs during the
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resolution = mResolution;

        // Example: after setResolution alone the mask is 0x1, and 0x1 & 0x5 is nonzero, so the
        // text is set; with only the url bit, 0x2 & 0x5 is zero and the view is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsImgResolution, resolution);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resolution
        flag 1 (0x2L): url
        flag 2 (0x4L): null
    flag mapping end*/
}
