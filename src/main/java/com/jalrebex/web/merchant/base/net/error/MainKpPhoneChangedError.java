/*
 * Handles a change of the main KP phone number by logging the user out and then notifying one
 * registered listener. The static handler and the static triggered flag are shared by every
 * instance. onError sets the flag, posts the logout to DelayedTaskRunner, and, if a handler is
 * registered at that moment, posts its callback 200 ms later. Other code can call consumeTriggered
 * to learn whether this error has fired since the last check.
 */
package com.jalrebex.web.merchant.base.net.error;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

import thread.DelayedTaskRunner;

import com.jalrebex.web.merchant.base.net.error.base.BaseError;

import session.UserSession;

/**
 * 主KP手机号变更检测
 */
public class MainKpPhoneChangedError extends BaseError {

    public interface PhoneChangedCallback {
        void onPhoneChanged();
    }

    @Nullable
    private static PhoneChangedCallback sHandler;
    /**
     * Volatile because onError writes it on a worker thread, while consumeTriggered may be called
     * from another thread.
     */
    private static volatile boolean sTriggered;

    /** 读取并清除触发标志 */
    public static boolean consumeTriggered() {
        boolean result = sTriggered;
        sTriggered = false;
        return result;
    }

    /**
     * Only one handler is held, so a later call replaces the earlier one. Passing null unregisters
     * it.
     */
    public static void setHandler(@Nullable PhoneChangedCallback callback) {
        sHandler = callback;
    }

    public MainKpPhoneChangedError(@NonNull BaseRequest<?> request) {
        super(new IllegalStateException("Main KP phone changed error! url:" + request.getUrl()));
    }

    @Override
    protected @Nullable String getCustomMessage() {
        return "主KP手机号变更，需要重新登录";
    }

    @NonNull
    @Override
    public String key() {
        return "MainKpPhoneChangedError";
    }

    @SuppressLint("CheckResult")
    @Override
    @WorkerThread
    public void onError(@NonNull BaseRequest<?> request,
                        @Nullable ViewActionHost viewActionHost) {
        super.onError(request, viewActionHost);
        // The flag is set before any task is posted, so a consumeTriggered call made right after
        // onError returns already sees true.
        sTriggered = true;

        // 1. 执行登出
        DelayedTaskRunner.Companion.getInstance().post(() -> UserSession.getInstance().logout());

        // 2. 延迟 200ms 后回调处理方
        if (sHandler != null) {
            // The callback is posted after the logout task, 200 ms later, on the same runner.
            DelayedTaskRunner.Companion.getInstance().postDelayed(200L, () -> {
                // sHandler is read again inside the delayed task, so a handler cleared during the
                // 200 ms wait is not called.
                PhoneChangedCallback handler = sHandler;
                if (handler != null) {
                    handler.onPhoneChanged();
                }
            });
        }
    }
}
