/*
 * Binds the views that MultiLanguage marks with @BindView and routes clicks on five views, the
 * back icon, the three language rows and the save button, to its onClick. Each clickable view is
 * also kept in a View field of this class, so unbind can remove its listener. The save button gets
 * a listener but no field in the activity. unbind may run only once and clears both the activity's
 * fields and the listeners.
 */
package com.calvirio.boundtick.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvirio.boundtick.R;

public class MultiLanguage_ViewBinding implements Unbinder {
  private MultiLanguage target;

  /**
   * Back icon view, kept so unbind can detach its click listener.
   */
  private View view2131165368;

  /**
   * Chinese row, kept for the same listener cleanup.
   */
  private View view2131165455;

  /**
   * English row, kept for listener cleanup.
   */
  private View view2131165456;

  /**
   * Japanese row, kept for listener cleanup.
   */
  private View view2131165457;

  /**
   * Save button, held only here because the activity has no field for it.
   */
  private View view2131165237;

  @UiThread
  public MultiLanguage_ViewBinding(MultiLanguage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiLanguage_ViewBinding(final MultiLanguage target, View source) {
    this.target = target;

    View view;
    // The untyped lookup keeps the raw view for the listener, and castView then checks its type
    // for the field.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onClick'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    view2131165368 = view;
    // ButterKnife's debouncing listener drops further clicks until it is re-enabled on the next
    // main-thread post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_language_ch, "field 'mRlLanguageCh' and method 'onClick'");
    target.mRlLanguageCh = Utils.castView(view, R.id.rl_language_ch, "field 'mRlLanguageCh'", RelativeLayout.class);
    view2131165455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvLanguageCh = Utils.findRequiredViewAsType(source, R.id.iv_language_ch, "field 'mIvLanguageCh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_language_en, "field 'mRlLanguageEn' and method 'onClick'");
    target.mRlLanguageEn = Utils.castView(view, R.id.rl_language_en, "field 'mRlLanguageEn'", RelativeLayout.class);
    view2131165456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvLanguageEn = Utils.findRequiredViewAsType(source, R.id.iv_language_en, "field 'mIvLanguageEn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_language_ja, "field 'mRlLanguageJa' and method 'onClick'");
    target.mRlLanguageJa = Utils.castView(view, R.id.rl_language_ja, "field 'mRlLanguageJa'", RelativeLayout.class);
    view2131165457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvLanguageJa = Utils.findRequiredViewAsType(source, R.id.iv_language_ja, "field 'mIvLanguageJa'", ImageView.class);
    // Only a listener is attached here, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131165237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiLanguage target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRlLayoutTitle = null;
    target.mRlLanguageCh = null;
    target.mIvLanguageCh = null;
    target.mRlLanguageEn = null;
    target.mIvLanguageEn = null;
    target.mRlLanguageJa = null;
    target.mIvLanguageJa = null;

    // Removing the listeners drops the view references to this binding and, through it, to the
    // activity.
    view2131165368.setOnClickListener(null);
    view2131165368 = null;
    view2131165455.setOnClickListener(null);
    view2131165455 = null;
    view2131165456.setOnClickListener(null);
    view2131165456 = null;
    view2131165457.setOnClickListener(null);
    view2131165457 = null;
    view2131165237.setOnClickListener(null);
    view2131165237 = null;
  }
}
