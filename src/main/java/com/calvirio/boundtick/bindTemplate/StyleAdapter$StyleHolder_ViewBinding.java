/*
 * Binds the four fields of StyleAdapter's StyleHolder to views inside one row layout, and clears
 * them again on unbind. The constructor fails if an id is missing or has the wrong type, and a
 * second unbind throws.
 */
package com.calvirio.boundtick.bindTemplate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class StyleAdapter$StyleHolder_ViewBinding implements Unbinder {
  private StyleAdapter.StyleHolder target;

  /**
   * source is the holder's own item view, so ids are searched only inside that row.
   */
  public StyleAdapter$StyleHolder_ViewBinding(StyleAdapter.StyleHolder target, View source) {
    this.target = target;

    target.mTvItemStyleName = Utils.findRequiredViewAsType(source, R.id.tv_item_style_name, "field 'mTvItemStyleName'", TextView.class);
    target.mTvItemStyleTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_item_style_time_start, "field 'mTvItemStyleTimeStart'", TextView.class);
    target.mTvItemStyleTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_item_style_time_end, "field 'mTvItemStyleTimeEnd'", TextView.class);
    target.mLlItemStyle = Utils.findRequiredViewAsType(source, R.id.ll_item_style, "field 'mLlItemStyle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StyleAdapter.StyleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItemStyleName = null;
    target.mTvItemStyleTimeStart = null;
    target.mTvItemStyleTimeEnd = null;
    target.mLlItemStyle = null;
  }
}
