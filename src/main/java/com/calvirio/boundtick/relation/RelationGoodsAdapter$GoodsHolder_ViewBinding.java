/*
 * Binds a GoodsHolder's three view fields to the views with matching ids inside the item view, and
 * clears them again on unbind; each lookup fails with an error naming the field if a required view
 * is missing or has the wrong type.
 */
package com.calvirio.boundtick.relation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class RelationGoodsAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private RelationGoodsAdapter.GoodsHolder target;

  public RelationGoodsAdapter$GoodsHolder_ViewBinding(RelationGoodsAdapter.GoodsHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_item_relation_name, "field 'mTvName'", TextView.class);
    target.mTvEan = Utils.findRequiredViewAsType(source, R.id.tv_item_relation_ean, "field 'mTvEan'", TextView.class);
    target.mLlRelation = Utils.findRequiredViewAsType(source, R.id.ll_item_relation, "field 'mLlRelation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelationGoodsAdapter.GoodsHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvEan = null;
    target.mLlRelation = null;
  }
}
