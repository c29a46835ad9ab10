/*
 * Adds page tracking to the MVVM fragment base. Each instance keeps one page record, built in
 * onCreate, and reports appear and disappear events to the PageTracker singleton as its visibility
 * changes. A VisibleTracker takes attach, hidden, user-visible-hint, pause and resume signals and
 * fires the listener registered in the constructor. Analytics calls go through a proxy built on
 * first use, which is given getPage as a method reference rather than the record itself. onDestroy
 * removes the page from the tracker.
 */
package com.jalrebex.web.merchant.base.base.fragment.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;

import click.ClickInterceptor;
import click.TrackingClickInterceptor;

import tracking.Interceptor;
import tracking.InterceptorRegistry;

import visibility.VisibleTracker;

import analytics.Analytics;
import analytics.AnalyticsProxy;

import java.util.List;

import albedor.AlbeDor;
import albedor.PageTracker;

public abstract class BaseAnalyticsFragment<TParams extends BaseViewParams, TViewModel extends BaseViewModel<TParams>> extends BaseMvvmFragment<TParams, TViewModel> {

    private final VisibleTracker visibleTracker = new VisibleTracker();

    private AlbeDor page;

    protected Analytics analytics;

    /**
     * Returns an empty string both when the fragment has no arguments and when the key is absent,
     * so the builder never gets null here.
     */
    private String getLaunchPageKey() {
        if (getArguments() != null) {
            return getArguments().getString("key_launch_page", "");
        }
        return "";
    }

    @Override
    public Analytics getAnaly() {
        // Built on first call only, and the interceptors from getTrackers are set at that moment
        // alone.
        if (analytics == null) {
            analytics = new AnalyticsProxy(this::getPage);
            analytics.setInterceptors(getTrackers());
        }
        return analytics;
    }

    /**
     * Override hook. By default every fragment shares the registry singleton's interceptor list.
     */
    @NonNull
    protected List<Interceptor> getTrackers() {
        return InterceptorRegistry.getInstance().getInterceptors();
    }

    @NonNull
    @Override
    protected ClickInterceptor getClickerInterceptor() {
        // Replaces the parent's default with a tracking interceptor. Both getters fill the same
        // field, so whichever instance is stored first is kept.
        if (clickerInterceptor == null) {
            clickerInterceptor = new TrackingClickInterceptor();
        }
        return clickerInterceptor;
    }

    @Override
    public final AlbeDor getPage() {
        return page;
    }

    @Override
    public String getScreenName() {
        return getTagClassName();
    }

    @Override
    public boolean isNeedTrackView() {
        return true;
    }

    /**
     * The listener is registered at construction, before any lifecycle callback, so the setVisible
     * call in onAttach can already report an appear event.
     */
    public BaseAnalyticsFragment() {
        visibleTracker.addCallback(new VisibleTracker.Listener() {
            @Override
            public void onVisible() {
                PageTracker.getInstance().trackPageAppear(BaseAnalyticsFragment.this);
            }

            @Override
            public void onInvisible() {
                PageTracker.getInstance().trackPageDisappear(BaseAnalyticsFragment.this);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attach counts as visible unless a subclass returns false from isTrackOnAttach, which
        // leaves hidden or user-visible-hint changes to turn tracking on.
        visibleTracker.setVisible(isTrackOnAttach());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page currently held (null on the first create) is kept; only without one is a new
        // record built.
        page = PageTracker.createBuilder(this, getScreenName())
                .withLaunchPageKey(getLaunchPageKey())
                .withTrackable(isNeedTrackView())
                .withAlbeDor(page)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Untracking follows super.onDestroy, so the page stays registered while the parent tears
        // down.
        PageTracker.getInstance().untrackPage(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibleTracker.setVisible(!hidden);
    }

    /**
     * Defaults to true; override to skip the appear event on attach, for example for pages that
     * become visible later.
     */
    protected boolean isTrackOnAttach() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded separately from setVisible, so the tracker sees lifecycle
        // state and visibility as two separate inputs.
        visibleTracker.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleTracker.resume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The user-visible hint is a second visibility input next to onHiddenChanged; both write
        // to the same tracker.
        visibleTracker.setVisible(isVisibleToUser);
    }
}
