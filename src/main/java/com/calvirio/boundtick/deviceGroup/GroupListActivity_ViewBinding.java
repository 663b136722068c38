/*
 * Binds the views of a GroupListActivity layout to the activity's fields through ButterKnife
 * lookups. It also sends clicks on four of those views to the activity's single onClick method.
 * The constructor does all the binding work and unbind reverses it. The target field is cleared by
 * the first unbind, so a second call throws instead of running the cleanup twice.
 */
package com.calvirio.boundtick.deviceGroup;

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

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  /**
   * Each of these four fields keeps one view that was given a click listener, so that unbind can
   * later remove exactly those listeners.
   */
  private View view2131165368;

  private View view2131165564;

  private View view2131165451;

  private View view2131165366;

  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up anywhere in the
    // activity's view tree. Call this only after the content view is set, or findRequiredView
    // throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description text is used
    // only in that error message. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", ImageView.class);
    view2131165368 = view;
    // The debouncing listener suppresses rapid repeat clicks and then forwards the clicked view.
    // The activity's shared onClick can then tell the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a handler are found and cast in one step. A missing id or a wrong widget type
    // throws here, while the activity is being set up.
    target.mNewtitle = Utils.findRequiredViewAsType(source, R.id.newtitle, "field 'mNewtitle'", TextView.class);
    target.mTitlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'mTitlelayout'", RelativeLayout.class);
    target.mEtGroupListSearch = Utils.findRequiredViewAsType(source, R.id.et_group_list_search, "field 'mEtGroupListSearch'", EditText.class);
    target.mRvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'mRvGroupList'", RecyclerView.class);
    target.mRlGroupListNull = Utils.findRequiredViewAsType(source, R.id.rl_group_list_null, "field 'mRlGroupListNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_group_list_binding, "field 'mTvGroupListBinding' and method 'onClick'");
    target.mTvGroupListBinding = Utils.castView(view, R.id.tv_group_list_binding, "field 'mTvGroupListBinding'", TextView.class);
    view2131165564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_list_mask, "field 'mRlGroupListMask' and method 'onClick'");
    target.mRlGroupListMask = Utils.castView(view, R.id.rl_group_list_mask, "field 'mRlGroupListMask'", RelativeLayout.class);
    view2131165451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGroupListMask = Utils.findRequiredViewAsType(source, R.id.iv_group_list_mask, "field 'mIvGroupListMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    view2131165366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // Makes unbind one-shot: the first call nulls target, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBack = null;
    target.mNewtitle = null;
    target.mTitlelayout = null;
    target.mEtGroupListSearch = null;
    target.mRvGroupList = null;
    target.mRlGroupListNull = null;
    target.mTvGroupListBinding = null;
    target.mRlGroupListMask = null;
    target.mIvGroupListMask = null;
    target.mIvScan = null;

    // The listeners are anonymous classes that capture the activity, so removing them keeps the
    // views from holding the activity after unbind.
    view2131165368.setOnClickListener(null);
    view2131165368 = null;
    view2131165564.setOnClickListener(null);
    view2131165564 = null;
    view2131165451.setOnClickListener(null);
    view2131165451 = null;
    view2131165366.setOnClickListener(null);
    view2131165366 = null;
  }
}
