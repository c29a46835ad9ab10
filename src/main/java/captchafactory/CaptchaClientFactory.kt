package captchafactory

import android.content.Context
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config

/** Creates the GeeTest captcha client for a captcha id. */
object CaptchaClientFactory {

    fun create(context: Context, captchaId: String, config: GTCaptcha4Config): Any =
        GTCaptcha4Client.getClient(context).init(captchaId, config)
}
