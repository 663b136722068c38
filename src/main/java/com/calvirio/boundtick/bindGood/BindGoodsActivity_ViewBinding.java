/*
 * Wires the views of a BindGoodsActivity layout into the activity's fields and routes four
 * clickable views to its single onClick method. Construction looks up every view under the source
 * root, and it fails if a required id is absent or the view is of the wrong class. unbind reverses
 * the binding by nulling the fields and detaching the listeners. Between the two calls the
 * activity's bound fields are non-null; after unbind they are null again.
 */
package com.calvirio.boundtick.bindGood;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class BindGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private BindGoodsActivity target;

  /**
   * These four fields keep the views that received click listeners, so unbind can detach them
   * without looking the views up again.
   */
  private View view2131165368;

  private View view2131165366;

  private View view2131165226;

  private View view2131165227;

  @UiThread
  public BindGoodsActivity_ViewBinding(BindGoodsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindGoodsActivity_ViewBinding(final BindGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, naming both the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    view2131165368 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. All four clickable views share target.onClick, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, so a view of the wrong
    // class fails here rather than later in the activity.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    view2131165366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mRvBindGoods = Utils.findRequiredViewAsType(source, R.id.rv_bindGoods, "field 'mRvBindGoods'", RecyclerView.class);
    target.mLlBindGoodsNull = Utils.findRequiredViewAsType(source, R.id.ll_bindGoods_null, "field 'mLlBindGoodsNull'", LinearLayout.class);
    target.mLlBindGoods = Utils.findRequiredViewAsType(source, R.id.ll_bindGoods, "field 'mLlBindGoods'", LinearLayout.class);
    target.mLlBindGoodsConfirm = Utils.findRequiredViewAsType(source, R.id.ll_bindGoods_confirm, "field 'mLlBindGoodsConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm' and method 'onClick'");
    target.mBtBindGoodsConfirm = Utils.castView(view, R.id.bt_bind_goods_confirm, "field 'mBtBindGoodsConfirm'", Button.class);
    view2131165226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind' and method 'onClick'");
    target.mBtBindGoodsUnbind = Utils.castView(view, R.id.bt_bind_goods_unbind, "field 'mBtBindGoodsUnbind'", Button.class);
    view2131165227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlGoodsShow = Utils.findRequiredViewAsType(source, R.id.rl_goods_show, "field 'mRlGoodsShow'", RelativeLayout.class);
    target.mLlGoodsShow = Utils.findRequiredViewAsType(source, R.id.ll_goods_show, "field 'mLlGoodsShow'", LinearLayout.class);
    target.mFlBindGoods = Utils.findRequiredViewAsType(source, R.id.fl_bindGoods, "field 'mFlBindGoods'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BindGoodsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so this object no longer holds the activity from
    // here on.
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mIvScan = null;
    target.mEtSearch = null;
    target.mRlLayoutTitle = null;
    target.mRvBindGoods = null;
    target.mLlBindGoodsNull = null;
    target.mLlBindGoods = null;
    target.mLlBindGoodsConfirm = null;
    target.mBtBindGoodsConfirm = null;
    target.mBtBindGoodsUnbind = null;
    target.mRlGoodsShow = null;
    target.mLlGoodsShow = null;
    target.mFlBindGoods = null;

    // Removing the listeners drops the references that lead from the views back to the activity
    // through the anonymous listener classes.
    view2131165368.setOnClickListener(null);
    view2131165368 = null;
    view2131165366.setOnClickListener(null);
    view2131165366 = null;
    view2131165226.setOnClickListener(null);
    view2131165226 = null;
    view2131165227.setOnClickListener(null);
    view2131165227 = null;
  }
}
