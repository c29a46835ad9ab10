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

/**
 * Holds the views of the activity_reset_confirm layout. Each one is looked up once in bind and is
 * never null afterwards, so a layout that lacks any of them fails in bind rather than later when
 * the view is used.
 */
public final class ActivityResetConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout enterCaptchaLayout;

  @NonNull
  public final ConstraintLayout enterPasswordLayout;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView hidePasswordIcon;

  @NonNull
  public final ToolbarExt toolbar;

  @NonNull
  public final TextView passwordRulesText;

  @NonNull
  public final TextView resendCaptchaText;

  @NonNull
  public final TextView resetPasswordText;

  @NonNull
  public final TextView sendCaptchaAccountText;

  @NonNull
  public final TextView sendCaptchaHintText;

  private ActivityResetConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout enterCaptchaLayout, @NonNull ConstraintLayout enterPasswordLayout,
      @NonNull EditText captchaInput, @NonNull EditText passwordInput,
      @NonNull ImageView hidePasswordIcon, @NonNull ToolbarExt toolbar,
      @NonNull TextView passwordRulesText, @NonNull TextView resendCaptchaText,
      @NonNull TextView resetPasswordText, @NonNull TextView sendCaptchaAccountText,
      @NonNull TextView sendCaptchaHintText) {
    this.root = rootView;
    this.enterCaptchaLayout = enterCaptchaLayout;
    this.enterPasswordLayout = enterPasswordLayout;
    this.captchaInput = captchaInput;
    this.passwordInput = passwordInput;
    this.hidePasswordIcon = hidePasswordIcon;
    this.toolbar = toolbar;
    this.passwordRulesText = passwordRulesText;
    this.resendCaptchaText = resendCaptchaText;
    this.resetPasswordText = resetPasswordText;
    this.sendCaptchaAccountText = sendCaptchaAccountText;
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
    // Inflating with attach set to false still lets parent supply layout params, and it returns
    // the layout root itself. Attaching inside inflate would return parent instead, so the root is
    // added by hand below.
    View root = inflater.inflate(LayoutIds.activity_reset_confirm, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break reports the view that was actually
      // missing. Only the first missing view in this order is named.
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
      EditText captchaInput = ViewBindings.findChildViewById(rootView, id);
      if (captchaInput == null) {
        break missingId;
      }

      id = ViewIds.et_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.iv_hide_password;
      ImageView hidePasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (hidePasswordIcon == null) {
        break missingId;
      }

      // This toolbar id is shared with the other bindings shown here, and each of their layouts
      // must carry it.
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
      TextView resendCaptchaText = ViewBindings.findChildViewById(rootView, id);
      if (resendCaptchaText == null) {
        break missingId;
      }

      id = ViewIds.tv_reset_password;
      TextView resetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordText == null) {
        break missingId;
      }

      id = ViewIds.tv_send_captcha_account;
      TextView sendCaptchaAccountText = ViewBindings.findChildViewById(rootView, id);
      if (sendCaptchaAccountText == null) {
        break missingId;
      }

      id = ViewIds.tv_send_captcha_hint;
      TextView sendCaptchaHintText = ViewBindings.findChildViewById(rootView, id);
      if (sendCaptchaHintText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityResetConfirmBinding((ConstraintLayout) rootView, enterCaptchaLayout,
          enterPasswordLayout, captchaInput, passwordInput, hidePasswordIcon, toolbar,
          passwordRulesText, resendCaptchaText, resetPasswordText, sendCaptchaAccountText,
          sendCaptchaHintText);
    }
    // getResourceName gives "package:type/entry", for example "<package>:id/et_captcha" for the
    // first lookup, so the message names the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
