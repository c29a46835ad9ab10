/*
 * Binds the reset-confirm layout to typed view fields. inflate creates the layout and passes its
 * root to bind. bind looks up eleven child views by id in a fixed order, then either builds the
 * binding or throws an error naming the first id it could not find. Callers read widgets through
 * the final fields instead of calling findViewById, and getRoot returns the same ConstraintLayout
 * that bind received.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivityResetConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from cl_enter_captcha; enterPasswordLayout below comes from cl_enter_password.
   */
  @NonNull
  public final ConstraintLayout enterCaptchaLayout;

  @NonNull
  public final ConstraintLayout enterPasswordLayout;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivHidePassword;

  /**
   * Bound from toolbar_ext_main_view, the same id the reset-password and area-code bindings use
   * for their toolbars.
   */
  @NonNull
  public final ToolbarExt toolbar;

  /**
   * Bound from tv_password_rules and, like sendCaptchaHintText (tv_send_captcha_hint), named
   * differently from its id, so search by id when tracing it to the layout.
   */
  @NonNull
  public final TextView passwordRulesText;

  @NonNull
  public final TextView tvResendCaptcha;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvSendCaptchaAccount;

  @NonNull
  public final TextView sendCaptchaHintText;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityResetConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout enterCaptchaLayout, @NonNull ConstraintLayout enterPasswordLayout,
      @NonNull EditText etCaptcha, @NonNull EditText etPassword,
      @NonNull ImageView ivHidePassword, @NonNull ToolbarExt toolbar,
      @NonNull TextView passwordRulesText, @NonNull TextView tvResendCaptcha,
      @NonNull TextView tvResetPassword, @NonNull TextView tvSendCaptchaAccount,
      @NonNull TextView sendCaptchaHintText) {
    this.root = rootView;
    this.enterCaptchaLayout = enterCaptchaLayout;
    this.enterPasswordLayout = enterPasswordLayout;
    this.etCaptcha = etCaptcha;
    this.etPassword = etPassword;
    this.ivHidePassword = ivHidePassword;
    this.toolbar = toolbar;
    this.passwordRulesText = passwordRulesText;
    this.tvResendCaptcha = tvResendCaptcha;
    this.tvResetPassword = tvResetPassword;
    this.tvSendCaptchaAccount = tvSendCaptchaAccount;
    this.sendCaptchaHintText = sendCaptchaHintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityResetConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent still supplies layout parameters but inflate returns the
    // layout's own root, which bind needs. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_reset_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order and the first null stops the rest. For example, if et_captcha is
    // absent, cl_enter_captcha and cl_enter_password were found, id holds et_captcha, and the last
    // eight ids are never checked.
    missingId: {
      id = ViewIds.cl_enter_captcha;
      ConstraintLayout enterCaptchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterCaptchaLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_enter_password;
      ConstraintLayout enterPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordLayout == null) {
        break missingId;
      }

      id = ViewIds.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = ViewIds.iv_hide_password;
      ImageView ivHidePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivHidePassword == null) {
        break missingId;
      }

      id = ViewIds.toolbar_ext_main_view;
      ToolbarExt toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tv_password_rules;
      TextView passwordRulesText = ViewBindings.findChildViewById(rootView, id);
      if (passwordRulesText == null) {
        break missingId;
      }

      id = ViewIds.tv_resend_captcha;
      TextView tvResendCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCaptcha == null) {
        break missingId;
      }

      id = ViewIds.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = ViewIds.tv_send_captcha_account;
      TextView tvSendCaptchaAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCaptchaAccount == null) {
        break missingId;
      }

      id = ViewIds.tv_send_captcha_hint;
      TextView sendCaptchaHintText = ViewBindings.findChildViewById(rootView, id);
      if (sendCaptchaHintText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though every child was found.
      return new ActivityResetConfirmBinding((ConstraintLayout) rootView, enterCaptchaLayout,
          enterPasswordLayout, etCaptcha, etPassword, ivHidePassword, toolbar,
          passwordRulesText, tvResendCaptcha, tvResetPassword, tvSendCaptchaAccount,
          sendCaptchaHintText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
