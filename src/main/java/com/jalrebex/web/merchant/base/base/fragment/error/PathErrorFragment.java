/*
 * Plain Fragment registered as a route with an empty path, with no view or logic of its own. Each
 * override calls super first and then reports the same lifecycle or visibility event to the
 * Sensors Data FragmentTrackHelper, so hidden changes, pause, resume, view creation and visibility
 * hints are all tracked.
 */
package com.jalrebex.web.merchant.base.base.fragment.error;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "")
public class PathErrorFragment extends Fragment {
  @SensorsDataInstrumented
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @SensorsDataInstrumented
  @Override
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @SensorsDataInstrumented
  @Override
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @SensorsDataInstrumented
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // super runs first, so the view is fully in place before the helper records it.
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @SensorsDataInstrumented
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Reports the visibility hint after the parent has stored it.
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
