/*
 * Wires DeviceDetailActivity's fields and its onClick method to views under a root view, using
 * ButterKnife's Utils. Each view is found by id and cast to the field's type; a missing view or a
 * wrong type raises an exception whose message names the field. The back arrow, the scan icon and
 * both buttons get DebouncingOnClickListener instances that forward to target.onClick, and these
 * four views are kept so unbind can detach them. unbind nulls every field and listener and may be
 * called only once.
 */
package com.calvirio.boundtick.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calvirio.boundtick.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private DeviceDetailActivity target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View ivTitleBackView;
  private View ivScanView;
  private View btBindGoodsUnbindView;
  private View btBindGoodsConfirmView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    ivTitleBackView = view;
    // The listener forwards the clicked view to onClick, where a switch on its id picks the
    // action; the debouncing base class filters out repeated clicks arriving together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDeviceDetailStore = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_store, "field 'mTvDeviceDetailStore'", TextView.class);
    target.mTvDeviceDetailModel = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_model, "field 'mTvDeviceDetailModel'", TextView.class);
    target.mTvDeviceDetailCode = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_code, "field 'mTvDeviceDetailCode'", TextView.class);
    target.mEtDeviceDetailName = Utils.findRequiredViewAsType(source, R.id.et_device_detail_name, "field 'mEtDeviceDetailName'", EditText.class);
    target.mTvDeviceDetailSize = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_size, "field 'mTvDeviceDetailSize'", TextView.class);
    target.mTvDeviceDetailResolution = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_resolution, "field 'mTvDeviceDetailResolution'", TextView.class);
    target.mTvDeviceDetailPhysical = Utils.findRequiredViewAsType(source, R.id.tv_device_detail_physical, "field 'mTvDeviceDetailPhysical'", TextView.class);
    target.mFlDeviceDetailTag = Utils.findRequiredViewAsType(source, R.id.fl_device_detail_tag, "field 'mFlDeviceDetailTag'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind' and method 'onClick'");
    target.mBtBindGoodsUnbind = Utils.castView(view, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind'", Button.class);
    btBindGoodsUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm' and method 'onClick'");
    target.mBtBindGoodsConfirm = Utils.castView(view, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm'", Button.class);
    btBindGoodsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBindGoodsConfirm = Utils.findRequiredViewAsType(source, R.id.ll_bind_goods_confirm, "field 'mLlBindGoodsConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the method clear the field and still null out the
    // activity's views.
    DeviceDetailActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mEtSearch = null;
    target.mIvScan = null;
    target.mTvDeviceDetailStore = null;
    target.mTvDeviceDetailModel = null;
    target.mTvDeviceDetailCode = null;
    target.mEtDeviceDetailName = null;
    target.mTvDeviceDetailSize = null;
    target.mTvDeviceDetailResolution = null;
    target.mTvDeviceDetailPhysical = null;
    target.mFlDeviceDetailTag = null;
    target.mBtBindGoodsUnbind = null;
    target.mBtBindGoodsConfirm = null;
    target.mLlBindGoodsConfirm = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    btBindGoodsUnbindView.setOnClickListener(null);
    btBindGoodsUnbindView = null;
    btBindGoodsConfirmView.setOnClickListener(null);
    btBindGoodsConfirmView = null;
  }
}
