/*
 * Base activity that acts as its own click listener. setClickListenersById looks up each id, skips
 * ids that find no view, and passes each found view to setClickListeners. setClickListeners hands
 * the views to ViewVisibilityUtils.setClickListener together with this activity. onClick here only
 * reports the click to Sensors Data auto-tracking; subclasses replace it.
 */
package com.jalrebex.web.merchant.base.base.activity.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixrotix.panda.android.lib.tool.ViewVisibilityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void setClickListenersById(@IdRes int... ids) {
        // A null varargs array is tolerated and does nothing, and ids that find no view in the
        // layout are skipped without error.
        if (ids != null) {
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    setClickListeners(view);
                }
            }
        }
    }

    protected void setClickListeners(@NonNull View... views) {
        ViewVisibilityUtils.setClickListener(this, views);
    }
}
