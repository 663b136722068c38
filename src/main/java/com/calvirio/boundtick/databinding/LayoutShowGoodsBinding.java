/*
 * Holds the detail row's icon and its key and value TextViews, plus one bindable ShowListBean that
 * supplies the row's text. The abstract setBean is left to the concrete class, which stores the
 * bean and schedules a rebind; getBean returns whatever was last stored. The static inflate and
 * bind overloads all resolve to R.layout.layout_show_goods and fill in
 * DataBindingUtil.getDefaultComponent() when the caller passes no component.
 */
package com.calvirio.boundtick.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.goodsDetail.ShowListBean;

public abstract class LayoutShowGoodsBinding extends ViewDataBinding {
  public final ImageView ivLayoutDetail;

  public final TextView tvLayoutDetailKey;

  public final TextView tvLayoutDetailValue;

  /**
   * May be null; executeBindings handles that case and still writes both TextViews.
   */
  @Bindable
  protected ShowListBean mBean;

  /**
   * Keeps the three views located by the subclass in final fields.
   */
  protected LayoutShowGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLayoutDetail, TextView tvLayoutDetailKey, TextView tvLayoutDetailValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLayoutDetail = ivLayoutDetail;
    this.tvLayoutDetailKey = tvLayoutDetailKey;
    this.tvLayoutDetailValue = tvLayoutDetailValue;
  }

  public abstract void setBean(ShowListBean bean);

  public ShowListBean getBean() {
    return mBean;
  }

  public static LayoutShowGoodsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShowGoodsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutShowGoodsBinding>inflateInternal(inflater, R.layout.layout_show_goods, root, attachToRoot, component);
  }

  public static LayoutShowGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShowGoodsBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the inflated row has no parent.
    return ViewDataBinding.<LayoutShowGoodsBinding>inflateInternal(inflater, R.layout.layout_show_goods, null, false, component);
  }

  public static LayoutShowGoodsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShowGoodsBinding bind(View view, Object component) {
    return (LayoutShowGoodsBinding)bind(component, view, R.layout.layout_show_goods);
  }
}
