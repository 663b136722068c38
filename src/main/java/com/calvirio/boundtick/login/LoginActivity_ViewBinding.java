/*
 * Fills a LoginActivity's view fields from a root view, routes clicks on the setting label and the
 * login button to the activity's onClick, and unbind undoes both. The constructor needs the layout
 * in place, because each lookup is required and Butter Knife's Utils throws when an id is missing.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.calvirio.boundtick.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can still reach the view and remove its listener after the activity's field is
   * nulled.
   */
  private View acLoginSettingView;

  private View btnLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // One lookup serves both the typed field and the click listener, and the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.ac_login_setting, "field 'mAcLoginSetting' and method 'onClick'");
    target.mAcLoginSetting = Utils.castView(view, R.id.ac_login_setting, "field 'mAcLoginSetting'", TextView.class);
    acLoginSettingView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCbRemember = Utils.findRequiredViewAsType(source, R.id.cb_login_remember, "field 'mCbRemember'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a repeated unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mAcLoginSetting = null;
    target.mBtnLogin = null;
    target.mCbRemember = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    acLoginSettingView.setOnClickListener(null);
    acLoginSettingView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
