/*
 * Binds the fragment_new_order_list layout by holding its ConstraintLayout root plus a
 * RecyclerView and a SmartRefreshLayout found by id. inflate builds the view tree and delegates to
 * bind, which is also usable on a tree inflated elsewhere. bind returns an instance only when both
 * children exist, and throws otherwise.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentNewOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final SmartRefreshLayout srlOrder;

  private FragmentNewOrderListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvOrder, @NonNull SmartRefreshLayout srlOrder) {
    this.rootLayout = rootLayout;
    this.rvOrder = rvOrder;
    this.srlOrder = srlOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while still returning the inflated root, not the parent. That root is then attached only if
    // requested.
    View root = inflater.inflate(LayoutIds.fragment_new_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOrderListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it at the failing id. If rv_order
    // is present but srl_order is absent, the message names srl_order.
    missingId: {
      id = ViewIds.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = ViewIds.srl_order;
      SmartRefreshLayout srlOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlOrder == null) {
        break missingId;
      }

      // The private constructor is reached only here, after every lookup succeeded, so each public
      // field is non-null.
      return new FragmentNewOrderListBinding((ConstraintLayout) rootView, rvOrder, srlOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
