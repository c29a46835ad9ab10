/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes typed references to its
 * banner and its close image. bind looks up the two required children in a fixed order. On the
 * first miss it leaves the labeled block with id still holding that child's resource, and it
 * throws with the resource's name.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import app.res2.ViewIds;

public final class LayoutNormalHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerClose;

  private LayoutNormalHomeBannerBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull ImageView bannerClose) {
    this.root = root;
    this.banner = banner;
    this.bannerClose = bannerClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNormalHomeBannerBinding bind(@NonNull View rootView) {
    // id holds the resource of the first required child that was not found
    int id;
    missingId: {
      id = ViewIds.banner_home;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        // Breaking out skips the remaining lookups, so the error always names the first child that
        // was missing.
        break missingId;
      }

      id = ViewIds.iv_banner_close;
      ImageView bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutNormalHomeBannerBinding((ConstraintLayout) rootView, banner, bannerClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
