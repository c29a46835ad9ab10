/*
 * Builds the help center content request and turns its raw response body into a
 * HelpCenterContentBean. getHelpCenterContent sets up a POST carrying the platform field. It
 * installs a converter that reads the body as text and passes it to parseHelpCenterResponse, which
 * fills the bean from the payload and copies the top-level status fields onto it. An empty body,
 * or any failure while reading or parsing, reaches the subscriber as an error observable rather
 * than a thrown exception.
 */
package app.api

import android.text.TextUtils
import app.network.UrlBuilder
import app.request2.DataRequest
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalrebex.web.merchant.base.net.error.CustomMessageError
import com.jalrebex.web.merchant.base.net.error.NullPointerError
import com.jalrebex.web.merchant.ui.home.main.entity.HelpCenterContentBean
import io.reactivex.Observable

object HelpCenterApi {

    @JvmStatic
    fun getHelpCenterContent(platform: Int): DataRequest<HelpCenterContentBean> {
        val request = DataRequest(
            UrlBuilder.buildUrl("/api/app/merchant/helpCenter/getContent"),
            HelpCenterContentBean::class.java
        )
            .withPostBody()
            .withField("platform", platform)
            .withDataConverter { result ->
                var json: String? = null
                try {
                    val response = result.response()
                    val body = response?.body()
                    if (body != null) {
                        json = body.string()
                    }
                    // A missing body and an empty string both end here, so parseHelpCenterResponse
                    // only ever gets non-empty text.
                    if (TextUtils.isEmpty(json)) {
                        Observable.error(NullPointerError("HelpCenter response is empty"))
                    } else {
                        Observable.just(parseHelpCenterResponse(json!!))
                    }
                } catch (e: Exception) {
                    Observable.error(CustomMessageError(e, "HelpCenter response parse error: $json"))
                }
            }
        return request
    }

    @JvmStatic
    fun parseHelpCenterResponse(serverResponse: String): HelpCenterContentBean {
        val json = JSON.parseObject(serverResponse)
        // the payload may come under "result" or "data"
        var payload = json.getJSONObject("result")
        if (payload == null) {
            payload = json.getJSONObject("data")
        }
        if (payload == null) {
            payload = JSONObject()
        }
        // A missing payload becomes an empty object, so a bean with default fields is still
        // created and the status fields below are still set on it.
        var bean = payload.toJavaObject(HelpCenterContentBean::class.java)
        if (bean == null) {
            bean = HelpCenterContentBean()
        }
        // For example {"code":1,"message":"ok"} gives resultCode 1000, reason and error both "ok",
        // nowTime 0, and success true because there is no success key; with no code key at all the
        // code is 0 and success falls back to false.
        var resultCode = json.getInteger("resultCode")
        if (resultCode == null) {
            resultCode = json.getInteger("code")
        }
        if (resultCode == null) {
            resultCode = 0
        }
        // a code of 1 is reported as the success code 1000
        if (resultCode == 1) {
            resultCode = 1000
        }
        bean.setSuperResultCode(resultCode)

        var reason: String? = json.getString("reason")
        if (reason == null) {
            reason = json.getString("message")
        }
        bean.setSuperReason(reason)

        var error: String? = json.getString("error")
        if (error == null) {
            error = json.getString("message")
        }
        bean.setSuperError(error)

        bean.setSuperNowTime(json.getLongValue("nowTime"))

        var success: Boolean? = json.getBoolean("success")
        if (success == null) {
            success = resultCode == 1000
        }
        bean.setSuperSuccess(success)

        return bean
    }
}
