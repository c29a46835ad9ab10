/*
 * Pass-through screen that shows the reloading layout, starts the LoadingActivity route through
 * NavigationUtils, and finishes at once. New intents are forwarded to Sensors Data push
 * auto-tracking.
 */
package com.jalrebex.web.merchant.base.base.activity.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.navigation.NavigationUtils;

import res.ResLayouts;

public class ReloadingActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.m_base_activity_reloading);
        NavigationUtils.buildPostcard("/app/other/LoadingActivity")
                .greenChannel().navigation();
        // Finishing right after starting the route keeps this screen out of the back stack.
        finish();
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
