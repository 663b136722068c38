/*
 * Butter Knife binding for GroupTagAdapter.TagHolder. The constructor finds the group-name label,
 * the choice-mode label and the flex chip container in the item view and stores them in the
 * holder's fields, and unbind releases them again. The holder's fields must not be read before
 * this constructor has run.
 */
package com.calvirio.boundtick.deviceGroup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.calvirio.boundtick.R;

public class GroupTagAdapter$TagHolder_ViewBinding implements Unbinder {
  private GroupTagAdapter.TagHolder target;

  public GroupTagAdapter$TagHolder_ViewBinding(GroupTagAdapter.TagHolder target, View source) {
    this.target = target;

    target.mTvItemGroupTag = Utils.findRequiredViewAsType(source, R.id.tv_item_group_tag, "field 'mTvItemGroupTag'", TextView.class);
    target.mTvItemGroupTagRadio = Utils.findRequiredViewAsType(source, R.id.tv_item_group_tag_radio, "field 'mTvItemGroupTagRadio'", TextView.class);
    target.mFlexItemGroupTag = Utils.findRequiredViewAsType(source, R.id.flex_item_group_tag, "field 'mFlexItemGroupTag'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    GroupTagAdapter.TagHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemGroupTag = null;
    target.mTvItemGroupTagRadio = null;
    target.mFlexItemGroupTag = null;
  }
}
