/*
 * Re-exports four R.id constants under their R names, so the captcha dialog's views are reached
 * through IdRes.
 */
package app.captcha;

import com.jalrebex.web.merchant.R;

/**
 * View ids of the image captcha dialog, as R names them.
 */
public final class IdRes {

    public static final int captcha_verify_dialog_btn_verify = R.id.captcha_verify_dialog_btn_verify;
    public static final int captcha_verify_dialog_et_verify_code = R.id.captcha_verify_dialog_et_verify_code;
    public static final int captcha_verify_dialog_iv_verify_code = R.id.captcha_verify_dialog_iv_verify_code;
    public static final int captcha_verify_dialog_tv_refresh_code = R.id.captcha_verify_dialog_tv_refresh_code;

    /**
     * Private: the class holds constants only.
     */
    private IdRes() {
    }
}
