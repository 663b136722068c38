/*
 * Connects DeviceGroupTagActivity's view fields and click handler to a layout and undoes this on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each id is looked up as required and cast to its field's type. The back
 * and confirm buttons get debounced listeners that forward to target.onClick, which switches on
 * the clicked view's id.
 */
package com.calvirio.boundtick.deviceGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceGroupTagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private DeviceGroupTagActivity target;

  /**
   * Kept so unbind can detach the listener after the field on the activity is cleared.
   */
  private View mBackView;

  private View mTvGroupTagConfirmView;

  @UiThread
  public DeviceGroupTagActivity_ViewBinding(DeviceGroupTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceGroupTagActivity_ViewBinding(final DeviceGroupTagActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the quoted description, so layout ids and
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNewtitle'", TextView.class);
    target.mTitlelayout = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mTitlelayout'", RelativeLayout.class);
    target.mEtGroupTagName = Utils.findRequiredViewAsType(source, R.id.et_group_tag_name, "field 'mEtGroupTagName'", EditText.class);
    target.mRvGroupTag = Utils.findRequiredViewAsType(source, R.id.rv_group_tag, "field 'mRvGroupTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_tag_confirm, "field 'mTvGroupTagConfirm' and method 'onClick'");
    target.mTvGroupTagConfirm = Utils.castView(view, R.id.tv_group_tag_confirm, "field 'mTvGroupTagConfirm'", TextView.class);
    mTvGroupTagConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvGroupTagDetailNull = Utils.findRequiredViewAsType(source, R.id.tv_group_tag_detail_null, "field 'mTvGroupTagDetailNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGroupTagActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mNewtitle = null;
    target.mTitlelayout = null;
    target.mEtGroupTagName = null;
    target.mRvGroupTag = null;
    target.mTvGroupTagConfirm = null;
    target.mTvGroupTagDetailNull = null;

    // Removing listeners stops the views from keeping the activity reachable.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mTvGroupTagConfirmView.setOnClickListener(null);
    mTvGroupTagConfirmView = null;
  }
}
