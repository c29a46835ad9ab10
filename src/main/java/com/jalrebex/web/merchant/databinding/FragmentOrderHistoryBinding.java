/*
 * Binds the fragment_order_history layout, exposing nine children of its ConstraintLayout root:
 * calendar tab, today and yesterday radio buttons, date layout, history list with its refresh
 * layout, a text view and two plain views. inflate creates the tree and hands its root to bind.
 * bind resolves each child by id in a fixed order and constructs the binding only after all nine
 * are found; the first absent id ends the search with an exception.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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

public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout tabCalendarLayout;

  @NonNull
  public final RadioButton rbTabToday;

  @NonNull
  public final RadioButton rbTabYesterday;

  @NonNull
  public final RelativeLayout orderDateLayout;

  @NonNull
  public final RecyclerView rvOrderHistory;

  @NonNull
  public final SmartRefreshLayout srlOrderHistory;

  @NonNull
  public final TextView tvTabCalendar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vCalendarPopupMask;

  @NonNull
  public final View vDateAnchor;

  private FragmentOrderHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout tabCalendarLayout, @NonNull RadioButton rbTabToday,
      @NonNull RadioButton rbTabYesterday, @NonNull RelativeLayout orderDateLayout,
      @NonNull RecyclerView rvOrderHistory, @NonNull SmartRefreshLayout srlOrderHistory,
      @NonNull TextView tvTabCalendar, @NonNull View vCalendarPopupMask, @NonNull View vDateAnchor) {
    this.rootLayout = rootLayout;
    this.tabCalendarLayout = tabCalendarLayout;
    this.rbTabToday = rbTabToday;
    this.rbTabYesterday = rbTabYesterday;
    this.orderDateLayout = orderDateLayout;
    this.rvOrderHistory = rvOrderHistory;
    this.srlOrderHistory = srlOrderHistory;
    this.tvTabCalendar = tvTabCalendar;
    this.vCalendarPopupMask = vCalendarPopupMask;
    this.vDateAnchor = vDateAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is the layout's own top view for bind's cast;
    // it is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor and reaches the throw with id set to the view that
    // failed. Lookups stop at the first null, so later ids are never checked in that case.
    missingId: {
      // Lookups run in this order: ll_tab_calendar, rb_tab_today, rb_tab_yesterday, rl_order_date,
      // rv_order_history, srl_order_history, tv_tab_calendar, v_calendar_popup_mask,
      // v_date_anchor.
      id = ViewIds.ll_tab_calendar;
      LinearLayout tabCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabCalendarLayout == null) {
        break missingId;
      }

      id = ViewIds.rb_tab_today;
      RadioButton rbTabToday = ViewBindings.findChildViewById(rootView, id);
      if (rbTabToday == null) {
        break missingId;
      }

      id = ViewIds.rb_tab_yesterday;
      RadioButton rbTabYesterday = ViewBindings.findChildViewById(rootView, id);
      if (rbTabYesterday == null) {
        break missingId;
      }

      id = ViewIds.rl_order_date;
      RelativeLayout orderDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderDateLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_order_history;
      RecyclerView rvOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderHistory == null) {
        break missingId;
      }

      id = ViewIds.srl_order_history;
      SmartRefreshLayout srlOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (srlOrderHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_calendar;
      TextView tvTabCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCalendar == null) {
        break missingId;
      }

      id = ViewIds.v_calendar_popup_mask;
      View vCalendarPopupMask = ViewBindings.findChildViewById(rootView, id);
      if (vCalendarPopupMask == null) {
        break missingId;
      }

      id = ViewIds.v_date_anchor;
      View vDateAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vDateAnchor == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new FragmentOrderHistoryBinding((ConstraintLayout) rootView, tabCalendarLayout,
          rbTabToday, rbTabYesterday, orderDateLayout, rvOrderHistory, srlOrderHistory, tvTabCalendar,
          vCalendarPopupMask, vDateAnchor);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable. If rb_tab_yesterday were missing, it would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
