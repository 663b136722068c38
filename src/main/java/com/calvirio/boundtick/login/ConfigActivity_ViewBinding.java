/*
 * Connects ConfigActivity's view fields to the views of its layout by id and forwards clicks on
 * the back icon and the save button to the activity's onClick(). All lookups happen once, in the
 * constructor; unbind() reverses them by nulling every field and detaching both listeners. Lookups
 * go through ButterKnife's required-view helpers, which fail at bind time when a view id is absent
 * from the layout.
 */
package com.calvirio.boundtick.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class ConfigActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which uses null here to detect a second call.
   */
  private ConfigActivity target;

  /**
   * Back icon, kept so unbind() can detach its listener.
   */
  private View view7f0700b8;

  /**
   * Save button, kept for the same reason.
   */
  private View view7f070153;

  @UiThread
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Looks views up from the window's decor view, so ConfigActivity must call setContentView
    // before binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    view7f0700b8 = view;
    // Debounced so a quick double tap sends one click; onClick() tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mEtConfigIp = Utils.findRequiredViewAsType(source, R.id.et_config_ip, "field 'mEtConfigIp'", EditText.class);
    target.mEtConfigPort = Utils.findRequiredViewAsType(source, R.id.et_config_port, "field 'mEtConfigPort'", EditText.class);
    target.mEtConfigPortal = Utils.findRequiredViewAsType(source, R.id.et_config_portal, "field 'mEtConfigPortal'", EditText.class);
    target.mEtConfigMerchant = Utils.findRequiredViewAsType(source, R.id.et_config_merchant, "field 'mEtConfigMerchant'", EditText.class);
    target.mCbConfigProxy = Utils.findRequiredViewAsType(source, R.id.cb_config_proxy, "field 'mCbConfigProxy'", CheckBox.class);
    target.mEtConfigProxyIp = Utils.findRequiredViewAsType(source, R.id.et_config_proxy_ip, "field 'mEtConfigProxyIp'", EditText.class);
    target.mEtConfigProxyPort = Utils.findRequiredViewAsType(source, R.id.et_config_proxy_port, "field 'mEtConfigProxyPort'", EditText.class);
    target.mEtConfigProxyUser = Utils.findRequiredViewAsType(source, R.id.et_config_proxy_user, "field 'mEtConfigProxyUser'", EditText.class);
    target.mEtConfigProxyPwd = Utils.findRequiredViewAsType(source, R.id.et_config_proxy_pwd, "field 'mEtConfigProxyPwd'", EditText.class);
    // The same view object serves as both mSysBtn and the click source; castView checks that it is
    // a Button.
    view = Utils.findRequiredView(source, R.id.sys_btn, "field 'mSysBtn' and method 'onClick'");
    target.mSysBtn = Utils.castView(view, R.id.sys_btn, "field 'mSysBtn'", Button.class);
    view7f070153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlProxy = Utils.findRequiredViewAsType(source, R.id.ll_config_proxy, "field 'mLlProxy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mEtConfigIp = null;
    target.mEtConfigPort = null;
    target.mEtConfigPortal = null;
    target.mEtConfigMerchant = null;
    target.mCbConfigProxy = null;
    target.mEtConfigProxyIp = null;
    target.mEtConfigProxyPort = null;
    target.mEtConfigProxyUser = null;
    target.mEtConfigProxyPwd = null;
    target.mSysBtn = null;
    target.mLlProxy = null;

    // Listeners are removed after the fields are cleared; the views are reached through these
    // saved references rather than the nulled fields.
    view7f0700b8.setOnClickListener(null);
    view7f0700b8 = null;
    view7f070153.setOnClickListener(null);
    view7f070153 = null;
  }
}
