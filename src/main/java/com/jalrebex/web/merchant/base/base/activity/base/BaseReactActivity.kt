/*
 * Hosts a React Native screen and ties a view model, page tracking, analytics, a loading view and
 * a navigator to it. onCreate reads the launch bundle and then either redirects and finishes, or
 * fills the view params and builds the page record. After that it always calls the React
 * superclass with a null state, registers back handling, hands the params to the view model and
 * observes the view model's page actions. The loading view, navigator and analytics are built on
 * first use and cached. Activity results pass through an interceptor chain before and after they
 * are fanned out to native action handlers keyed by action code.
 */
package com.jalrebex.web.merchant.base.base.activity.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.core.util.Supplier
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.jalrebex.web.merchant.base.base.application.BaseApplication
import com.jalrebex.web.merchant.base.base.interceptor.result.entity.ActivityResultModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import result.InterceptorChain
import tracking.Interceptor
import tracking.InterceptorRegistry
import registry.ActivityRegistry
import analytics.Analytics
import analytics.AnalyticsProxy
import pageaction.PageAction
import loading.LoadingView
import loading.ProgressLoadingView
import app.navigation.Navigator
import app.navigation.ViewNavigator
import albedor.AlbeDor
import albedor.PageTracker
import page.PageHost
import viewparams.ViewParamsHelper
import app.bridge2.NativeActionHandler

