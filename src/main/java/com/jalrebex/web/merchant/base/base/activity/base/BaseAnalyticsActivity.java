/*
 * Adds page-view tracking on top of the MVVM base activity. After the parent's setup,
 * initWithBundle builds a page record from the screen name, the launch-page key and the trackable
 * flag, and keeps it in pageInfo. The lazily created AnalyticsProxy reads that record through
 * getPage. PageTracker is told when the page appears on resume, disappears on pause and is
 * untracked after destroy. Clicks are routed through a TrackingClickInterceptor.
 */
package com.jalrebex.web.merchant.base.base.activity.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

import tracking.Interceptor;
import tracking.InterceptorRegistry;

import analytics.Analytics;
import analytics.AnalyticsProxy;

import click.ClickInterceptor;
import click.TrackingClickInterceptor;

import albedor.AlbeDor;
import albedor.PageTracker;

import java.util.List;

public abstract class BaseAnalyticsActivity<TParams extends BaseViewParams, TViewModel extends BaseViewModel<TParams>>
        extends BaseMvvmActivity<TParams, TViewModel> {

    protected Analytics analytics;

    private AlbeDor pageInfo;

    @Override
    public final void initWithBundle(@NonNull Bundle bundle) {
        super.initWithBundle(bundle);
        // On the first call pageInfo is still null, so a new record is built; a later call keeps
        // the record. The launch page defaults to an empty string when the bundle lacks it.
        pageInfo = PageTracker.createBuilder(this, getScreenName())
                .withLaunchPageKey(bundle.getString("key_launch_page", ""))
                .withTrackable(isNeedTrackView())
                .withAlbeDor(pageInfo)
                .build();
    }

    @Override
    protected void onPostDestroy() {
        super.onPostDestroy();
        // Runs only after a normal initialization, because the parent skips onPostDestroy for a
        // redirected page, which never built pageInfo.
        PageTracker.getInstance().untrackPage(this);
    }

    @NonNull
    protected List<Interceptor> getAnalyticsListeners() {
        return InterceptorRegistry.getInstance().getInterceptors();
    }

    @Override
    public Analytics getAnaly() {
        if (analytics == null) {
            // The method reference calls getPage on each use rather than capturing the record, so
            // a proxy created before initWithBundle still sees the record built later.
            analytics = new AnalyticsProxy(this::getPage);
            analytics.setInterceptors(getAnalyticsListeners());
        }
        return analytics;
    }

    @Override
    public AlbeDor getPage() {
        return pageInfo;
    }

    @Override
    public String getScreenName() {
        return getTagClassName();
    }

    @Override
    public boolean isNeedTrackView() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        PageTracker.getInstance().trackPageDisappear(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        PageTracker.getInstance().trackPageAppear(this);
    }

    @Override
    @NonNull
    protected ClickInterceptor getClickHandler() {
        if (clickHandler == null) {
            // Replaces the parent's DefaultClickInterceptor, and the parent's onClick picks this
            // up because it always goes through getClickHandler.
            clickHandler = new TrackingClickInterceptor();
        }
        return clickHandler;
    }
}
