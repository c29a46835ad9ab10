package app.captcha;

import com.jalrebex.web.merchant.R;

/**
 * Style of the image captcha dialog, as R names it.
 */
public final class StyleRes {

    public static final int Captcha_Verify_Theme_BottomSheet_Dialog = R.style.Captcha_Verify_Theme_BottomSheet_Dialog;

    private StyleRes() {
    }
}
