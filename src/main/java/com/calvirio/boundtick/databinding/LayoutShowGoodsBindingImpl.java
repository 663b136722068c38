/*
 * Fills a detail row from a ShowListBean: the key TextView gets the bean key followed by the
 * text_detail string resource, and the value TextView gets the bean value. setBean records the
 * bean, marks bit 0 and asks for a rebind; invalidateAll marks bit 1. executeBindings takes and
 * clears the mask under the lock and, when either bit is set, reads the bean once and writes both
 * views.
 */
package com.calvirio.boundtick.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.goodsDetail.ShowListBean;

public class LayoutShowGoodsBindingImpl extends LayoutShowGoodsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon needs an id lookup and lands in slot 3; the constructor casts slot 0 to
        // the root LinearLayout and slots 1 and 2 to the key and value TextViews.
        sViewsWithIds.put(R.id.iv_layout_detail, 3);
    }
    // views
    private final LinearLayout mboundView0;

    public LayoutShowGoodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, key, value and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutShowGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLayoutDetailKey.setTag(null);
        this.tvLayoutDetailValue.setTag(null);
        setRootTag(root);
        // Bit 1 set here makes the first pass write both TextViews even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 1 is the bean; any other id is reported as unhandled with false, and a value that is
        // not a ShowListBean makes the cast throw.
        if (1 == variableId) {
            setBean((ShowListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(ShowListBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together, so a setBean during the pass leaves a new bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShowListBean bean = mBean;
        java.lang.String tvLayoutDetailKeyAndroidStringTextDetailBeanKey = null;
        java.lang.String beanValue = null;

        // Mask 0x3 covers both the bean bit and the invalidateAll bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both locals stay null, so the concatenation below turns the key
                // into the text "null" followed by the resource string, and the value view gets
                // null text.
                if (bean != null) {
                    // read bean.value
                    beanValue = bean.getValue();
                    // read bean.key
                    tvLayoutDetailKeyAndroidStringTextDetailBeanKey = bean.getKey();
                }


                // read (bean.key) + (@string/text_detail)
                tvLayoutDetailKeyAndroidStringTextDetailBeanKey = (tvLayoutDetailKeyAndroidStringTextDetailBeanKey) + (tvLayoutDetailKey.getResources().getString(R.string.text_detail));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a bean with key "Size" makes the key view read "Size" immediately followed
            // by the text_detail string.
            TextViewBindingAdapter.setText(this.tvLayoutDetailKey, tvLayoutDetailKeyAndroidStringTextDetailBeanKey);
            TextViewBindingAdapter.setText(this.tvLayoutDetailValue, beanValue);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
