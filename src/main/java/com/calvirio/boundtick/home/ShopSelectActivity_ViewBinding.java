/*
 * Connects ShopSelectActivity's view fields to the views of its layout by id and routes clicks on
 * the back icon to the activity's onClick(). The constructor fills the fields; unbind() empties
 * them and detaches the listener, and can run only once, since a second call finds target null and
 * throws.
 */
package com.calvirio.boundtick.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class ShopSelectActivity_ViewBinding implements Unbinder {
  private ShopSelectActivity target;

  /**
   * Kept so unbind() can remove the click listener from the back icon.
   */
  private View view7f0700b7;

  @UiThread
  public ShopSelectActivity_ViewBinding(ShopSelectActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity
    // must have called setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSelectActivity_ViewBinding(final ShopSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_select_shop_back, "field 'mIvSelectShopBack' and method 'onClick'");
    target.mIvSelectShopBack = Utils.castView(view, R.id.iv_select_shop_back, "field 'mIvSelectShopBack'", ImageView.class);
    view7f0700b7 = view;
    // Debounced listener, so a fast double tap forwards a single click to onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mEtSelectShop = Utils.findRequiredViewAsType(source, R.id.et_select_shop, "field 'mEtSelectShop'", EditText.class);
    target.mRvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'mRvShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSelectShopBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mEtSelectShop = null;
    target.mRvShop = null;

    view7f0700b7.setOnClickListener(null);
    view7f0700b7 = null;
  }
}
