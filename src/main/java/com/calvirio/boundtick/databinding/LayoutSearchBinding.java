/*
 * Exposes the search field and the scan icon of the search layout as final fields and offers the
 * static ways to get a binding for that layout. Each inflate overload reaches inflateInternal with
 * R.layout.layout_search, and each bind overload reaches the base class bind with the same layout
 * id. DataBindingUtil.getDefaultComponent() is used whenever no component is given.
 */
package com.calvirio.boundtick.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvirio.boundtick.R;

public abstract class LayoutSearchBinding extends ViewDataBinding {
  public final EditText etSearch;

  public final ImageView ivScan;

  /**
   * Stores the two views found by the subclass; the class declares no bindable values, so these
   * views change only through code that reads the fields.
   */
  protected LayoutSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivScan = ivScan;
  }

  public static LayoutSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutSearchBinding>inflateInternal(inflater, R.layout.layout_search, root, attachToRoot, component);
  }

  public static LayoutSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent and false inflates a view that is not attached anywhere.
    return ViewDataBinding.<LayoutSearchBinding>inflateInternal(inflater, R.layout.layout_search, null, false, component);
  }

  public static LayoutSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchBinding bind(View view, Object component) {
    return (LayoutSearchBinding)bind(component, view, R.layout.layout_search);
  }
}
