// Stand-in for the GeeTest captcha 4 SDK (com.geetest.captcha), which the registry does not
// serve: the type of the WebView its dialog would hold. The stand-in client never creates one.
package com.geetest.captcha.views;

import android.content.Context;
import android.webkit.WebView;

public class GTC4WebView extends WebView {

    public GTC4WebView(Context context) {
        super(context);
    }
}
