/*
 * A ButterKnife binding that fills TagHolder's two text fields and its flexbox field from the row
 * view, and sets them back to null on unbind.
 */
package com.calvirio.boundtick.deviceTag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calvirio.boundtick.R;

public class DeviceTagsAdapter$TagHolder_ViewBinding implements Unbinder {
  private DeviceTagsAdapter.TagHolder target;

  @UiThread
  public DeviceTagsAdapter$TagHolder_ViewBinding(DeviceTagsAdapter.TagHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or has another type,
    // so the layout must contain all three views.
    target.mTvItemGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_item_group_tag, "field 'mTvItemGroupTag'", TextView.class);
    target.mTvItemGroupTagRadio = Utils.findRequiredViewAsType(source, R.id.tv_item_group_tag_radio, "field 'mTvItemGroupTagRadio'", TextView.class);
    target.mFlexItemGroupTag = Utils.findRequiredViewAsType(source, R.id.flex_item_group_tag, "field 'mFlexItemGroupTag'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTagsAdapter.TagHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so a repeated call hits the check above.
    this.target = null;

    target.mTvItemGroupTag = null;
    target.mTvItemGroupTagRadio = null;
    target.mFlexItemGroupTag = null;
  }
}
