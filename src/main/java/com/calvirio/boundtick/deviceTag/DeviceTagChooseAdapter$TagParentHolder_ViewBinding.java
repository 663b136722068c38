/*
 * Wires the three views of a tag-group header row into a TagParentHolder's fields and later clears
 * them. The constructor looks each view up by id in the row and casts it, failing at once if one
 * is absent or of another type; unbind releases the references and can run only once.
 */
package com.calvirio.boundtick.deviceTag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceTagChooseAdapter$TagParentHolder_ViewBinding implements Unbinder {
  private DeviceTagChooseAdapter.TagParentHolder target;

  public DeviceTagChooseAdapter$TagParentHolder_ViewBinding(DeviceTagChooseAdapter.TagParentHolder target,
      View source) {
    this.target = target;

    target.mTvItemDeviceTagChooseParentName = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_choose_parent_name, "field 'mTvItemDeviceTagChooseParentName'", TextView.class);
    target.mTvItemDeviceTagChooseParentNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_choose_parent_number, "field 'mTvItemDeviceTagChooseParentNumber'", TextView.class);
    target.mIvItemDeviceTagChooseParent = Utils.findRequiredViewAsType(source, R.id.iv_item_device_tag_choose_parent, "field 'mIvItemDeviceTagChooseParent'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceTagChooseAdapter.TagParentHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemDeviceTagChooseParentName = null;
    target.mTvItemDeviceTagChooseParentNumber = null;
    target.mIvItemDeviceTagChooseParent = null;
  }
}
