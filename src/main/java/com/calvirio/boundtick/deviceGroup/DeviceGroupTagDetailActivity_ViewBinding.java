/*
 * Binds DeviceGroupTagDetailActivity's fields to its layout and unbinds them later. The back
 * button and the title text both get debounced listeners that forward to the activity's onClick,
 * where the view id decides the action. Every other view is looked up by required id and cast to
 * its field type, so a missing id or wrong view type throws during binding.
 */
package com.calvirio.boundtick.deviceGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceGroupTagDetailActivity_ViewBinding implements Unbinder {
  private DeviceGroupTagDetailActivity target;

  private View mBackView;

  /**
   * Kept so unbind can clear the title's listener.
   */
  private View mNewtitleView;

  @UiThread
  public DeviceGroupTagDetailActivity_ViewBinding(DeviceGroupTagDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root to search; the one-argument form passes the window's decor view, so the
   * content view must already be set.
   */
  @UiThread
  public DeviceGroupTagDetailActivity_ViewBinding(final DeviceGroupTagDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title is both a field and a click target, so it is fetched with findRequiredView and
    // cast, unlike the plain lookups below.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mNewtitle' and method 'onClick'");
    target.mNewtitle = Utils.castView(view, R.id.tv_title, "field 'mNewtitle'", TextView.class);
    mNewtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitlelayout = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mTitlelayout'", RelativeLayout.class);
    target.mTvGroupTagDetailName = Utils.findRequiredViewAsType(source, R.id.tv_group_tag_detail_name, "field 'mTvGroupTagDetailName'", TextView.class);
    target.mTvGroupTagDetailNull = Utils.findRequiredViewAsType(source, R.id.tv_group_tag_detail_null, "field 'mTvGroupTagDetailNull'", TextView.class);
    target.mRvGroupTagDetail = Utils.findRequiredViewAsType(source, R.id.rv_group_tag_detail, "field 'mRvGroupTagDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupTagDetailActivity target = this.target;
    // unbind may run only once; the target reference is dropped first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mNewtitle = null;
    target.mTitlelayout = null;
    target.mTvGroupTagDetailName = null;
    target.mTvGroupTagDetailNull = null;
    target.mRvGroupTagDetail = null;

    // Clearing the listeners removes their references back to the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mNewtitleView.setOnClickListener(null);
    mNewtitleView = null;
  }
}
