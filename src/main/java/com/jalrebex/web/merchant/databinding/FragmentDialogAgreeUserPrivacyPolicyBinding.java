/*
 * Binds a dialog layout to typed fields: a content text, negative and positive text views, and two
 * divider views. inflate builds the layout and passes its root to bind. bind looks up the five
 * children by id in field order and either returns the binding or throws a NullPointerException
 * naming the first id it could not find. The root must be a ConstraintLayout, and getRoot returns
 * it.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentDialogAgreeUserPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView tvNormalPromptContent;

  @NonNull
  public final TextView tvNormalPromptNegative;

  @NonNull
  public final TextView tvNormalPromptPositive;

  /**
   * Typed only as View, bound from v_divider_horizontal; dividerVertical below comes from
   * v_divider_vertical.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  /**
   * Private: only bind constructs this, after every lookup has succeeded.
   */
  private FragmentDialogAgreeUserPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNormalPromptContent, @NonNull TextView tvNormalPromptNegative,
      @NonNull TextView tvNormalPromptPositive, @NonNull View dividerHorizontal,
      @NonNull View dividerVertical) {
    this.root = rootView;
    this.tvNormalPromptContent = tvNormalPromptContent;
    this.tvNormalPromptNegative = tvNormalPromptNegative;
    this.tvNormalPromptPositive = tvNormalPromptPositive;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogAgreeUserPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. Passing attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_dialog_agree_user_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAgreeUserPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Example: if v_divider_horizontal is missing, the three text views were found, id holds
    // v_divider_horizontal, and v_divider_vertical is never checked.
    missingId: {
      id = ViewIds.tv_normal_prompt_content;
      TextView tvNormalPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPromptContent == null) {
        break missingId;
      }

      id = ViewIds.tv_normal_prompt_negative;
      TextView tvNormalPromptNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPromptNegative == null) {
        break missingId;
      }

      id = ViewIds.tv_normal_prompt_positive;
      TextView tvNormalPromptPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPromptPositive == null) {
        break missingId;
      }

      id = ViewIds.v_divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = ViewIds.v_divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentDialogAgreeUserPrivacyPolicyBinding((ConstraintLayout) rootView,
          tvNormalPromptContent, tvNormalPromptNegative, tvNormalPromptPositive, dividerHorizontal,
          dividerVertical);
    }
    // The message names only the first missing view; others further down the order may also be
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
