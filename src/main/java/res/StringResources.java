/*
 * Repeats the login screens' string ids from R.string under unchanged names, so login code can
 * refer to them through this one holder class; nothing here reads or formats a string, it only
 * passes on the int ids.
 */
package res;

import com.jalrebex.web.merchant.R;

/**
 * Strings of the login screens, as R names them.
 */
public final class StringResources {

    /**
     * The eleven dialog_no_verification_code ids are a confirm, a footer prefix, an instruction
     * and four numbered steps, each step with its own title and desc string.
     */
    public static final int dialog_no_verification_code_confirm = R.string.dialog_no_verification_code_confirm;
    public static final int dialog_no_verification_code_footer_prefix = R.string.dialog_no_verification_code_footer_prefix;
    public static final int dialog_no_verification_code_instruction = R.string.dialog_no_verification_code_instruction;
    public static final int dialog_no_verification_code_step1_desc = R.string.dialog_no_verification_code_step1_desc;
    public static final int dialog_no_verification_code_step1_title = R.string.dialog_no_verification_code_step1_title;
    public static final int dialog_no_verification_code_step2_desc = R.string.dialog_no_verification_code_step2_desc;
    public static final int dialog_no_verification_code_step2_title = R.string.dialog_no_verification_code_step2_title;
    public static final int dialog_no_verification_code_step3_desc = R.string.dialog_no_verification_code_step3_desc;
    public static final int dialog_no_verification_code_step3_title = R.string.dialog_no_verification_code_step3_title;
    public static final int dialog_no_verification_code_step4_desc = R.string.dialog_no_verification_code_step4_desc;
    public static final int dialog_no_verification_code_step4_title = R.string.dialog_no_verification_code_step4_title;
    /**
     * The whole list runs in alphabetical order of the R.string names, dialog ids first, then
     * help, then the login ids.
     */
    public static final int help_capital_label = R.string.help_capital_label;
    public static final int login_choose_country = R.string.login_choose_country;
    public static final int login_forgot_password = R.string.login_forgot_password;
    public static final int login_get_verification_code = R.string.login_get_verification_code;
    public static final int login_input_account = R.string.login_input_account;
    public static final int login_input_password = R.string.login_input_password;
    public static final int login_input_phone = R.string.login_input_phone;
    public static final int login_input_verification_code = R.string.login_input_verification_code;
    public static final int login_label = R.string.login_label;
    public static final int login_language = R.string.login_language;
    /**
     * login_no_verification_code is a separate id from the dialog_no_verification_code group
     * above, though the names share a stem.
     */
    public static final int login_no_verification_code = R.string.login_no_verification_code;
    public static final int login_resend_countdown = R.string.login_resend_countdown;
    public static final int login_slogan = R.string.login_slogan;
    public static final int login_tab_account = R.string.login_tab_account;
    public static final int login_tab_phone = R.string.login_tab_phone;

    /**
     * Private, so the class serves only as a holder of constants and is never instantiated.
     */
    private StringResources() {
    }
}
