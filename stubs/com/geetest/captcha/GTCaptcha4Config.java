// Stand-in for the GeeTest captcha 4 SDK (com.geetest.captcha), which the registry does not
// serve: the settings a client is made with. The stand-in client shows no captcha, so none of
// them has an effect.
package com.geetest.captcha;

import android.app.Dialog;

public class GTCaptcha4Config {

    /** Told of the captcha dialog before it shows. The stand-in client shows none. */
    public interface DialogShowListener {
        void actionBeforeDialogShow(Dialog dialog);
    }

    private GTCaptcha4Config() {
    }

    public static class Builder {

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            return this;
        }

        public Builder setLanguage(String language) {
            return this;
        }

        public Builder setDialogShowListener(DialogShowListener listener) {
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config();
        }
    }
}
