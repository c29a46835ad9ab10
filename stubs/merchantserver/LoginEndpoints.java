// Stand-in for the merchant server (not served here): the login endpoints (app/login/LoginApi).
package merchantserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/**
 * Password login (the password arrives as the MD5 hex the app makes), SMS login with its captcha
 * round (ResultCodes.CAPTCHA_REQUIRED once an account has already been sent a code), shop choice
 * after SMS login, and password reset by a code sent to the account's e-mail or phone. Codes are
 * "sent" by printing them; MerchantStore.lastCode gives them to tests.
 */
final class LoginEndpoints {

    static void register(MerchantServer server) {
        server.route(MerchantServer.API + "/web/v1/login", LoginEndpoints::login);
        server.route(MerchantServer.API + "/web/v1/verification/code", LoginEndpoints::resetCode);
        server.route(MerchantServer.API + "/web/v1/password/reset", LoginEndpoints::resetPassword);
        server.route(MerchantServer.API + "/sms/login/sendCode", LoginEndpoints::smsSendCode);
        server.route(MerchantServer.API + "/sms/login/verifyAndLogin", LoginEndpoints::smsVerifyAndLogin);
        server.route(MerchantServer.API + "/sms/login/selectShop", LoginEndpoints::selectShop);
    }

    /** LoginRequestParams: account, password, areaCode. */
    private static void login(Call call) throws IOException {
        String account = call.text("account");
        String password = call.text("password");
        if (account.isEmpty() || password.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "Please enter your account and password.");
            return;
        }
        JSONObject owner = call.store().findAccount(call.text("areaCode"), account);
        if (owner == null || !owner.getString("passwordHash").equalsIgnoreCase(password)) {
            call.fail(ResultCodes.WRONG_ACCOUNT_OR_PASSWORD, "The account or password is incorrect.");
            return;
        }
        answerLogin(call, owner, call.store().shopsOf(owner).get(0));
    }

    /** account, areaCode, smsType: sends a reset code; sendMail names the e-mail it went to. */
    private static void resetCode(Call call) throws IOException {
        String account = call.text("account");
        if (account.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "Please enter your phone number.");
            return;
        }
        JSONObject owner = call.store().findAccount(call.text("areaCode"), account);
        if (owner == null) {
            call.fail(ResultCodes.ACCOUNT_NOT_FOUND, "This account does not exist.");
            return;
        }
        String email = owner.getString("email");
        boolean byMail = email != null && !email.isEmpty();
        call.store().sendCode("reset", owner, byMail ? email : phone(owner));
        JSONObject result = new JSONObject(true);
        result.put("sendMail", byMail ? email : null);
        call.ok(result);
    }

    /** ResetPasswordRequestParams: account, newPassword (MD5 hex), verificationCode. */
    private static void resetPassword(Call call) throws IOException {
        String account = call.text("account");
        String newPassword = call.text("newPassword");
        String code = call.text("verificationCode");
        if (account.isEmpty() || newPassword.isEmpty() || code.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "Please enter the verification code and a new password.");
            return;
        }
        for (JSONObject owner : MerchantStore.objects(call.store().accounts)) {
            if (owner.getString("account").equals(account) && call.store().checkCode("reset", owner, code)) {
                owner.put("passwordHash", newPassword.toLowerCase());
                call.ok(null);
                return;
            }
        }
        call.fail(ResultCodes.WRONG_VERIFICATION_CODE, "The verification code is incorrect or has expired.");
    }

    /** SmsLoginSendCodeRequestParams: countryCallingCode, phoneNumber, captchaToken, captchaCheckInfo. */
    private static void smsSendCode(Call call) throws IOException {
        String phone = call.text("phoneNumber");
        if (phone.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "Please enter your phone number.");
            return;
        }
        MerchantStore store = call.store();
        JSONObject owner = store.findAccount(call.text("countryCallingCode"), phone);
        if (owner == null) {
            call.fail(ResultCodes.ACCOUNT_NOT_FOUND, "This phone number is not registered.");
            return;
        }
        if (store.codesSent("login", owner) >= store.settings.getIntValue("captchaAfterSends")) {
            JSONObject check = call.params().getJSONObject("captchaCheckInfo");
            JSONObject geeTest = check == null ? null : check.getJSONObject("geetestCheckInfo");
            boolean passed = geeTest != null && !geeTest.isEmpty() && store.useCaptchaToken(owner, call.text("captchaToken"));
            if (!passed) {
                JSONObject result = new JSONObject(true);
                result.put("captchaToken", store.issueCaptchaToken(owner));
                result.put("captchaType", store.settings.getIntValue("captchaType"));
                call.answer(ResultCodes.CAPTCHA_REQUIRED, "Please complete the security check.", result);
                return;
            }
        }
        store.sendCode("login", owner, phone(owner));
        call.ok(null);
    }

    /** SmsLoginVerifyAndLoginRequestParams: countryCallingCode, phoneNumber, verifyCode. */
    private static void smsVerifyAndLogin(Call call) throws IOException {
        String phone = call.text("phoneNumber");
        String code = call.text("verifyCode");
        if (phone.isEmpty() || code.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "Please enter your phone number and the verification code.");
            return;
        }
        MerchantStore store = call.store();
        JSONObject owner = store.findAccount(call.text("countryCallingCode"), phone);
        if (owner == null || !store.checkCode("login", owner, code)) {
            call.fail(ResultCodes.WRONG_VERIFICATION_CODE, "The verification code is incorrect or has expired.");
            return;
        }
        JSONArray shops = new JSONArray();
        for (JSONObject shop : store.shopsOf(owner)) {
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"shopId", "shopName", "shopType", "shopAddress", "city", "status", "createdAt"}) {
                item.put(key, shop.get(key));
            }
            item.put("shopLogo", call.absolute(shop.getString("shopLogo")));
            shops.add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("temporaryToken", store.issueTemporaryToken(owner));
        result.put("shops", shops);
        call.ok(result);
    }

    /** temporaryToken (from verifyAndLogin), shopId: logs in to that shop. */
    private static void selectShop(Call call) throws IOException {
        JSONObject owner = call.store().temporaryAccount(call.text("temporaryToken"));
        if (owner == null) {
            call.fail(ResultCodes.LOGIN_EXPIRED, "Your login has expired. Please log in again.");
            return;
        }
        for (JSONObject shop : call.store().shopsOf(owner)) {
            if (shop.getString("shopId").equals(call.text("shopId"))) {
                answerLogin(call, owner, shop);
                return;
            }
        }
        call.fail(ResultCodes.PARAM_ERROR, "This shop is not available to your account.");
    }

    /** LoginResponseBean with a new access token for this shop. */
    private static void answerLogin(Call call, JSONObject owner, JSONObject shop) throws IOException {
        MerchantStore.Session session = call.store().login(owner, shop);
        JSONObject merchant = new JSONObject(true);
        merchant.put("shopId", shop.getLongValue("shopId"));
        merchant.put("accessToken", session.token);
        merchant.put("shopName", shop.getString("shopName"));
        merchant.put("shopLogo", call.absolute(shop.getString("shopLogo")));
        merchant.put("city", shop.getString("city"));
        JSONObject user = new JSONObject(true);
        user.put("userId", owner.getLongValue("userId"));
        JSONObject result = new JSONObject(true);
        result.put("isNewOnboarding", shop.getBooleanValue("isNewOnboarding"));
        result.put("onboardingStatus", shop.getIntValue("onboardingStatus"));
        result.put("webMerchantCache", merchant);
        result.put("webUserCache", user);
        call.ok(result);
    }

    private static String phone(JSONObject account) {
        return "+" + account.getString("areaCode") + " " + account.getString("account");
    }

    private LoginEndpoints() {
    }
}
