// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout), which the
// registry does not serve. A FrameLayout around one content view (its first child): a pull down
// at the top of the content starts a refresh, a pull up at its end starts a load-more, and
// autoRefresh starts a refresh when asked. The content is shifted while pulled or busy; there is
// no header or footer view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** Pull distance, in px, past which a release starts the refresh or load-more. */
    private final int triggerDistance;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** The listener is called from the main looper, after this call returns. */
    @Override
    public boolean autoRefresh() {
        if (!autoRefreshAnimationOnly()) {
            return false;
        }
        handler.post(this::notifyRefresh);
        return true;
    }

    @Override
    public boolean autoRefreshAnimationOnly() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        moveTo(RefreshState.Refreshing, triggerDistance);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            moveTo(RefreshState.None, 0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            moveTo(RefreshState.None, 0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View content = getContent();
        return enableRefresh && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContent();
        return enableLoadMore && !noMoreData && loadMoreListener != null && content != null
                && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None && !dragging) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            // Keeps the gesture when nothing below takes it, so the next events can start a drag.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && state == RefreshState.None) {
                downY = event.getY();
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
                onInterceptTouchEvent(event);
            }
            return dragging || super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = (event.getY() - downY) * DRAG_RATE;
                if (offset > 0 && canPullDown()) {
                    moveTo(offset >= triggerDistance ? RefreshState.ReleaseToRefresh
                            : RefreshState.PullDownToRefresh, offset);
                } else if (offset < 0 && canPullUp()) {
                    moveTo(-offset >= triggerDistance ? RefreshState.ReleaseToLoad
                            : RefreshState.PullUpToLoad, offset);
                } else {
                    moveTo(RefreshState.None, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    moveTo(RefreshState.Refreshing, triggerDistance);
                    notifyRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    moveTo(RefreshState.Loading, -triggerDistance);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                } else {
                    moveTo(RefreshState.None, 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void notifyRefresh() {
        if (state == RefreshState.Refreshing && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Moves the content to the new offset in one step, with no animation. SmartRefreshLayout
     * instead animates the content, together with its header or footer view, into and out of the
     * refreshing and loading positions.
     */
    private void moveTo(RefreshState newState, float contentOffset) {
        state = newState;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(contentOffset);
        }
    }
}
