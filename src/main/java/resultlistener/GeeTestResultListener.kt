package resultlistener

import com.ixrotix.panda.android.lib.captcha.verify.geetest.entity.GeeTestCaptchaCheckParams

/** The outcome of one GeeTest captcha round. */
interface GeeTestResultListener {

    /** The user passed; the params go to the server with the retried request. */
    fun onSuccess(geeTestCaptchaCheckParams: GeeTestCaptchaCheckParams)

    /** 1: the result could not be read, 2: not passed, 3: the captcha failed. */
    fun onError(errorCode: Int, errorMsg: String)
}
