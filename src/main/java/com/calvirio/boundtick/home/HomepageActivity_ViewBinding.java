/*
 * Looks up the four views that HomepageActivity marks with @BindView and assigns them to its
 * fields; the one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * fails with the quoted field name when an id is missing or has another type. unbind clears the
 * fields and the stored target.
 */
package com.calvirio.boundtick.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;
import com.calvirio.boundtick.view.NoScrollViewPager;

public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
    this.target = target;

    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", NoScrollViewPager.class);
    target.mRbHomeWork = Utils.findRequiredViewAsType(source, R.id.rb_home_work, "field 'mRbHomeWork'", RadioButton.class);
    target.mRbHomeMy = Utils.findRequiredViewAsType(source, R.id.rb_home_my, "field 'mRbHomeMy'", RadioButton.class);
    target.mRgHomeGroup = Utils.findRequiredViewAsType(source, R.id.rg_home_group, "field 'mRgHomeGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpHome = null;
    target.mRbHomeWork = null;
    target.mRbHomeMy = null;
    target.mRgHomeGroup = null;
  }
}
