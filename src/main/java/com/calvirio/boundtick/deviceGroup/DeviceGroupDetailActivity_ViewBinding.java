/*
 * Binds the group detail activity's layout views to its fields and sends clicks on eight of them
 * to the activity's single onClick. The constructor looks up every view once and fails at once if
 * a required id is missing or has the wrong type. unbind reverses the work: it clears the fields,
 * removes the click listeners and drops the activity. It may run only once.
 */
package com.calvirio.boundtick.deviceGroup;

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
import com.calvirio.boundtick.view.CustomizeGridView;

public class DeviceGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private DeviceGroupDetailActivity target;

  /**
   * Holds the back icon view. Like the seven View fields below, it is kept only so that unbind can
   * remove the view's click listener.
   */
  private View view2131165368;

  /**
   * Holds the tv_group_next_line view so that unbind can detach its listener.
   */
  private View view2131165570;

  private View view2131165558;

  private View view2131165450;

  /**
   * Holds the v_group_detail_tag view, which is bound without a type cast.
   */
  private View view2131165655;

  private View view2131165563;

  private View view2131165559;

  /**
   * Holds the scan icon view so that unbind can detach its listener.
   */
  private View view2131165366;

  public DeviceGroupDetailActivity_ViewBinding(DeviceGroupDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing, and castView throws when the view has the wrong
   * type. The description strings end up in those error messages, so a layout change that drops
   * one of these ids fails here and not later at a click.
   */
  public DeviceGroupDetailActivity_ViewBinding(final DeviceGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", ImageView.class);
    view2131165368 = view;
    // Every click handler calls target.onClick(v). The activity must therefore tell the views
    // apart by v's id. The debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no click are only looked up and cast. They get no stored reference, because
    // unbind has no listener to remove from them.
    target.mNewtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNewtitle'", TextView.class);
    target.mTitlelayout = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mTitlelayout'", RelativeLayout.class);
    target.mEtLayoutSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtLayoutSearch'", EditText.class);
    target.mLlDeviceGroupTag = Utils.findRequiredViewAsType(source, R.id.ll_device_group_tag, "field 'mLlDeviceGroupTag'", LinearLayout.class);
    target.mCgvGroup = Utils.findRequiredViewAsType(source, R.id.cgv_group, "field 'mCgvGroup'", CustomizeGridView.class);
    target.mTvGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_tag, "field 'mTvGroupTag'", TextView.class);
    target.mRvGroupDetail = Utils.findRequiredViewAsType(source, R.id.rv_group_detail, "field 'mRvGroupDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_next_line, "field 'mTvGroupNextLine' and method 'onClick'");
    target.mTvGroupNextLine = Utils.castView(view, R.id.tv_group_next_line, "field 'mTvGroupNextLine'", TextView.class);
    view2131165570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_detail_confirm, "field 'mTvGroupConfirm' and method 'onClick'");
    target.mTvGroupConfirm = Utils.castView(view, R.id.tv_group_detail_confirm, "field 'mTvGroupConfirm'", TextView.class);
    view2131165558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGroupDetailId = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_id, "field 'mTvGroupDetailId'", TextView.class);
    target.mTvGroupMessage = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_message, "field 'mTvGroupMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_detail_tag, "field 'mRlGroupDetailTag' and method 'onClick'");
    target.mRlGroupDetailTag = Utils.castView(view, R.id.rl_group_detail_tag, "field 'mRlGroupDetailTag'", RelativeLayout.class);
    view2131165450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGroupDetail = Utils.findRequiredViewAsType(source, R.id.iv_group_detail, "field 'mIvGroupDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_group_detail_tag, "field 'mVGroupDetailTag' and method 'onClick'");
    // Assigned without a cast, so this field accepts the plain View found for v_group_detail_tag.
    target.mVGroupDetailTag = view;
    view2131165655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_detail_unbinding, "field 'mTvGroupDetailUnbinding' and method 'onClick'");
    target.mTvGroupDetailUnbinding = Utils.castView(view, R.id.tv_group_detail_unbinding, "field 'mTvGroupDetailUnbinding'", TextView.class);
    view2131165563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_detail_edit, "field 'mTvGroupDetailEdit' and method 'onClick'");
    target.mTvGroupDetailEdit = Utils.castView(view, R.id.tv_group_detail_edit, "field 'mTvGroupDetailEdit'", TextView.class);
    view2131165559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlGroupDetailMask = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_mask, "field 'mLlGroupDetailMask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    view2131165366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceGroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mNewtitle = null;
    target.mTitlelayout = null;
    target.mEtLayoutSearch = null;
    target.mLlDeviceGroupTag = null;
    target.mCgvGroup = null;
    target.mTvGroupTag = null;
    target.mRvGroupDetail = null;
    target.mTvGroupNextLine = null;
    target.mTvGroupConfirm = null;
    target.mTvGroupDetailId = null;
    target.mTvGroupMessage = null;
    target.mRlGroupDetailTag = null;
    target.mIvGroupDetail = null;
    target.mVGroupDetailTag = null;
    target.mTvGroupDetailUnbinding = null;
    target.mTvGroupDetailEdit = null;
    target.mLlGroupDetailMask = null;
    target.mIvScan = null;

    // Detaching the listeners matters because each anonymous listener captures the activity.
    view2131165368.setOnClickListener(null);
    view2131165368 = null;
    view2131165570.setOnClickListener(null);
    view2131165570 = null;
    view2131165558.setOnClickListener(null);
    view2131165558 = null;
    view2131165450.setOnClickListener(null);
    view2131165450 = null;
    view2131165655.setOnClickListener(null);
    view2131165655 = null;
    view2131165563.setOnClickListener(null);
    view2131165563 = null;
    view2131165559.setOnClickListener(null);
    view2131165559 = null;
    view2131165366.setOnClickListener(null);
    view2131165366 = null;
  }
}
