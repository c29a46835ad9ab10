/*
 * Wraps the login screen layout in an object that exposes each of its child views as a typed final
 * field. Callers get one either from inflate, which inflates the layout and hands it to bind, or
 * by calling bind on a view that already exists. bind looks up each view by ID once and fails at
 * once if any is absent, so no field is null in a returned instance.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrebex.web.merchant.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot; it is the same object that is stored in
   * motionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final CheckBox cbUserPolicy;

  @NonNull
  public final ConstraintLayout clEnterPassword;

  @NonNull
  public final ConstraintLayout clLoginContent;

  @NonNull
  public final ConstraintLayout clPhoneNumber;

  @NonNull
  public final ConstraintLayout clUserPolicy;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final AutoCompleteTextView etPhone;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivHidePassword;

  @NonNull
  public final ImageView ivLoginHeader;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RelativeLayout rlLoginTitle;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginHelp;

  @NonNull
  public final TextView tvUserPolicy;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityLoginBinding(@NonNull MotionLayout rootView, @NonNull CheckBox cbUserPolicy,
      @NonNull ConstraintLayout clEnterPassword, @NonNull ConstraintLayout clLoginContent,
      @NonNull ConstraintLayout clPhoneNumber, @NonNull ConstraintLayout clUserPolicy,
      @NonNull EditText etPassword, @NonNull AutoCompleteTextView etPhone,
      @NonNull ImageView ivClearPhone, @NonNull ImageView ivHidePassword,
      @NonNull ImageView ivLoginHeader, @NonNull MotionLayout motionLayout,
      @NonNull RelativeLayout rlLoginTitle, @NonNull TextView tvCountry,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLogin, @NonNull TextView tvLoginHelp,
      @NonNull TextView tvUserPolicy) {
    this.rootView = rootView;
    this.cbUserPolicy = cbUserPolicy;
    this.clEnterPassword = clEnterPassword;
    this.clLoginContent = clLoginContent;
    this.clPhoneNumber = clPhoneNumber;
    this.clUserPolicy = clUserPolicy;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClearPhone = ivClearPhone;
    this.ivHidePassword = ivHidePassword;
    this.ivLoginHeader = ivLoginHeader;
    this.motionLayout = motionLayout;
    this.rlLoginTitle = rlLoginTitle;
    this.tvCountry = tvCountry;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginHelp = tvLoginHelp;
    this.tvUserPolicy = tvUserPolicy;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout_ attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root's layout params are resolved against it.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the first view that was
    // missing, and the error message below reports it.
    int id;
    // If every lookup succeeds, control reaches the return inside this block. A null result breaks
    // out to the throw, and the remaining views are not searched.
    missingId: {
      id = R.id.cb_user_policy;
      CheckBox cbUserPolicy = rootView.findViewById(id);
      if (cbUserPolicy == null) {
        break missingId;
      }

      id = R.id.cl_enter_password;
      ConstraintLayout clEnterPassword = rootView.findViewById(id);
      if (clEnterPassword == null) {
        break missingId;
      }

      id = R.id.cl_login_content;
      ConstraintLayout clLoginContent = rootView.findViewById(id);
      if (clLoginContent == null) {
        break missingId;
      }

      id = R.id.cl_phone_number;
      ConstraintLayout clPhoneNumber = rootView.findViewById(id);
      if (clPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cl_user_policy;
      ConstraintLayout clUserPolicy = rootView.findViewById(id);
      if (clUserPolicy == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AutoCompleteTextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = rootView.findViewById(id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.iv_hide_password;
      ImageView ivHidePassword = rootView.findViewById(id);
      if (ivHidePassword == null) {
        break missingId;
      }

      id = R.id.iv_login_header;
      ImageView ivLoginHeader = rootView.findViewById(id);
      if (ivLoginHeader == null) {
        break missingId;
      }

      // The root itself is this view, so there is no lookup. The cast throws ClassCastException if
      // the layout's root is not a MotionLayout.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.rl_login_title;
      RelativeLayout rlLoginTitle = rootView.findViewById(id);
      if (rlLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_help;
      TextView tvLoginHelp = rootView.findViewById(id);
      if (tvLoginHelp == null) {
        break missingId;
      }

      id = R.id.tv_user_policy;
      TextView tvUserPolicy = rootView.findViewById(id);
      if (tvUserPolicy == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is passed twice, once as the
      // root and once as motionLayout.
      return new ActivityLoginBinding((MotionLayout) rootView, cbUserPolicy, clEnterPassword,
          clLoginContent, clPhoneNumber, clUserPolicy, etPassword, etPhone, ivClearPhone,
          ivHidePassword, ivLoginHeader, motionLayout, rlLoginTitle, tvCountry, tvForgetPassword,
          tvLogin, tvLoginHelp, tvUserPolicy);
    }
    // Turns the numeric ID into its full resource name for the message, e.g.
    // com.jalrebex.web.merchant:id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, which surfaces at bind time rather than
    // on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
