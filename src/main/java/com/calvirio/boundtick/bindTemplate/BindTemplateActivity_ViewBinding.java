/*
 * Binds BindTemplateActivity's view fields to views found by id under one root view, and sends
 * clicks on ten of those views to the activity's single onClick through debouncing listeners. The
 * constructor looks up each required view and casts it, failing at once if an id is missing or the
 * view has the wrong type. Clickable views are also kept in private fields so that unbind can
 * detach their listeners. unbind nulls every activity field, removes those listeners and drops the
 * activity reference, and it may run only once per binding.
 */
package com.calvirio.boundtick.bindTemplate;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.view.EasySwipeMenuLayout;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call.
 */
public class BindTemplateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private BindTemplateActivity target;

  /**
   * These views are held only so unbind can remove their click listeners. Each one is set at the
   * same time as the matching activity field.
   */
  private View titleBackView;
  private View titleView;
  private View searchView;
  private View scanView;
  private View bindSlideView;
  private View deviceGoodsDelView;
  private View unbindGoodsView;
  private View confirmGoodsView;
  private View templateLeftView;
  private View templateRightView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs; otherwise the required lookups fail.
   */
  public BindTemplateActivity_ViewBinding(BindTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final so the anonymous listeners can call
   * back into it.
   */
  public BindTemplateActivity_ViewBinding(final BindTemplateActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: the view is found untyped, cast into the activity
    // field, kept for unbind and then given a listener.
    View view;
    target.mLlTemplate = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'mLlTemplate'", LinearLayout.class);
    // The description names both the field and the method, so a lookup failure reports everything
    // that depended on this id.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled. All ten listeners forward to the same onClick, so that method must tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference is kept for
    // unbind.
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onClick'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bind_template_slide, "field 'mIvBindTemplateSlide' and method 'onClick'");
    target.mIvBindTemplateSlide = Utils.castView(view, R.id.iv_bind_template_slide, "field 'mIvBindTemplateSlide'", ImageView.class);
    bindSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ViewPager, position label and goods text views are looked up only to fill fields and get
    // no listeners here.
    target.mVpTemplate = Utils.findRequiredViewAsType(source, R.id.vp_template, "field 'mVpTemplate'", ViewPager.class);
    target.mTvTemplatePosition = Utils.findRequiredViewAsType(source, R.id.tv_template_position, "field 'mTvTemplatePosition'", TextView.class);
    target.mTvTemplateGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_template_goods_name, "field 'mTvTemplateGoodsName'", TextView.class);
    target.mTvTemplateTab = Utils.findRequiredViewAsType(source, R.id.tv_template_tab, "field 'mTvTemplateTab'", TextView.class);
    target.mTvTemplateDel = Utils.findRequiredViewAsType(source, R.id.tv_template_del, "field 'mTvTemplateDel'", TextView.class);
    target.mTvTemplateGoodsSku = Utils.findRequiredViewAsType(source, R.id.tv_template_goods_sku, "field 'mTvTemplateGoodsSku'", TextView.class);
    target.mRlTemplateGoods = Utils.findRequiredViewAsType(source, R.id.rl_template_goods, "field 'mRlTemplateGoods'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_item_device_goods_del, "field 'mTvItemDeviceGoodsDel' and method 'onClick'");
    target.mTvItemDeviceGoodsDel = Utils.castView(view, R.id.tv_item_device_goods_del, "field 'mTvItemDeviceGoodsDel'", TextView.class);
    deviceGoodsDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlTemplateMenu = Utils.findRequiredViewAsType(source, R.id.ll_template_menu, "field 'mLlTemplateMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind' and method 'onClick'");
    target.mBtBindGoodsUnbind = Utils.castView(view, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind'", Button.class);
    unbindGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm' and method 'onClick'");
    target.mBtBindGoodsConfirm = Utils.castView(view, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm'", Button.class);
    confirmGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlBindGoodsConfirm = Utils.findRequiredViewAsType(source, R.id.ll_bind_goods_confirm, "field 'mLlBindGoodsConfirm'", LinearLayout.class);
    target.mLlBindTemplateNull = Utils.findRequiredViewAsType(source, R.id.ll_bind_template_null, "field 'mLlBindTemplateNull'", LinearLayout.class);
    target.mLlBindTemplate = Utils.findRequiredViewAsType(source, R.id.ll_bind_template, "field 'mLlBindTemplate'", LinearLayout.class);
    target.mTvTemplateDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_template_device_id, "field 'mTvTemplateDeviceId'", TextView.class);
    target.mTvTemplateDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_template_device_status, "field 'mTvTemplateDeviceStatus'", TextView.class);
    target.mTvTemplateDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_template_device_name, "field 'mTvTemplateDeviceName'", TextView.class);
    // Cast to the app's own EasySwipeMenuLayout class; a different view type under this id makes
    // the cast fail in the constructor.
    target.mEsmBindTemplate = Utils.findRequiredViewAsType(source, R.id.esm_bind_template, "field 'mEsmBindTemplate'", EasySwipeMenuLayout.class);
    target.mLlDeviceTemplateInfo = Utils.findRequiredViewAsType(source, R.id.ll_device_template_info, "field 'mLlDeviceTemplateInfo'", LinearLayout.class);
    target.mLlTemplateDeviceTag = Utils.findRequiredViewAsType(source, R.id.ll_template_device_tag, "field 'mLlTemplateDeviceTag'", LinearLayout.class);
    target.mRvTemplateStyle = Utils.findRequiredViewAsType(source, R.id.rv_template_style, "field 'mRvTemplateStyle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_template_left, "field 'mTvTemplateLeft' and method 'onClick'");
    target.mTvTemplateLeft = Utils.castView(view, R.id.tv_template_left, "field 'mTvTemplateLeft'", TextView.class);
    templateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template_right, "field 'mTvTemplateRight' and method 'onClick'");
    target.mTvTemplateRight = Utils.castView(view, R.id.tv_template_right, "field 'mTvTemplateRight'", TextView.class);
    templateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTemplateNull = Utils.findRequiredViewAsType(source, R.id.tv_template_null, "field 'mTvTemplateNull'", TextView.class);
    // Bound from id tv_vp_null_vp, whose name does not match the field, so renaming either one
    // must keep the pair in step.
    target.mTvVpNull = Utils.findRequiredViewAsType(source, R.id.tv_vp_null_vp, "field 'mTvVpNull'", TextView.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local first, so the rest of the method can use it after
    // this.target is cleared.
    BindTemplateActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from keeping the old views reachable after unbind.
    target.mLlTemplate = null;
    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mEtSearch = null;
    target.mIvScan = null;
    target.mIvBindTemplateSlide = null;
    target.mVpTemplate = null;
    target.mTvTemplatePosition = null;
    target.mTvTemplateGoodsName = null;
    target.mTvTemplateTab = null;
    target.mTvTemplateDel = null;
    target.mTvTemplateGoodsSku = null;
    target.mRlTemplateGoods = null;
    target.mTvItemDeviceGoodsDel = null;
    target.mLlTemplateMenu = null;
    target.mBtBindGoodsUnbind = null;
    target.mBtBindGoodsConfirm = null;
    target.mLlBindGoodsConfirm = null;
    target.mLlBindTemplateNull = null;
    target.mLlBindTemplate = null;
    target.mTvTemplateDeviceId = null;
    target.mTvTemplateDeviceStatus = null;
    target.mTvTemplateDeviceName = null;
    target.mEsmBindTemplate = null;
    target.mLlDeviceTemplateInfo = null;
    target.mLlTemplateDeviceTag = null;
    target.mRvTemplateStyle = null;
    target.mTvTemplateLeft = null;
    target.mTvTemplateRight = null;
    target.mTvTemplateNull = null;
    target.mTvVpNull = null;

    // Removing the listeners cuts the link from each view back to the activity. These fields are
    // non-null here because the constructor either set all ten or threw.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    bindSlideView.setOnClickListener(null);
    bindSlideView = null;
    deviceGoodsDelView.setOnClickListener(null);
    deviceGoodsDelView = null;
    unbindGoodsView.setOnClickListener(null);
    unbindGoodsView = null;
    confirmGoodsView.setOnClickListener(null);
    confirmGoodsView = null;
    templateLeftView.setOnClickListener(null);
    templateLeftView = null;
    templateRightView.setOnClickListener(null);
    templateRightView = null;
  }
}
