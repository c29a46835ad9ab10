/*
 * Binds the fragment_pay_in_store_order_list layout: two LinearLayouts, a RecyclerView inside a
 * SmartRefreshLayout, six TextViews and one plain View, all under a ConstraintLayout root. inflate
 * creates the tree and hands it to bind. bind resolves the eleven children one by one and returns
 * a binding only when every lookup succeeds. The first absent id is reported in a
 * NullPointerException naming that resource.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentPayInStoreOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout llPayInStoreSummary;

  @NonNull
  public final RecyclerView rvPayInStoreOrder;

  @NonNull
  public final SmartRefreshLayout srlPayInStoreOrder;

  /**
   * Field names differ from some ids: this field is bound to tv_pay_in_store_bill_amount_label,
   * orderCountLabel to tv_pay_in_store_order_count_label, filterLayout to ll_pay_in_store_filter
   * and dateDash to v_pay_in_store_date_dash.
   */
  @NonNull
  public final TextView billAmountLabel;

  @NonNull
  public final TextView tvPayInStoreBillAmountValue;

  @NonNull
  public final TextView tvPayInStoreEndDate;

  @NonNull
  public final TextView orderCountLabel;

  @NonNull
  public final TextView tvPayInStoreOrderCountValue;

  @NonNull
  public final TextView tvPayInStoreStartDate;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dateDash;

  /**
   * The constructor is private, so instances come only from bind after all eleven lookups returned
   * non-null. Arguments arrive in the same order bind finds them.
   */
  private FragmentPayInStoreOrderListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout llPayInStoreSummary,
      @NonNull RecyclerView rvPayInStoreOrder, @NonNull SmartRefreshLayout srlPayInStoreOrder,
      @NonNull TextView billAmountLabel, @NonNull TextView tvPayInStoreBillAmountValue,
      @NonNull TextView tvPayInStoreEndDate, @NonNull TextView orderCountLabel,
      @NonNull TextView tvPayInStoreOrderCountValue, @NonNull TextView tvPayInStoreStartDate, @NonNull View dateDash) {
    this.rootLayout = rootLayout;
    this.filterLayout = filterLayout;
    this.llPayInStoreSummary = llPayInStoreSummary;
    this.rvPayInStoreOrder = rvPayInStoreOrder;
    this.srlPayInStoreOrder = srlPayInStoreOrder;
    this.billAmountLabel = billAmountLabel;
    this.tvPayInStoreBillAmountValue = tvPayInStoreBillAmountValue;
    this.tvPayInStoreEndDate = tvPayInStoreEndDate;
    this.orderCountLabel = orderCountLabel;
    this.tvPayInStoreOrderCountValue = tvPayInStoreOrderCountValue;
    this.tvPayInStoreStartDate = tvPayInStoreStartDate;
    this.dateDash = dateDash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPayInStoreOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which bind casts. parent is used for
    // layout params and receives the view only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_pay_in_store_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayInStoreOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here with id left at the failing id. If ll_pay_in_store_filter
    // is found but ll_pay_in_store_summary is not, id equals ViewIds.ll_pay_in_store_summary at
    // the throw, and the later nine ids are never looked up.
    missingId: {
      // Order of lookups: filter, summary, list, refresh layout, bill label, bill value, end date,
      // count label, count value, start date, date dash.
      id = ViewIds.ll_pay_in_store_filter;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_pay_in_store_summary;
      LinearLayout llPayInStoreSummary = ViewBindings.findChildViewById(rootView, id);
      if (llPayInStoreSummary == null) {
        break missingId;
      }

      id = ViewIds.rv_pay_in_store_order;
      RecyclerView rvPayInStoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvPayInStoreOrder == null) {
        break missingId;
      }

      id = ViewIds.srl_pay_in_store_order;
      SmartRefreshLayout srlPayInStoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (srlPayInStoreOrder == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_in_store_bill_amount_label;
      TextView billAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (billAmountLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_in_store_bill_amount_value;
      TextView tvPayInStoreBillAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInStoreBillAmountValue == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_in_store_end_date;
      TextView tvPayInStoreEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInStoreEndDate == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_in_store_order_count_label;
      TextView orderCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderCountLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_in_store_order_count_value;
      TextView tvPayInStoreOrderCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInStoreOrderCountValue == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_in_store_start_date;
      TextView tvPayInStoreStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInStoreStartDate == null) {
        break missingId;
      }

      id = ViewIds.v_pay_in_store_date_dash;
      View dateDash = ViewBindings.findChildViewById(rootView, id);
      if (dateDash == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentPayInStoreOrderListBinding((ConstraintLayout) rootView, filterLayout,
          llPayInStoreSummary, rvPayInStoreOrder, srlPayInStoreOrder, billAmountLabel, tvPayInStoreBillAmountValue, tvPayInStoreEndDate,
          orderCountLabel, tvPayInStoreOrderCountValue, tvPayInStoreStartDate, dateDash);
    }
    // getResourceName renders the numeric id as package:type/entry, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
