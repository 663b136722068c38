/*
 * Declares the typed view handles and two bindable string values for the goods-image item layout,
 * and provides the static ways to get a binding for it. Every inflate overload ends in
 * inflateInternal with R.layout.item_goods_img, and every bind overload ends in the base class
 * bind with the same layout id. The concrete setters decide how a new value reaches the views; the
 * getters here just return the stored fields.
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
import com.calvirio.boundtick.view.SquareImageView;

public abstract class ItemGoodsImgBinding extends ViewDataBinding {
  public final ImageView ivGoodsCheck;

  public final SquareImageView ivGoodsImg;

  public final TextView tvGoodsImgResolution;

  public final View view;

  /**
   * Written by setUrl in the concrete class and returned as is by getUrl.
   */
  @Bindable
  protected String mUrl;

  @Bindable
  protected String mResolution;

  /**
   * Receives views already located by the subclass and keeps them in final fields; the local field
   * count goes straight to the base constructor.
   */
  protected ItemGoodsImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGoodsCheck, SquareImageView ivGoodsImg, TextView tvGoodsImgResolution,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoodsCheck = ivGoodsCheck;
    this.ivGoodsImg = ivGoodsImg;
    this.tvGoodsImgResolution = tvGoodsImgResolution;
    this.view = view;
  }

  public abstract void setUrl(String url);

  public String getUrl() {
    return mUrl;
  }

  public abstract void setResolution(String resolution);

  public String getResolution() {
    return mResolution;
  }

  /**
   * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
   * delegate to the deprecated form that takes one.
   */
  public static ItemGoodsImgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsImgBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemGoodsImgBinding>inflateInternal(inflater, R.layout.item_goods_img, root, attachToRoot, component);
  }

  public static ItemGoodsImgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsImgBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a view that is not attached to any parent yet.
    return ViewDataBinding.<ItemGoodsImgBinding>inflateInternal(inflater, R.layout.item_goods_img, null, false, component);
  }

  public static ItemGoodsImgBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsImgBinding bind(View view, Object component) {
    return (ItemGoodsImgBinding)bind(component, view, R.layout.item_goods_img);
  }
}
