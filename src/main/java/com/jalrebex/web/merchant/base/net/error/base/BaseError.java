package com.jalrebex.web.merchant.base.net.error.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

/**
 * A failed request as the caller's stream sees it. The network layer calls onError once on the
 * worker thread before the error reaches the subscriber; each type adds what the user should see.
 */
public abstract class BaseError extends Exception implements ErrorCallback {

    public BaseError(@Nullable Throwable throwable) {
        super(throwable);
    }

    /**
     * A message of the error's own, or null to use the cause's.
     */
    @Nullable
    protected String getCustomMessage() {
        return null;
    }

    /**
     * Short name of the error type in logs.
     */
    @NonNull
    public abstract String key();

    @Nullable
    @Override
    public String getMessage() {
        final String custom = getCustomMessage();
        if (custom != null) {
            return custom;
        }
        return getCause() != null ? getCause().getMessage() : super.getMessage();
    }

    @Override
    @WorkerThread
    public void onError(@NonNull BaseRequest<?> request,
                        @Nullable ViewActionHost viewActionHost) {
        ExceptionUtils.log(key(), getMessage() + " url:" + request.getUrl());
    }
}
