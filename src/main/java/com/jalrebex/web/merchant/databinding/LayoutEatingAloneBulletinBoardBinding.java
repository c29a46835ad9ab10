/*
 * Implements ViewBinding with getRoot returning the ConstraintLayout kept in rootLayout; it
 * declares no inflate or bind method.
 */
package com.jalrebex.web.merchant.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutEatingAloneBulletinBoardBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

}
