/*
 * Single hook called after a communication error. It receives the failed request and a host for
 * posting view actions, which may be null.
 */
package com.jalrebex.web.merchant.base.net.error.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

public interface ErrorCallback {

    /**
     * 通信错误后调用。
     */
    void onError(@NonNull BaseRequest<?> requestFactory,
                 @Nullable ViewActionHost viewActionHost);

}
