/*
 * Built from a Retrofit response whose status the caller treats as a failure. The response is kept
 * so onError can post a user-facing MessageAction that includes the HTTP code. For example, a 503
 * response shows "connection error! code：503".
 */
package com.jalrebex.web.merchant.base.net.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

import com.jalrebex.web.merchant.base.net.error.base.BaseError;

import pageaction.MessageAction;

import retrofit2.Response;

public class ResponseCodeError extends BaseError {

    /**
     * Held only so that onError can read code(). Nothing else is taken from the response.
     */
    private final @NonNull Response<?> response;

    public ResponseCodeError(@NonNull Response<?> response) {
        super(new IllegalStateException("通信错误！response.code：" + response.code()));
        this.response = response;
    }

    @NonNull
    @Override
    public String key() {
        return "ResponseCodeError";
    }

    @Override
    @WorkerThread
    public void onError(@NonNull BaseRequest<?> request,
                        @Nullable ViewActionHost viewActionHost) {

        super.onError(request, viewActionHost);

        ViewActionHost.postViewAction(viewActionHost,
                new MessageAction("connection error! code：" + response.code()));
    }
}
