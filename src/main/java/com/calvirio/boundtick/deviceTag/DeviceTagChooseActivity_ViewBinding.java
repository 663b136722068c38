/*
 * Binds DeviceTagChooseActivity's title bar, tag list and confirm button to its fields. Clicks on
 * the back arrow and the confirm button go through debounced listeners to the activity's onClick,
 * which switches on the view id. Each lookup throws if its id is missing or the view has another
 * type. unbind nulls the fields and detaches both listeners, and only the first call succeeds.
 */
package com.calvirio.boundtick.deviceTag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceTagChooseActivity_ViewBinding implements Unbinder {
  private DeviceTagChooseActivity target;

  /**
   * Kept only so unbind can remove the back arrow's listener after the activity field is cleared.
   */
  private View mIvTitleBackView;

  private View mTvDeviceTagChooseConfirmView;

  public DeviceTagChooseActivity_ViewBinding(DeviceTagChooseActivity target) {
    // Looks up views from the window's decor view, so the ids must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTagChooseActivity_ViewBinding(final DeviceTagChooseActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and onClick if iv_title_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    mIvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mRvDeviceTagChoose = Utils.findRequiredViewAsType(source, R.id.rv_device_tag_choose, "field 'mRvDeviceTagChoose'", RecyclerView.class);
    // This id must match the confirm case in the activity's onClick switch, or clicks on it do
    // nothing there.
    view = Utils.findRequiredView(source, R.id.tv_device_tag_choose_confirm, "field 'mTvDeviceTagChooseConfirm' and method 'onClick'");
    target.mTvDeviceTagChooseConfirm = Utils.castView(view, R.id.tv_device_tag_choose_confirm, "field 'mTvDeviceTagChooseConfirm'", TextView.class);
    mTvDeviceTagChooseConfirmView = view;
    // Debouncing drops a fast second tap, so confirm does not call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTagChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mRvDeviceTagChoose = null;
    target.mTvDeviceTagChooseConfirm = null;

    // Removing the anonymous listeners drops the views' references to the activity.
    mIvTitleBackView.setOnClickListener(null);
    mIvTitleBackView = null;
    mTvDeviceTagChooseConfirmView.setOnClickListener(null);
    mTvDeviceTagChooseConfirmView = null;
  }
}
