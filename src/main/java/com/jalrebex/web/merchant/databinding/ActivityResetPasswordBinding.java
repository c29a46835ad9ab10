/*
 * Binds the reset-password layout to five typed view fields. inflate creates the layout and passes
 * its root to bind. bind looks up each child by id in field order and returns a binding only when
 * all five are present; otherwise it throws a NullPointerException naming the first absent id.
 * getRoot returns the root that bind received.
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClearPhone;

  /**
   * Bound from toolbar_ext_main_view, the id shared with the reset-confirm and area-code bindings.
   */
  @NonNull
  public final ToolbarExt toolbar;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvReset;

  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone, @NonNull ImageView ivClearPhone,
      @NonNull ToolbarExt toolbar, @NonNull TextView tvAreaCode, @NonNull TextView tvReset) {
    this.root = rootView;
    this.etPhone = etPhone;
    this.ivClearPhone = ivClearPhone;
    this.toolbar = toolbar;
    this.tvAreaCode = tvAreaCode;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind. attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Example: if tv_area_code is missing, et_phone, iv_clear_phone and the toolbar were found, id
    // holds tv_area_code, and tv_reset is never checked.
    missingId: {
      id = ViewIds.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ViewIds.iv_clear_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = ViewIds.toolbar_ext_main_view;
      ToolbarExt toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = ViewIds.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, etPhone,
          ivClearPhone, toolbar, tvAreaCode, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
