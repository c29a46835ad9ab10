// Stand-in for the GeeTest captcha 4 SDK (com.geetest.captcha), which the registry does not
// serve. A captcha is a sign-in-like outside service, so this is a plain stand-in: it shows no
// captcha, and verifyWithCaptcha() reports a passed check to the success listener with a result
// JSON in the SDK's shape (captcha_id, lot_number, pass_token, gen_time, captcha_output), with
// fresh random tokens on each call.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        /** status true when the user passed; response is the result JSON. */
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String captchaId;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    private GTCaptcha4Client() {
    }

    /** A new client each call; keep it for destroy(). */
    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    /** Kept for the caller's chain: the stand-in shows no WebView, so this is never called. */
    public GTCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        return this;
    }

    /** Reports the result on the main looper, after this call returns. */
    public void verifyWithCaptcha() {
        handler.post(() -> {
            if (TextUtils.isEmpty(captchaId)) {
                if (failureListener != null) {
                    JSONObject error = new JSONObject();
                    error.put("code", "-1");
                    error.put("msg", "captcha id not set");
                    failureListener.onFailure(error.toJSONString());
                }
                return;
            }
            if (successListener != null) {
                successListener.onSuccess(true, createResult());
            }
        });
    }

    /** Drops a result not yet reported. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
        successListener = null;
        failureListener = null;
    }

    private String createResult() {
        JSONObject result = new JSONObject();
        result.put("captcha_id", captchaId);
        result.put("lot_number", randomHex(16));
        result.put("pass_token", randomHex(32));
        result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
        result.put("captcha_output", randomHex(48));
        return result.toJSONString();
    }

    private static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder hex = new StringBuilder(bytes * 2);
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
