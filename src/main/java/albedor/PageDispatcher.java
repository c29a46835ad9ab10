/*
 * Keeps the StatsSender and optional logger it was created with, plus the current TrackListener.
 * PageTracker builds one lazily, reads the listener on each page event and skips dispatch while
 * none is set.
 */
package albedor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import trackstats.StatsSender;
import logging.Logger;

/**
 * 页面跟踪事件分发器
 */
public class PageDispatcher {

    /**
     * 公共参数提供者
     */
    @NonNull
    private final StatsSender statsSender;
    /**
     * 页面事件监听
     */
    private TrackListener listener;
    /**
     * 页面跟踪 log，null 表示不需要记录日志
     */
    @Nullable
    private Logger logger;


    public PageDispatcher(@NonNull StatsSender statsSender, @Nullable Logger logger) {
        this.statsSender = statsSender;
        this.logger = logger;
    }


    @Nullable
    TrackListener getListener() {
        return listener;
    }

    void setListener(@NonNull TrackListener listener) {
        this.listener = listener;
    }
}
