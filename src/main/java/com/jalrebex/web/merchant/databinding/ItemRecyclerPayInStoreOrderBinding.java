/*
 * Implements ViewBinding with getRoot returning the LinearLayout kept in rootLayout; it declares
 * no inflate or bind method.
 */
package com.jalrebex.web.merchant.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerPayInStoreOrderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

}
