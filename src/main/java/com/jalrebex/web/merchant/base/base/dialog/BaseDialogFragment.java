/*
 * DialogFragment base that forwards pause, resume, hidden, user-visible-hint and view-created
 * events to FragmentTrackHelper for page tracking. It also makes the dialog window fullscreen with
 * cutout support when isFullScreenDialog returns true. That window change happens in onStart,
 * after super.onStart, because it needs getDialog().getWindow(). Subclasses supply both
 * showForResult variants, and show without a tag uses the simple class name.
 */
package com.jalrebex.web.merchant.base.base.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.ResultCallback;

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
  private void adaptNotchScreen() {
    // Does nothing while there is no dialog or no window.
    if (getDialog() == null || getDialog().getWindow() == null) {
      return;
    }
    Window window = getDialog().getWindow();
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

    // The short-edges cutout mode exists only from API 28 (P), so older devices get just the
    // fullscreen flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(attributes);
    }
  }

  /**
   * 是否全屏显示
   */
  protected boolean isFullScreenDialog() {
    return false;
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();

    FragmentTrackHelper.trackFragmentPause(this);
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();

    FragmentTrackHelper.trackFragmentResume(this);
  }

  @CallSuper
  @Override public void onStart() {
    super.onStart();
    // Runs after super.onStart so the dialog window exists; a subclass overriding onStart must
    // call super to keep the fullscreen adjustment.
    if (isFullScreenDialog()) {
      adaptNotchScreen();
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  protected void setOnClickListener(@NonNull View... views) {
    // Registers this fragment as the click listener of each view through ViewVisibilityUtils, so
    // the clicks reach this fragment's onClick.
    ViewVisibilityUtils.setClickListener(this, views);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);

    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  @Override
  public void show(@NonNull FragmentManager transaction, @Nullable String tag) {
    super.show(transaction, tag);
  }

  public void show(@NonNull final FragmentManager fragmentManager) {
    // Tags the transaction with the runtime subclass's simple name, so findFragmentByTag can find
    // it by that name.
    final String className = this.getClass().getSimpleName();
    show(fragmentManager, className);
  }

  public abstract void showForResult(@NonNull final FragmentManager fm, @IntRange(from = 0) int requestCode, @Nullable final ResultCallback callback);

  public abstract void showForResult(@NonNull FragmentManager fm, @Nullable ResultCallback callback);
}
