/*
 * Companion factory for merchant login and account requests. Each function turns a path into a URL
 * with UrlBuilder.buildUrl and binds the response bean class. Parameters are attached in one of
 * three ways: chained withField calls, withBody with a params object, or a params object passed to
 * the DataRequest constructor. Requests are only built here, and sending them is left to the
 * caller.
 */
package app.login

import app.network.UrlBuilder
import app.request2.DataRequest
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginRequestParams
import com.jalrebex.web.merchant.ui.account.login.main.entity.LoginResponseBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginSendCodeDataBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginSendCodeRequestParams
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginVerifyAndLoginDataBean
import com.jalrebex.web.merchant.ui.account.login.main.entity.SmsLoginVerifyAndLoginRequestParams
import com.jalrebex.web.merchant.ui.account.login.reset.confirm.entity.ResetPasswordRequestParams
import com.jalrebex.web.merchant.ui.account.login.reset.password.entity.CaptchaResponseBean
import com.jalrebex.web.merchant.ui.other.customerservice.udesk.entity.UDeskConfigBean

interface LoginApi {
    companion object requests {
        /**
         * Sends account, a nullable areaCode and smsType fixed at 1, and expects a
         * CaptchaResponseBean.
         */
        fun requestVerificationCode(
            account: String,
            areaCode: String?
        ): DataRequest<CaptchaResponseBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/v1/verification/code"),
                CaptchaResponseBean::class.java
            ).withField("account", account).withField("areaCode", areaCode).withField(
                "smsType", 1
            )
        }

        /**
         * The whole LoginRequestParams goes in as the body, and the same request object is
         * returned after withBody.
         */
        fun requestLogin(requestParams: LoginRequestParams): DataRequest<LoginResponseBean> {
            val request = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/v1/login"),
                LoginResponseBean::class.java
            )
            request.withBody(requestParams)
            return request
        }

        /**
         * Field names differ from the parameters: uid is sent as uniqueCode and ustr as language,
         * and both may be null.
         */
        fun requestUDeskConfig(
            uid: String?,
            ustr: String?
        ): DataRequest<UDeskConfigBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/v1/config/udesk/url"),
                UDeskConfigBean::class.java
            ).withField("uniqueCode", uid).withField("language", ustr)
        }

        /**
         * Takes no parameters; only the path and the DefaultDataBean response type are set.
         */
        fun requestLogout(): DataRequest<DefaultDataBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/logout"),
                DefaultDataBean::class.java
            )
        }

        /**
         * Also takes no parameters, like requestLogout.
         */
        fun requestClearLocaleCache(): DataRequest<DefaultDataBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/locale/cache"),
                DefaultDataBean::class.java
            )
        }

        /**
         * Built the same way as requestLogin: the params object becomes the body.
         */
        fun requestResetPassword(requestParams: ResetPasswordRequestParams): DataRequest<DefaultDataBean> {
            val request = DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/web/v1/password/reset"),
                DefaultDataBean::class.java
            )
            request.withBody(requestParams)
            return request
        }

        /**
         * The params object is passed as the constructor's second argument, not through withBody
         * or withField.
         */
        fun requestSmsLoginSendCode(
            requestParams: SmsLoginSendCodeRequestParams
        ): DataRequest<SmsLoginSendCodeDataBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/sms/login/sendCode"),
                requestParams,
                SmsLoginSendCodeDataBean::class.java
            )
        }

        /**
         * Built the same way as requestSmsLoginSendCode, with its own path and response bean.
         */
        fun requestSmsLoginVerifyAndLogin(
            requestParams: SmsLoginVerifyAndLoginRequestParams
        ): DataRequest<SmsLoginVerifyAndLoginDataBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/sms/login/verifyAndLogin"),
                requestParams,
                SmsLoginVerifyAndLoginDataBean::class.java
            )
        }

        /**
         * Sends temporaryToken and shopId and parses a LoginResponseBean, the same response type
         * as requestLogin.
         */
        fun requestSelectShop(
            temporaryToken: String,
            shopId: Long
        ): DataRequest<LoginResponseBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/sms/login/selectShop"),
                LoginResponseBean::class.java
            ).withField("temporaryToken", temporaryToken).withField("shopId", shopId)
        }

        /**
         * Shared by bind and unbind, so both send the same type value of 5.
         */
        private const val STR_JPUSH_ACCOUNT_TYPE: Int = 5

        /**
         * Sends alias, registrationId, the shared type and appVersion "1.27.2".
         */
        fun requestBindAlias(
            alias: String,
            registrationId: String
        ): DataRequest<DefaultDataBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/jpush/bind/alias"),
                DefaultDataBean::class.java
            ).withField("alias", alias).withField("registrationId", registrationId).withField(
                "type", STR_JPUSH_ACCOUNT_TYPE
            ).withField("appVersion", "1.27.2")
        }

        /**
         * Mirrors requestBindAlias field for field; only the path differs.
         */
        fun requestUnBindAlias(
            alias: String,
            registrationId: String
        ): DataRequest<DefaultDataBean> {
            return DataRequest(
                UrlBuilder.buildUrl("/api/app/merchant/jpush/clean/bind"),
                DefaultDataBean::class.java
            ).withField("alias", alias).withField("registrationId", registrationId).withField(
                "type", STR_JPUSH_ACCOUNT_TYPE
            ).withField("appVersion", "1.27.2")
        }
    }
}
