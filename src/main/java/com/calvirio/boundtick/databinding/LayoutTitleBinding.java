/*
 * Declares the handles of the title bar layout: the back icon, the RelativeLayout at the root, and
 * the main and second title texts. The static inflate overloads go through inflateInternal with
 * R.layout.layout_title, and the bind overloads go through the base class bind with the same id.
 * DataBindingUtil.getDefaultComponent() is used whenever no component is passed.
 */
package com.calvirio.boundtick.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvirio.boundtick.R;

public abstract class LayoutTitleBinding extends ViewDataBinding {
  public final ImageView ivTitleBack;

  public final RelativeLayout rlLayoutTitle;

  public final TextView tvTitle;

  public final TextView tvTitleSecond;

  /**
   * Keeps the four views, including the root container as rlLayoutTitle, in final fields; the
   * layout declares no bindable values, so these fields are the only handle for changing the
   * views.
   */
  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBack, RelativeLayout rlLayoutTitle, TextView tvTitle,
      TextView tvTitleSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBack = ivTitleBack;
    this.rlLayoutTitle = rlLayoutTitle;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  public static LayoutTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
  }

  public static LayoutTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and attachToRoot false leave the inflated bar unattached.
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, null, false, component);
  }

  public static LayoutTitleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBinding bind(View view, Object component) {
    return (LayoutTitleBinding)bind(component, view, R.layout.layout_title);
  }
}
