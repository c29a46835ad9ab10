// Stand-in for the merchant server (not served here): result codes of its answers.
package merchantserver;

/**
 * The app counts only {@link #SUCCESS} as a logic success; every other code is a failure whose
 * message the app shows.
 */
public final class ResultCodes {

    public static final int SUCCESS = 1000;
    /** Unknown, missing or expired access token: the network layer turns it into TokenError. */
    public static final int INVALID_TOKEN = 10001;
    /** The main contact's phone changed: the network layer turns it into MainKpPhoneChangedError. */
    public static final int MAIN_KP_PHONE_CHANGED = 10002;
    /** SMS code asked for again: pass the captcha, then send again (SmsCodeSender). */
    public static final int CAPTCHA_REQUIRED = 10111;
    public static final int PARAM_ERROR = 20001;
    public static final int WRONG_ACCOUNT_OR_PASSWORD = 20002;
    public static final int WRONG_VERIFICATION_CODE = 20003;
    public static final int ACCOUNT_NOT_FOUND = 20004;
    public static final int LOGIN_EXPIRED = 20005;
    public static final int VOUCHER_NOT_FOUND = 20006;
    /** Used up, expired, or fewer uses left than asked for. */
    public static final int VOUCHER_UNUSABLE = 20007;
    /** An order action on an order that is no longer in the status the action starts from. */
    public static final int ORDER_STATUS_CHANGED = 30001;
    public static final int NO_PRINTER = 80004;
    /** Every printer offline: the app offers to print again, keeping the job (PrintReceiptPrompt). */
    public static final int PRINTER_OFFLINE = 80005;
    public static final int NOT_FOUND = 404;
    public static final int SERVER_ERROR = 500;

    private ResultCodes() {
    }
}
