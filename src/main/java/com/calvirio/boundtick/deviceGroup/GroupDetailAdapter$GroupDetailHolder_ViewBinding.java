/*
 * Binds the six row views of a GroupDetailHolder by resource id from the row's root view, and sets
 * them back to null when unbind is called.
 */
package com.calvirio.boundtick.deviceGroup;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class GroupDetailAdapter$GroupDetailHolder_ViewBinding implements Unbinder {
  private GroupDetailAdapter.GroupDetailHolder target;

  /**
   * Every lookup uses findRequiredViewAsType, so a missing id or a view of the wrong class fails
   * right here, with the quoted field name in the error message.
   */
  public GroupDetailAdapter$GroupDetailHolder_ViewBinding(
      GroupDetailAdapter.GroupDetailHolder target, View source) {
    this.target = target;

    target.mItemGroupDetailDel = Utils.findRequiredViewAsType(source, R.id.item_group_detail_del, "field 'mItemGroupDetailDel'", TextView.class);
    target.mItemGroupDetailId = Utils.findRequiredViewAsType(source, R.id.item_group_detail_Id, "field 'mItemGroupDetailId'", TextView.class);
    target.mItemGroupDetailSize = Utils.findRequiredViewAsType(source, R.id.item_group_detail_size, "field 'mItemGroupDetailSize'", TextView.class);
    target.mItemGroupDetailPosition = Utils.findRequiredViewAsType(source, R.id.item_group_detail_position, "field 'mItemGroupDetailPosition'", TextView.class);
    target.mLayoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'mLayoutLeft'", RelativeLayout.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mLlRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailAdapter.GroupDetailHolder target = this.target;
    // unbind works only once: target is nulled below, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemGroupDetailDel = null;
    target.mItemGroupDetailId = null;
    target.mItemGroupDetailSize = null;
    target.mItemGroupDetailPosition = null;
    target.mLayoutLeft = null;
    target.mLlRight = null;
  }
}
