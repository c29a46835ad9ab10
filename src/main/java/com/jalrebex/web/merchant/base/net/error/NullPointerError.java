/*
 * Wraps the given text in a NullPointerException. onError logs the key and message through
 * ExceptionUtils and shows nothing to the user.
 */
package com.jalrebex.web.merchant.base.net.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.network.ViewActionHost;
import app.request2.BaseRequest;

import com.ixrotix.panda.android.lib.tool.ExceptionUtils;
import com.jalrebex.web.merchant.base.net.error.base.BaseError;

public class NullPointerError extends BaseError {

    public NullPointerError(@NonNull String msg) {
        super(new NullPointerException(msg));
    }

    @NonNull
    @Override
    public String key() {
        return "NullError";
    }


    @Override
    @WorkerThread
    public void onError(@NonNull BaseRequest<?> request,
                        @Nullable ViewActionHost viewActionHost) {

        super.onError(request, viewActionHost);

        // This class does not override getCustomMessage, so the logged text is whatever the
        // inherited getMessage returns.
        final String msg = getMessage();
        ExceptionUtils.log(key() + " -> " + msg);
    }

}
