/*
 * Builds the agreement sentence shown at login, turning the policy title inside it into a tappable
 * link. The page host supplies the context used to resolve strings and colours. It also supplies
 * the navigator, which opens a bundled HTML terms page in a web view screen when the link is
 * tapped.
 */
package app.login2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams
import page.PageHost
import app.res2.ColorIds
import app.res2.StringResources

class AgreementSpans {
    fun generateUserAgreementSpanText(iBaseView: PageHost<*>): SpannableStringBuilder {
        val policyStr = iBaseView.activityCtx.getString(StringResources.login_user_agreement)
        val userAgreementSpanText = iBaseView.activityCtx.getString(StringResources.login_user_policy_content, policyStr)
        // The span runs from the first occurrence of the policy title in the formatted sentence to
        // the end of that title, so only that part of the sentence is clickable.
        return SpannableStringBuilder(userAgreementSpanText).apply {
            setSpan(
                getClickable(iBaseView.activityCtx) {
                    val navi = iBaseView.navi
                    val params = WebViewViewParams("file:///android_asset/web/merchantUserAgreement.html")
                    params.title = iBaseView.activityCtx.getString(StringResources.general_terms_and_conditions)
                    navi.navigateTo("/app/ui/other/webview/LocalHtmlWebViewActivity", params)
                },
                userAgreementSpanText.indexOf(policyStr),
                userAgreementSpanText.indexOf(policyStr) + policyStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun getClickable(context: Context, onClick: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            /**
             * Draws the link text in the c_056ef7 colour and removes the default underline that
             * ClickableSpan applies.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    context, ColorIds.c_056ef7
                )
                ds.isUnderlineText = false
            }
        }
    }

    companion object
}
