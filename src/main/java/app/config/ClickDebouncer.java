/*
 * Decides whether a click repeats the previous one, using one shared record of the last clicked
 * view id and the time of the last accepted click. A click on a different id always passes; a
 * click on the same id passes only once a gap has elapsed, either the view's own Integer tag in
 * milliseconds or 350 ms. Rejected clicks leave the recorded time alone, so the gap counts from
 * the last accepted click.
 */
package app.config;

import android.view.View;

import androidx.annotation.NonNull;

import res.ResIds;

public class ClickDebouncer {

    /**
     * Starts at 0, so a first click on a view with id 0 takes the interval check; with
     * lastClickTime still 0 the gap is huge and it passes.
     */
    private int lastViewId;

    private long lastClickTime;

    public static ClickDebouncer getInstance() {
        return ClickDebouncerHolder.getInstance();
    }

    private void recordClick(int viewId) {
        this.lastViewId = viewId;
        this.lastClickTime = System.currentTimeMillis();
    }

    /**
     * 点击事件是否重复
     */
    public boolean isRepeatClick(@NonNull View view) {

        // 不同组件，每次点击都响应
        if (view.getId() != lastViewId) {
            recordClick(view.getId());
            return false;
        }

        // Per-view override: with a tag of 1000, a second click 800 ms later is reported as a
        // repeat and a click at 1200 ms passes.
        Object tag = view.getTag(ResIds.m_base_click_max_interval);
        if (tag instanceof Integer) {
            if (System.currentTimeMillis() - lastClickTime > (int) tag) {
                recordClick(view.getId());
                return false;
            }
            return true;
        }

        // 同一个组件，
        // 时间间隔不足350毫秒
        if (System.currentTimeMillis() - lastClickTime > 350L) {
            recordClick(view.getId());
            return false;
        }

        return true;
    }

    private static class ClickDebouncerHolder {
        private static ClickDebouncer INSTANCE = new ClickDebouncer();

        static ClickDebouncer getInstance() {
            return INSTANCE;
        }
    }

    private ClickDebouncer() {
    }
}
