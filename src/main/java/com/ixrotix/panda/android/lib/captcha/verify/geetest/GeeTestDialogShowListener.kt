package com.ixrotix.panda.android.lib.captcha.verify.geetest

import android.app.Dialog
import com.geetest.captcha.GTCaptcha4Config

/** Hands the captcha dialog to the verifier before it shows. */
class GeeTestDialogShowListener(private val verifier: GeeTestCaptchaVerifyImpl) : GTCaptcha4Config.DialogShowListener {

    override fun actionBeforeDialogShow(dialog: Dialog) {
        verifier.setDialog(dialog)
    }
}