abstract class BaseReactActivity<TParams : BaseViewParams, TViewModel : BaseViewModel<TParams>>() :
    ReactActivity(), PageHost<TParams>, View.OnClickListener {

    /**
     * Built on first access, which only happens in onActivityResult; it supplies the hooks that
     * run before and after handler dispatch.
     */
    private val interceptors: InterceptorChain by lazy(::createInterceptors)
    /**
     * Handlers are keyed by action code, so registering a second handler with the same code
     * replaces the first.
     */
    private val services: MutableMap<String, NativeActionHandler> by lazy(::createServices)

    /**
     * Lets a page action emitted by the view model act on this activity; it is called from the
     * observer set up in onCreate.
     */
    private fun invokeViewAction(activity: BaseReactActivity<TParams, TViewModel>, action: PageAction) {
        action.applyTo(activity)
    }

    private fun createInterceptors(): InterceptorChain {
        return InterceptorChain()
    }

    private fun createServices(): MutableMap<String, NativeActionHandler> {
        return mutableMapOf()
    }

    /**
     * Sends a page view with an empty property map, and is skipped when tracking is off or no page
     * record exists.
     */
    private fun trackPageView() {
        val page = this.getPage()
        if (this.isNeedTrackView() && page != null) {
            val properties = mutableMapOf<String, Any?>()
            this.getAnaly().trackPage(properties, page)
        }
    }

    /**
     * Filled from the launch bundle only while still null; getViewParams throws if it is read
     * before then, as on the redirect path.
     */
    private var viewParams: TParams? = null
    private var page: AlbeDor? = null
    /**
     * Set when onCreate finishes the activity to redirect, so that onDestroy skips untracking the
     * page.
     */
    private var redirecting = false

    private lateinit var navi: Navigator
    private lateinit var msgBox: LoadingView
    private lateinit var analytics: Analytics

    private var viewModelInstance: TViewModel? = null

    protected abstract fun getViewModelClass(): Class<TViewModel>
    protected abstract fun getUrl(): String

    protected fun createViewModel(): TViewModel {
        return ViewModelProvider(this).get(getViewModelClass())
    }

    /**
     * Resolved through ViewModelProvider on first read and then cached, so later reads skip the
     * provider lookup.
     */
    protected val viewModel: TViewModel
        get() {
            if (viewModelInstance == null) {
                viewModelInstance = createViewModel()
            }
            return viewModelInstance!!
        }

    override fun getViewParams(): TParams {
        return viewParams!!
    }

    /**
     * Registers the activity and takes the view params parcelable only if none are held yet; a
     * missing launch page key becomes an empty string.
     */
    open fun initFromArguments(argsBundle: Bundle) {
        ActivityRegistry.getInstance().register(this)
        if (viewParams == null) {
            viewParams = argsBundle.getParcelable("key_view_params")
        }

        // A page that already exists (getPage's fallback) is kept; otherwise a new one is built.
        page = PageTracker
            .createBuilder(this, getScreenName())
            .withLaunchPageKey(argsBundle.getString("key_launch_page", ""))
            .withTrackable(isNeedTrackView())
            .withAlbeDor(page)
            .build()
    }

    /**
     * Copies the handlers into a list before looping, so a handler that registers or unregisters
     * during its callback does not disturb the iteration; overrides must call super to keep the
     * dispatch.
     */
    @CallSuper
    protected open fun dispatchActivityResult(resultModel: ActivityResultModel) {
        this.services.values.toList().forEach { service ->
            service.onActivityResult(resultModel.requestCode, resultModel.resultCode, resultModel.resultIntent)
        }
    }

    /**
     * By default a back press pops the current entry through the navigator instead of finishing
     * the activity directly.
     */
    protected open fun handleBackPressed() {
        getNavi().popCurrent()
    }

    protected open fun resumeTracking() {
        PageTracker.getInstance().trackPageAppear(this)
        this.trackPageView()
    }

    fun registerService(service: NativeActionHandler) {
        this.services[service.getActionCode()] = service
    }

    fun unregisterService(service: NativeActionHandler) {
        this.services.remove(service.getActionCode())
    }

    @SuppressLint("VisibleForTests")
    fun sendEvent2JS(eventName: String, map: WritableMap? = null) {
        reactInstanceManager.currentReactContext?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, map)
    }

    protected fun getDefaultInterceptors(): List<Interceptor> {
        return InterceptorRegistry.getInstance().getInterceptors()
    }

    /**
     *
     *  P A G E
     *
     ***********************************************************************************************/
    override fun getPage(): AlbeDor? {
        // Creates a trackable page record when none exists yet, for example when analytics asks
        // through PageSupplier before initFromArguments has run.
        if (page == null) {
            page = PageTracker
                .createBuilder(this, getScreenName())
                .withTrackable(true)
                .build()
        }
        return page!!
    }

    override fun getScreenName(): String {
        return this::class.java.name
    }

    override fun isNeedTrackView(): Boolean {
        return true
    }

    override fun getTagClassName(): String {
        return this::class.java.simpleName
    }

    override fun getActivityCtx(): Context? {
        return this
    }

    override fun obtainFragmentManager(): FragmentManager {
        return this.supportFragmentManager
    }

    override fun isActive(): Boolean {
        return !this.isFinishing && !this.isDestroyed
    }

    /**
     *
     *  A N A L Y S I S
     *
     ***********************************************************************************************/
    override fun getAnaly(): Analytics {
        // The proxy pulls the page through a supplier each time it needs it, so it sees the record
        // that initFromArguments builds after the proxy was created.
        if (!this::analytics.isInitialized) {
            val supplier: Supplier<AlbeDor?> = PageSupplier()
            val proxy = AnalyticsProxy(supplier)
            proxy.setInterceptors(getDefaultInterceptors())
            analytics = proxy
        }
        return analytics
    }

    /**
     *
     *  M S G B O X
     *
     ***********************************************************************************************/
    override fun getMsgBox(): LoadingView {
        if (!this::msgBox.isInitialized) {
            msgBox = ProgressLoadingView(this)
        }
        return msgBox
    }

    /**
     *
     *  N A V I G A T O R
     *
     ***********************************************************************************************/
    override fun getNavi(): Navigator {
        if (!this::navi.isInitialized) {
            navi = ViewNavigator(this)
        }
        return navi
    }

    /**
     *
     *  L I F E C Y C L E
     *
     ***********************************************************************************************/
    override fun onCreateFirstCall(savedInstanceState: Bundle?) {
        // ignore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subclass hook that runs before the bundle is read and before super.onCreate.
        this.onCreateFirstCall(savedInstanceState)

        val argsBundle = ViewParamsHelper.getViewBundle(this, false)

        // On a redirect the activity is finished, but super.onCreate below still runs, because
        // Android requires it in every onCreate.
        if (ViewParamsHelper.shouldRedirect(false, ViewParamsHelper.getViewParams(argsBundle), viewParams)) {
            redirecting = true
            BaseApplication.getInstance().redirectToReloadingIfOffline(this)
            finish()
        } else {
            initFromArguments(argsBundle)
        }
        // Passes null instead of the saved state, so the React superclass and its fragments never
        // restore a previous instance.
        super.onCreate(null)

        // The callback is enabled from the start and bound to this lifecycle, so every back press
        // goes to handleBackPressed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
        // Params are copied only into a view model that has none, so a view model retained across
        // recreation keeps its own.
        if (viewModel.getViewParams() == null) {
            viewModel.setViewParams(viewParams)
        }
        StatusBarHelper.Impl.setTransparentStatusBar(this)
        // Bound to this activity's lifecycle, so page actions are delivered only while the
        // activity is at least started.
        viewModel.getViewAction().observe(this, ActionObserver { action ->
            this.invokeViewAction(this, action)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!redirecting) {
            PageTracker.getInstance().untrackPage(this)
        }
    }


    override fun onPause() {
        super.onPause()
        // The screen is kept on only between onResume and onPause.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs on every resume, so returning to this screen records a new appearance and page
        // view.
        resumeTracking()
    }

    /**
     *
     *  A C T I V I T Y   R E S U L T
     *
     ***********************************************************************************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val wrapper = ActivityResultModel(requestCode, resultCode, data)
        // Handlers run only when beforeResult returns true, and afterResult runs only after they
        // have been dispatched.
        if (this.interceptors.beforeResult(this, wrapper)) {
            dispatchActivityResult(wrapper)
            this.interceptors.afterResult(this, wrapper)
        }
    }

    /**
     *
     *  C L I C K E V E N T
     *
     ***********************************************************************************************/
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     *
     *  R E A C T   N A T I V E
     *
     ***********************************************************************************************/
    override fun getMainComponentName(): String {
        // Every subclass loads this same JS component, which is told what to show through the url
        // launch option.
        return "RnApp"
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return object : ReactActivityDelegate(this, mainComponentName) {
            override fun getLaunchOptions(): Bundle? {
                val bundle = Bundle()
                // Gives the subclass URL to JS as the initial prop "url".
                bundle.putString("url", this@BaseReactActivity.getUrl())
                return bundle
            }
        }
    }

    /**
     *
     *  P A G E   S U P P L I E R
     *
     ***********************************************************************************************/
    internal inner class PageSupplier : Supplier<AlbeDor?> {

        /**
         * Called at use time, so analytics always gets the current page record rather than one
         * captured earlier.
         */
        override fun get(): AlbeDor? {
            return this@BaseReactActivity.getPage()
        }
    }

    private class ActionObserver(private val handler: (PageAction) -> Unit) :
        Observer<PageAction> {

        override fun onChanged(value: PageAction) {
            handler(value)
        }
    }
}
