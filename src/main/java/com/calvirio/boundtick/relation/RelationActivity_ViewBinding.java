/*
 * Connects RelationActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each view by id in source, checks its type and assigns the matching field; the
 * four clickable views also get a listener that forwards to target.onClick. unbind reverses this,
 * nulling every field and removing those listeners, and may run only once per binding.
 */
package com.calvirio.boundtick.relation;

import android.support.annotation.UiThread;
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

public class RelationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a second call can be detected.
   */
  private RelationActivity target;

  /**
   * Clickable views kept only so unbind can remove the listeners set on them.
   */
  private View view2131165368;

  private View view2131165366;

  private View view2131165226;

  private View view2131165227;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public RelationActivity_ViewBinding(RelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationActivity_ViewBinding(final RelationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout lacks this id; the cast
    // below does the same for a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    view2131165368 = view;
    // The debouncing listener drops repeated clicks arriving in quick succession before passing
    // the click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    view2131165366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvRelation = Utils.findRequiredViewAsType(source, R.id.rv_relation, "field 'mRvRelation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind' and method 'onClick'");
    target.mBtBindGoodsUnbind = Utils.castView(view, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind'", Button.class);
    view2131165227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm' and method 'onClick'");
    target.mBtBindGoodsConfirm = Utils.castView(view, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBindGoodsConfirm = Utils.findRequiredViewAsType(source, R.id.ll_bind_goods_confirm, "field 'mLlBindGoodsConfirm'", LinearLayout.class);
    target.mLlGoodsNull = Utils.findRequiredViewAsType(source, R.id.ll_relation_goods_null, "field 'mLlGoodsNull'", LinearLayout.class);
    target.mLlRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'mLlRelation'", LinearLayout.class);
    target.mTvTemplateDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_template_device_name, "field 'mTvTemplateDeviceName'", TextView.class);
    target.mTvTemplateDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_template_device_status, "field 'mTvTemplateDeviceStatus'", TextView.class);
    target.mTvTemplateDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_template_device_id, "field 'mTvTemplateDeviceId'", TextView.class);
    target.mLlTemplateDeviceTag = Utils.findRequiredViewAsType(source, R.id.ll_template_device_tag, "field 'mLlTemplateDeviceTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mEtSearch = null;
    target.mIvScan = null;
    target.mRvRelation = null;
    target.mBtBindGoodsUnbind = null;
    target.mBtBindGoodsConfirm = null;
    target.mLlBindGoodsConfirm = null;
    target.mLlGoodsNull = null;
    target.mLlRelation = null;
    target.mTvTemplateDeviceName = null;
    target.mTvTemplateDeviceStatus = null;
    target.mTvTemplateDeviceId = null;
    target.mLlTemplateDeviceTag = null;

    // Listeners are removed so the views no longer refer back to the activity through them.
    view2131165368.setOnClickListener(null);
    view2131165368 = null;
    view2131165366.setOnClickListener(null);
    view2131165366 = null;
    view2131165227.setOnClickListener(null);
    view2131165227 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
  }
}
