/*
 * Binds the area-code selection layout to its QuickIndexView, RecyclerView and toolbar. inflate
 * builds the layout and passes the root to bind. bind looks up the three children by id in that
 * order and throws a NullPointerException naming the first one that is absent. getRoot returns the
 * ConstraintLayout given to bind.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrotix.panda.android.lib.toolbar.ToolbarExt;
import com.jalrebex.web.merchant.base.widget.QuickIndexView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ActivitySelectAreaCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final QuickIndexView qivLetter;

  @NonNull
  public final RecyclerView rvCountry;

  /**
   * Bound from toolbar_ext_main_view, the same id the two reset bindings use.
   */
  @NonNull
  public final ToolbarExt toolbar;

  private ActivitySelectAreaCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickIndexView qivLetter, @NonNull RecyclerView rvCountry,
      @NonNull ToolbarExt toolbar) {
    this.root = rootView;
    this.qivLetter = qivLetter;
    this.rvCountry = rvCountry;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. attachToRoot false makes inflate return
    // the layout root rather than parent.
    View root = inflater.inflate(LayoutIds.activity_select_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = ViewIds.qiv_letter;
      QuickIndexView qivLetter = ViewBindings.findChildViewById(rootView, id);
      if (qivLetter == null) {
        break missingId;
      }

      id = ViewIds.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = ViewIds.toolbar_ext_main_view;
      ToolbarExt toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySelectAreaCodeBinding((ConstraintLayout) rootView, qivLetter,
          rvCountry, toolbar);
    }
    // id holds whichever of qiv_letter, rv_country or toolbar_ext_main_view was first found
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
