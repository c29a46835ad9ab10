/*
 * Binds the fragment_order_list_container layout: an included banner wrapped in its own binding, a
 * RecyclerView, a TabLayout and a ViewPager under a ConstraintLayout root. inflate produces the
 * tree and calls bind. bind checks the four ids in order, wraps the include as soon as it is
 * found, and throws with the name of the first absent id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentOrderListContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the banner's children through
   * it.
   */
  @NonNull
  public final LayoutNormalHomeBannerBinding homeBanner;

  @NonNull
  public final RecyclerView messageMarquee;

  @NonNull
  public final TabLayout orderTabs;

  @NonNull
  public final ViewPager orderPager;

  private FragmentOrderListContainerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutNormalHomeBannerBinding homeBanner, @NonNull RecyclerView messageMarquee,
      @NonNull TabLayout orderTabs, @NonNull ViewPager orderPager) {
    this.rootLayout = rootLayout;
    this.homeBanner = homeBanner;
    this.messageMarquee = messageMarquee;
    this.orderTabs = orderTabs;
    this.orderPager = orderPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOrderListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root for bind. The view is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_order_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is looked up first. If it is absent, the message names include_home_banner and
      // no other id is checked.
      id = ViewIds.include_home_banner;
      View homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a missing rv_message_marquee, tl_order or vp_order.
      LayoutNormalHomeBannerBinding binding_homeBanner = LayoutNormalHomeBannerBinding.bind(homeBanner);

      id = ViewIds.rv_message_marquee;
      RecyclerView messageMarquee = ViewBindings.findChildViewById(rootView, id);
      if (messageMarquee == null) {
        break missingId;
      }

      id = ViewIds.tl_order;
      TabLayout orderTabs = ViewBindings.findChildViewById(rootView, id);
      if (orderTabs == null) {
        break missingId;
      }

      id = ViewIds.vp_order;
      ViewPager orderPager = ViewBindings.findChildViewById(rootView, id);
      if (orderPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentOrderListContainerBinding((ConstraintLayout) rootView, binding_homeBanner,
          messageMarquee, orderTabs, orderPager);
    }
    // Reached only through a break, with id still set to the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
