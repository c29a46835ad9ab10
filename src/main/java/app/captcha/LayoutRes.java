package app.captcha;

import com.jalrebex.web.merchant.R;

/**
 * Layout of the image captcha dialog, as R names it.
 */
public final class LayoutRes {

    public static final int dialog_fragment_image_guard = R.layout.dialog_fragment_image_guard;

    private LayoutRes() {
    }
}
