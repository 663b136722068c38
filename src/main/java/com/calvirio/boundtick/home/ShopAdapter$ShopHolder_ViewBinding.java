/*
 * Looks up the three text views of a store row and assigns them to a ShopAdapter.ShopHolder;
 * unlike the activity bindings, the root view must be passed in. unbind clears the fields and may
 * run only once.
 */
package com.calvirio.boundtick.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class ShopAdapter$ShopHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ShopHolder target;

  @UiThread
  public ShopAdapter$ShopHolder_ViewBinding(ShopAdapter.ShopHolder target, View source) {
    this.target = target;

    target.mTvItemShopName = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_name, "field 'mTvItemShopName'", TextView.class);
    target.mTvItemStoreCode = Utils.findRequiredViewAsType(source, R.id.tv_item_store_code, "field 'mTvItemStoreCode'", TextView.class);
    target.mTvItemShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_shop_address, "field 'mTvItemShopAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdapter.ShopHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemShopName = null;
    target.mTvItemStoreCode = null;
    target.mTvItemShopAddress = null;
  }
}
