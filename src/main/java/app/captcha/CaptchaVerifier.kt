package app.captcha

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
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
     * Each call builds a new verifier and keeps only the latest in this shared manager until its activity is destroyed.
     */
    fun createVerifier(activity: FragmentActivity, captchaId:String): GeeTestCaptchaVerifyImpl {
        val created = GeeTestCaptchaVerifyImpl(captchaId ,activity).also { verifier = it }
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && verifier === created) verifier = null
        })
        return created
    }


    companion object {

        public fun getManager() = Holder.manager
    }

}
