/*
 * Fills the seven view fields of one DeviceTagHolder row by looking each one up by id under the
 * row's item view, and unbind nulls them again. Each lookup throws if the id is missing or the
 * view has another type. This class attaches no listeners, so click handling for the row is left
 * to the adapter.
 */
package com.calvirio.boundtick.deviceTag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceTagAdapter$DeviceTagHolder_ViewBinding implements Unbinder {
  private DeviceTagAdapter.DeviceTagHolder target;

  /**
   * Reached through ButterKnife.bind(this, itemView) in DeviceTagHolder's constructor, with source
   * being that row's item view.
   */
  public DeviceTagAdapter$DeviceTagHolder_ViewBinding(DeviceTagAdapter.DeviceTagHolder target,
      View source) {
    this.target = target;

    // Each field is package-private in the holder, which is why this class in the same package can
    // assign it directly.
    target.mTvItemDeviceTagId = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_id, "field 'mTvItemDeviceTagId'", TextView.class);
    target.mTvItemDeviceTagResolution = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_resolution, "field 'mTvItemDeviceTagResolution'", TextView.class);
    target.mTvItemDeviceTagTag = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_tag, "field 'mTvItemDeviceTagTag'", TextView.class);
    target.mLlItemDeviceTag = Utils.findRequiredViewAsType(source, R.id.ll_item_device_tag, "field 'mLlItemDeviceTag'", LinearLayout.class);
    target.mTvItemDeviceTagUnbind = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_unbind, "field 'mTvItemDeviceTagUnbind'", TextView.class);
    target.mTvItemDeviceTagRemove = Utils.findRequiredViewAsType(source, R.id.tv_item_device_tag_remove, "field 'mTvItemDeviceTagRemove'", TextView.class);
    target.mLlItemDeviceTagRight = Utils.findRequiredViewAsType(source, R.id.ll_item_device_tag_right, "field 'mLlItemDeviceTagRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceTagAdapter.DeviceTagHolder target = this.target;
    // Clearing target below makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's child views.
    target.mTvItemDeviceTagId = null;
    target.mTvItemDeviceTagResolution = null;
    target.mTvItemDeviceTagTag = null;
    target.mLlItemDeviceTag = null;
    target.mTvItemDeviceTagUnbind = null;
    target.mTvItemDeviceTagRemove = null;
    target.mLlItemDeviceTagRight = null;
  }
}
