/*
 * Binds the fragment_reservation_order_list layout, holding its ConstraintLayout root, a
 * RecyclerView and a SmartRefreshLayout. Unlike the other list bindings, these are found through
 * rv_order_list and srl_order_list. inflate creates the tree and passes it to bind. bind returns a
 * binding only when both ids resolve and throws otherwise.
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

public final class FragmentReservationOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final SmartRefreshLayout srlOrderList;

  private FragmentReservationOrderListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvOrderList, @NonNull SmartRefreshLayout srlOrderList) {
    this.rootLayout = rootLayout;
    this.rvOrderList = rvOrderList;
    this.srlOrderList = srlOrderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentReservationOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The returned root is the layout's own view,
    // which is added to parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_reservation_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationOrderListBinding bind(@NonNull View rootView) {
    int id;
    // A missing rv_order_list breaks out with id set to it, so srl_order_list is not checked. A
    // missing srl_order_list alone leaves id at srl_order_list.
    missingId: {
      id = ViewIds.rv_order_list;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = ViewIds.srl_order_list;
      SmartRefreshLayout srlOrderList = ViewBindings.findChildViewById(rootView, id);
      if (srlOrderList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentReservationOrderListBinding((ConstraintLayout) rootView, rvOrderList,
          srlOrderList);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
