/*
 * Looks up the eight views of one list row by id inside that row's root view and stores them on a
 * GroupListAdapter.GroupListHolder. unbind nulls them again. No click listeners are attached here,
 * so unbinding only means clearing fields.
 */
package com.calvirio.boundtick.deviceGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class GroupListAdapter$GroupListHolder_ViewBinding implements Unbinder {
  private GroupListAdapter.GroupListHolder target;

  /**
   * source is the row's item view passed in from the holder constructor, so ids are searched only
   * inside that row. A missing id or a wrong widget type throws while the holder is being created.
   */
  public GroupListAdapter$GroupListHolder_ViewBinding(GroupListAdapter.GroupListHolder target,
      View source) {
    this.target = target;

    target.mIvGroupList = Utils.findRequiredViewAsType(source, R.id.iv_group_list, "field 'mIvGroupList'", ImageView.class);
    target.mTvGroupListName = Utils.findRequiredViewAsType(source, R.id.tv_group_list_name, "field 'mTvGroupListName'", TextView.class);
    target.mTvGroupListUseStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_list_use_status, "field 'mTvGroupListUseStatus'", TextView.class);
    target.mTvGroupListEnableStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_list_enable_status, "field 'mTvGroupListEnableStatus'", TextView.class);
    target.mRlGroupListUse = Utils.findRequiredViewAsType(source, R.id.rl_group_list_use, "field 'mRlGroupListUse'", RelativeLayout.class);
    target.mTvGroupListDisable = Utils.findRequiredViewAsType(source, R.id.tv_group_list_disable, "field 'mTvGroupListDisable'", TextView.class);
    target.mLlGroupListTag = Utils.findRequiredViewAsType(source, R.id.ll_group_list_tag, "field 'mLlGroupListTag'", LinearLayout.class);
    target.mTvGroupListCreate = Utils.findRequiredViewAsType(source, R.id.tv_group_list_create, "field 'mTvGroupListCreate'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupListAdapter.GroupListHolder target = this.target;
    // The first unbind clears target, so calling it a second time throws rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGroupList = null;
    target.mTvGroupListName = null;
    target.mTvGroupListUseStatus = null;
    target.mTvGroupListEnableStatus = null;
    target.mRlGroupListUse = null;
    target.mTvGroupListDisable = null;
    target.mLlGroupListTag = null;
    target.mTvGroupListCreate = null;
  }
}
