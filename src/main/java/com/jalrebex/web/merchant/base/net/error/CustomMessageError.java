/*
 * Wraps an optional throwable with an optional caller-supplied message. After the inherited error
 * handling, onError only writes the key and message to the log through ExceptionUtils and shows
 * nothing to the user.
 */
package com.jalrebex.web.merchant.base.net.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.base.net.error.base.BaseError;

public class CustomMessageError extends BaseError {

    private String errorMsg;

    public CustomMessageError(@Nullable Throwable throwable, @Nullable String errorMsg) {
        super(throwable);
        this.errorMsg = errorMsg;
    }

    @Override
    protected @Nullable String getCustomMessage() {
        return errorMsg;
    }

    @NonNull
    @Override
    public String key() {
        return "ExError";
    }


    @Override
    @WorkerThread
    public void onError(@NonNull BaseRequest<?> request,
                        @Nullable ViewActionHost viewActionHost) {

        super.onError(request, viewActionHost);

        // A null errorMsg falls back to the fixed Chinese text, so the log line always carries a
        // message after the "ExError -> " prefix.
        final String msg = getCustomMessage() != null ?
                getCustomMessage() :
                "通信发生异常了！";

        ExceptionUtils.log(key() + " -> " + msg);

    }

}
