/*
 * Wires the name label, check box and radio button of a tag row into a TagSubHolder's fields and
 * later clears them. Each view is looked up by id and cast, with a failure if it is missing or of
 * another type; unbind drops the references once.
 */
package com.calvirio.boundtick.deviceTag;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceTagChooseAdapter$TagSubHolder_ViewBinding implements Unbinder {
  private DeviceTagChooseAdapter.TagSubHolder target;

  public DeviceTagChooseAdapter$TagSubHolder_ViewBinding(DeviceTagChooseAdapter.TagSubHolder target,
      View source) {
    this.target = target;

    target.mTvItemDeviceTagChooseSubName = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_choose_sub_name, "field 'mTvItemDeviceTagChooseSubName'", TextView.class);
    target.mCbItemDeviceTagChooseSub = Utils.findRequiredViewAsType(source, R.id.cb_item_device_tag_choose_sub, "field 'mCbItemDeviceTagChooseSub'", CheckBox.class);
    target.mRbItemDeviceTagChooseSub = Utils.findRequiredViewAsType(source, R.id.rb_item_device_tag_choose_sub, "field 'mRbItemDeviceTagChooseSub'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DeviceTagChooseAdapter.TagSubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.mTvItemDeviceTagChooseSubName = null;
    target.mCbItemDeviceTagChooseSub = null;
    target.mRbItemDeviceTagChooseSub = null;
  }
}
