/*
 * Wires the views of the DeviceTagActivity layout into the activity's fields and sends clicks on
 * five of them to the activity's single onClick method, which tells them apart by view id. The
 * constructor looks up each view by id under the source view. A view that is missing, or of the
 * wrong type, makes the lookup fail with an exception that names the field. The five clickable
 * views are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after the activity's fields are nulled. unbind works once; a second call throws
 * because target has already been cleared.
 */
package com.calvirio.boundtick.deviceTag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class DeviceTagActivity_ViewBinding implements Unbinder {
  private DeviceTagActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The matching activity field is
   * cleared separately.
   */
  private View mIvTitleBackView;

  private View mIvScanView;

  private View mRlTagListView;

  private View mTvDeviceTagCancelView;

  private View mTvDeviceTagConfirmView;

  /**
   * Searches the whole activity window from its decor view, so every bound id must be somewhere in
   * the activity's content.
   */
  public DeviceTagActivity_ViewBinding(DeviceTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTagActivity_ViewBinding(final DeviceTagActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if iv_title_back is absent. The description string names both the
    // field and the onClick method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    mIvTitleBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that have no click handler use the combined lookup-and-cast, and need no field of
    // their own in this class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    mIvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvSelectTagName = Utils.findRequiredViewAsType(source, R.id.tv_select_tag_name, "field 'mTvSelectTagName'", TextView.class);
    target.mIv7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'mIv7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tag_list, "field 'mRlTagList' and method 'onClick'");
    target.mRlTagList = Utils.castView(view, R.id.rl_tag_list, "field 'mRlTagList'", RelativeLayout.class);
    mRlTagListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRvDeviceTag = Utils.findRequiredViewAsType(source, R.id.rv_device_tag, "field 'mRvDeviceTag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_device_tag_cancel, "field 'mTvDeviceTagCancel' and method 'onClick'");
    target.mTvDeviceTagCancel = Utils.castView(view, R.id.tv_device_tag_cancel, "field 'mTvDeviceTagCancel'", TextView.class);
    mTvDeviceTagCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_tag_confirm, "field 'mTvDeviceTagConfirm' and method 'onClick'");
    target.mTvDeviceTagConfirm = Utils.castView(view, R.id.tv_device_tag_confirm, "field 'mTvDeviceTagConfirm'", TextView.class);
    mTvDeviceTagConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlTagEnter = Utils.findRequiredViewAsType(source, R.id.ll_tag_enter, "field 'mLlTagEnter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the lines below can still null the
    // activity's fields.
    DeviceTagActivity target = this.target;
    // A second unbind call fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mEtSearch = null;
    target.mIvScan = null;
    target.mTvSelectTagName = null;
    target.mIv7 = null;
    target.mRlTagList = null;
    target.mRvDeviceTag = null;
    target.mTvDeviceTagCancel = null;
    target.mTvDeviceTagConfirm = null;
    target.mLlTagEnter = null;

    // Each listener is an anonymous class that references the activity. Detaching it stops the
    // views from keeping the activity reachable.
    mIvTitleBackView.setOnClickListener(null);
    mIvTitleBackView = null;
    mIvScanView.setOnClickListener(null);
    mIvScanView = null;
    mRlTagListView.setOnClickListener(null);
    mRlTagListView = null;
    mTvDeviceTagCancelView.setOnClickListener(null);
    mTvDeviceTagCancelView = null;
    mTvDeviceTagConfirmView.setOnClickListener(null);
    mTvDeviceTagConfirmView = null;
  }
}
