/*
 * Represents a failed exchange in which no usable response arrived. After the inherited handling,
 * onError posts a MessageAction to the view host carrying the localized network_error string. The
 * Chinese custom message is only internal text and is not what the user sees.
 */
package com.jalrebex.web.merchant.base.net.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

import com.jalrebex.web.merchant.base.net.error.base.BaseError;

import pageaction.MessageAction;

import res.ResStrings;

import app.context.AppContext;

public class NetworkFailureError extends BaseError {

    public NetworkFailureError(Throwable throwable) {
        super(throwable);
    }

    @Override
    protected @Nullable String getCustomMessage() {
        return "通信有问题，如：无网络、服务器链接不上等。";
    }

    @NonNull
    @Override
    public String key() {
        return "ResultError";
    }


    @Override
    @WorkerThread
    public void onError(@NonNull BaseRequest<?> request,
                        @Nullable ViewActionHost viewActionHost) {

        super.onError(request, viewActionHost);

        // The host may be null here. The static postViewAction receives it unchanged, so this
        // class never dereferences it.
        ViewActionHost.postViewAction(viewActionHost,
                new MessageAction(AppContext.getContext().getString(ResStrings.network_error)));

    }

}
