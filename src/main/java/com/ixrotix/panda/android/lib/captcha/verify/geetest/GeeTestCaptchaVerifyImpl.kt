package com.ixrotix.panda.android.lib.captcha.verify.geetest

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import captchafactory.CaptchaClientFactory
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.geetest.captcha.views.GTC4WebView
import com.ixrotix.panda.android.lib.captcha.verify.geetest.entity.GeeTestCaptchaCheckParams
import com.ixrotix.panda.android.lib.captcha.verify.geetest.entity.GeeTestConfigBuilder
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.ixrotix.panda.android.lib.tool.JsonUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import resultlistener.GeeTestResultListener

/**
 * Wraps one captcha client for one activity. The private constructor forces callers through the
 * activity constructor, which sets lifecycleOwner.
 */
class GeeTestCaptchaVerifyImpl private constructor(private val captchaId: String) {

    private var dialog: Dialog? = null
    private var context: Context? = null

    private lateinit var lifecycleOwner: LifecycleOwner
    private var client: GTCaptcha4Client? = null
    private var resultListener: GeeTestResultListener? = null

    private val configBuilderLazy: Lazy<GTCaptcha4Config.Builder> = lazy {
        createConfigBuilder()
    }

    /**
     * Order matters: lifecycleOwner must be set before registerLifecycleObserver reads it, or the
     * lateinit access throws.
     */
    constructor(captchaId: String, activity: FragmentActivity) : this(captchaId) {
        this.context = activity
        this.lifecycleOwner = activity
        registerLifecycleObserver()
    }

    // Store dialog reference from DialogShowListener.
    fun setDialog(dialog: Dialog) {
        this.dialog = dialog
    }

    /**
     * Cancel captcha verification.
     */
    private fun cancelClient() {
        client?.cancel()
        client = null
    }

    /**
     * Destroy captcha client and release all resources.
     *
     * Actions:
     * 1. Destroy captcha client
     * 2. Clear all references
     */
    private fun destroyClient() {
        // The dialog is cleared only when a client existed; with no client the dialog reference is
        // left as it was.
        client?.let {
            it.destroy()
            client = null
            dialog = null
        }
    }

    private fun onVerifySuccess(isSuccess: Boolean, checkParams: String) {
        if (isSuccess) {
            dispatchCheckParams(checkParams)
        } else {
            // An unsuccessful result reports code 2 and passes the raw string through unparsed.
            resultListener?.onError(2, checkParams)
        }
    }

    /**
     * Handle verification failure callback.
     *
     * Failures containing code -14460 are ignored; any other failure notifies
     * the listener and cancels the client.
     *
     * @param failureInfo Failure information
     */
    private fun onVerifyFailure(failureInfo: String) {
        // Failures containing "-14460" are dropped: no listener call and no cancel, so the current
        // client is kept.
        if (failureInfo.contains("-14460")) return

        resultListener?.onError(3, failureInfo)
        // Nulling the client means the next verify() creates a new one from the config builder.
        cancelClient()
    }

    /**
     * Handle WebView displayed callback.
     *
     * Trigger: When WebView becomes visible after calling .verifyWithCaptcha()
     */
    private fun onWebViewShown() {
        hideFooterElements()
    }

    /**
     * Get or create captcha client.
     *
     * Lazy Initialization:
     * - First call: Create new client instance
     * - Subsequent calls: Reuse existing instance
     *
     * @return GTCaptcha4Client instance or null (if context is null)
     */
    private fun getOrCreateClient(): GTCaptcha4Client? {
        if (client == null) {
            // With no context this returns null and verify() does nothing.
            val ctx = context ?: return null
            // The shared builder is read only here, when a new client is created.
            val config = getConfigBuilder().build()
            // A factory result of another type leaves client null, so verify() does nothing.
            client = CaptchaClientFactory.create(ctx, captchaId, config) as? GTCaptcha4Client
        }
        return client
    }

    /**
     * Get captcha configuration builder.
     *
     * Lazy initialization with default values:
     * - Timeout: 10 seconds
     * - Canceled on touch outside: false
     *
     * @return GTCaptcha4Config.Builder instance
     */
    private fun getConfigBuilder(): GTCaptcha4Config.Builder = configBuilderLazy.value

    /**
     * Create default configuration builder.
     *
     * Default Settings:
     * - Timeout: 10 seconds
     * - Do not cancel on touch outside
     * - Register DialogShowListener: Extract reference for visibility control
     *
     * @return Configured GTCaptcha4Config.Builder instance
     */
    private fun createConfigBuilder(): GTCaptcha4Config.Builder {
        return GTCaptcha4Config.Builder()
            .setTimeOut(DEFAULT_TIMEOUT_MS)
            .setCanceledOnTouchOutside(false)
            .apply {
                // Register dialog show listener to extract dialog reference
                setDialogShowListener(GeeTestDialogShowListener(this@GeeTestCaptchaVerifyImpl))
            }
    }

