/*
 * Built for a request that failed on its token. The exception text includes the request URL. After
 * the inherited handling, onError posts a logout to DelayedTaskRunner. Unlike
 * MainKpPhoneChangedError, it sets no flag and calls no listener.
 */
package com.jalrebex.web.merchant.base.net.error;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

import com.jalrebex.web.merchant.base.net.error.base.BaseError;

import thread.DelayedTaskRunner;

import session.UserSession;

public class TokenError extends BaseError {


    public TokenError(@NonNull BaseRequest<?> request) {
        super(new IllegalStateException("Token error! url:" + request.getUrl()));
    }

    @Override
    protected @Nullable String getCustomMessage() {
        return "发生 Token Error 了！";
    }

    @NonNull
    @Override
    public String key() {
        return "TokenError";
    }

    @SuppressLint("CheckResult")
    @Override
    @WorkerThread
    public void onError(@NonNull BaseRequest<?> request,
                        @Nullable ViewActionHost viewActionHost) {
        super.onError(request, viewActionHost);
        // The logout is posted rather than run inline, so onError returns before the logout
        // happens.
        DelayedTaskRunner.Companion.getInstance().post(()->UserSession.getInstance().logout());
    }
}
