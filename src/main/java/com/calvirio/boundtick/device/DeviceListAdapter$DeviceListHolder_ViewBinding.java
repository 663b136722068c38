/*
 * Fills a DeviceListHolder's four view fields from one inflated row and clears them again in
 * unbind; a second unbind throws IllegalStateException.
 */
package com.calvirio.boundtick.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceListAdapter$DeviceListHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.DeviceListHolder target;

  @UiThread
  public DeviceListAdapter$DeviceListHolder_ViewBinding(DeviceListAdapter.DeviceListHolder target,
      View source) {
    this.target = target;

    // Each lookup is relative to the row view passed in, so rows never share views, and a missing
    // id fails here with the field name in the message.
    target.mTvTemplateDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_template_device_id, "field 'mTvTemplateDeviceId'", TextView.class);
    target.mTvTemplateDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_template_device_status, "field 'mTvTemplateDeviceStatus'", TextView.class);
    target.mTvTemplateDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_template_device_name, "field 'mTvTemplateDeviceName'", TextView.class);
    target.mLlTemplateDeviceTag = Utils.findRequiredViewAsType(source, R.id.ll_template_device_tag, "field 'mLlTemplateDeviceTag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.DeviceListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the null check above catches a repeated call.
    this.target = null;

    target.mTvTemplateDeviceId = null;
    target.mTvTemplateDeviceStatus = null;
    target.mTvTemplateDeviceName = null;
    target.mLlTemplateDeviceTag = null;
  }
}
