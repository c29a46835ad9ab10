package app.captcha

import androidx.fragment.app.FragmentActivity
import com.ixrotix.panda.android.lib.captcha.verify.geetest.GeeTestCaptchaVerifyImpl

class CaptchaVerifier private constructor() {
    private var verifier: GeeTestCaptchaVerifyImpl? = null

    /**
     * Holder creates the single CaptchaVerifier on first getManager call.
     */
    private object Holder {
        public val manager = CaptchaVerifier();
    }


    /**
     * Each call builds a new verifier and keeps only the latest in this shared manager.
     */
    fun createVerifier(activity: FragmentActivity, captchaId:String): GeeTestCaptchaVerifyImpl {
        return GeeTestCaptchaVerifyImpl(captchaId ,activity).also { verifier = it }
    }


    companion object {

        public fun getManager() = Holder.manager
    }

}