    /**
     * Hide branding elements after WebView visible.
     *
     * Elements to hide:
     * - geetest_footer_right
     * - geetest_feedback
     *
     */
    private fun hideFooterElements() {
        // The dialog is set only through setDialog; until then this returns without injecting
        // anything.
        val dialog = this@GeeTestCaptchaVerifyImpl.dialog ?: return
        val window = dialog.window ?: return
        val decorView = window.decorView ?: return

        // Find WebView in view hierarchy
        val webView = findWebView(decorView) ?: return

        // Inject JavaScript to hide elements
        val js = "javascript:document.getElementsByClassName('geetest_footer_right')[0].style.visibility='hidden';document.getElementsByClassName('geetest_feedback')[0].style.visibility='hidden'"

        webView.evaluateJavascript(js, null)
    }

    /**
     * Follows only the first child at each level, e.g. decorView → child[0] → child[0]; a WebView
     * on any other branch returns null.
     */
    private fun findWebView(view: View): GTC4WebView? {
        return when (view) {
            is GTC4WebView -> view
            is ViewGroup -> if (view.childCount > 0) {
                findWebView(view[0])
            } else {
                null
            }

            else -> null
        }
    }

    /**
     * Register lifecycle observer for automatic cleanup.
     *
     * Behavior:
     * - ON_DESTROY event: Automatically destroy the client
     *
     * Prerequisites:
     * - lifecycleOwner must be initialized (provided in Activity constructor)
     */
    private fun registerLifecycleObserver() {
        // On ON_DESTROY the client is destroyed and client and dialog are cleared.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyClient()
            }
        })
    }

    /**
     * Parse and dispatch captcha check parameters.
     *
     * Flow:
     * 1. Parse JSON string to GeeTestCaptchaCheckParams object
     * 2. On success: Callback to resultListener.onSuccess()
     * 3. On failure: Callback to resultListener.onError() and cancel client
     *
     * @param checkParams Captcha result JSON string
     */
    private fun dispatchCheckParams(checkParams: String) {
        runCatching {
            val params = JsonUtils.parseObject(
                checkParams,
                GeeTestCaptchaCheckParams::class.java
            )
            // A null parse result calls neither onSuccess nor onError.
            params?.let { resultListener?.onSuccess(it) }
        }.onFailure {
            // Exceptions from parsing and from onSuccess itself both land here, report code 1 and
            // cancel the client.
            resultListener?.onError(1, ExceptionUtils.getErrorMessage(it))
            cancelClient()
        }
    }


    /**
     * Execute captcha verification.
     *
     * Call Chain:
     * 1. Get or create client
     * 2. Register success listener
     * 3. Register failure listener
     * 4. Register WebView show listener
     * 5. Execute verification
     *
     * Note: Results handled by registered listeners
     */
    fun verify() {
        getOrCreateClient()?.apply {
            // Each add uses ?., so if one returns null the rest of the chain, including
            // verifyWithCaptcha, is skipped.
            addOnSuccessListener(::onVerifySuccess)
                ?.addOnFailureListener(::onVerifyFailure)
                ?.addOnWebViewShowListener(::onWebViewShown)
                ?.verifyWithCaptcha()
        }
    }

    /**
     * Apply captcha configuration.
     *
     * Supported items: timeout and language
     *
     * @param config Configuration object
     * @return this for method chaining
     */
    fun applyConfig(config: GeeTestConfigBuilder): GeeTestCaptchaVerifyImpl {
        // 0 keeps the current timeout; e.g. 5000 replaces the default 10000.
        if (config.timeOut != 0) {
            getConfigBuilder().setTimeOut(config.timeOut)
        }
        // An empty language leaves the builder's language unset.
        if (StringUtils.isNotEmpty(config.language)) {
            getConfigBuilder().setLanguage(config.language)
        }
        return this
    }

    /**
     * Set captcha result listener.
     *
     * Listener Requirements:
     * - Must not be null
     *
     * @param resultListener Result listener instance
     * @return this for method chaining
     */
    fun setResultListener(resultListener: GeeTestResultListener): GeeTestCaptchaVerifyImpl {
        this.resultListener = resultListener
        return this
    }

    companion object {
        /** Default captcha timeout: 10 seconds */
        private const val DEFAULT_TIMEOUT_MS = 10000
    }
}
