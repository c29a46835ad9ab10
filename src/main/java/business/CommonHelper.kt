/*
 * Shared helpers for app pages: volume percentages, login checks, JSON parsing, fetching the
 * global config, loading boxes, a language picker and URL routing. Being logged in means the home
 * activity named by HomeNavigator is on the ActivityStack, and openLoginPage navigates to that
 * same home route. The global config flows from fetchGlobalConfig, which shows loading, through
 * requestGlobalConfig to GlobalConfigObserver. The observer saves a successful result and hands
 * the data back, so loading is hidden and the value is posted to LiveData. The language picker
 * turns getLanguageList into options and applies the chosen locale through LanguageManager.
 */
package business

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Parcelable
import android.util.Log
import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.ixrotix.panda.android.lib.tool.ExceptionUtils
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.application.BaseApplication
import com.jalrebex.web.merchant.base.base.dialog.BaseDialogFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseViewModel
import com.jalrebex.web.merchant.base.common.config.global.entity.GlobalConfigBean
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams
import com.jalrebex.web.merchant.ui.home.menu.entity.LanguageModel
import com.jalrebex.web.merchant.widget.dialog.entity.OptionsListViewParams
import com.jalrebex.web.merchant.widget.dialog.options.entity.DialogOptionItemModel
import app.activityhelper.ActivityNotifier
import app.config.ActivityStack
import app.config.LanguageManager
import app.context.AppContext
import deeplink.DeepLinkChecker
import app.globalconfig.GlobalConfig
import app.network.NetworkRequests
import page.PageHost
import pageaction.PageAction
import app.request.RequestFactory
import app.res2.StringResources
import app.uischeduler.UiScheduler
import observer.SimpleObserver
import java.util.ArrayList
import java.util.Locale

object CommonHelper {

    // 获取音量
    @JvmStatic
    fun getMusicVolumePercent(): Int {
        val context = AppContext.getContext()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // A missing audio service makes both values 0, so the method returns 0 instead of failing.
        val maxMusic = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        val currentMusic = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        if (maxMusic == 0 || currentMusic == 0) return 0
        // Integer division truncates, so a current volume of 7 with a max of 15 gives 7 * 100 / 15
        // = 46.
        return currentMusic * 100 / maxMusic
    }

    // 获取声音
    @JvmStatic
    fun getNotificationVolumePercent(): Int {
        val context = AppContext.getContext()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val maxNoti = audioManager?.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) ?: 0
        val currentNoti = audioManager?.getStreamVolume(AudioManager.STREAM_NOTIFICATION) ?: 0
        if (maxNoti == 0 || currentNoti == 0) return 0
        // The notification stream uses the same calculation, so a current volume of 5 with a max
        // of 7 gives 500 / 7 = 71.
        return currentNoti * 100 / maxNoti
    }

    // 选择语言对应的 options
    private fun buildLanguageOptions(): List<DialogOptionItemModel<LanguageModel>> {
        // Each option shows displayLanguage and carries its LanguageModel as custom data, which
        // showLanguageOptions reads back to get the locale.
        val options = mutableListOf<DialogOptionItemModel<LanguageModel>>()
        for (model in getLanguageList()) {
            val data = DialogOptionItemModel<LanguageModel>()
            data.setOptionContent(model.displayLanguage)
            data.setCustomData(model)
            options.add(data)
        }
        return options
    }

    // 打开登录页
    @JvmStatic
    fun openLoginPage(view: PageHost<*>) {
        // This uses the same home-on-stack test as isLoggedIn. When home is absent, it is launched
        // with NEW_TASK and CLEAR_TASK, so every existing activity is dropped and home becomes the
        // task root.
        val isLogin = ActivityStack.getInstance().containsActivity(HomeNavigator.getHomeActivityClass())
        // 如果home 已存在，返回 home
        if (isLogin) {
            view.getNavi().navigateForResult(HomeNavigator.getHomeActivityPath())
            return
        }

        // 进入 home
        view.getNavi().navigateWithCallback(
            HomeNavigator.getHomeActivityPath(),
            HomeNavigator.createHomeViewParams()
        ) { postcard ->
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    // 获取 google service 服务是否可用
    @JvmStatic
    fun isGooglePlayAvailable(): Boolean {
        // Any result other than SUCCESS, such as services missing, disabled or needing an update,
        // gives false.
        return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            BaseApplication.getInstance()
        ) == ConnectionResult.SUCCESS)
    }

    // 是否登录
    @JvmStatic
    fun isLoggedIn(): Boolean {
        return ActivityStack.getInstance().containsActivity(HomeNavigator.getHomeActivityClass())
    }

    /**
     * Parses with fastjson and turns any exception into a logged null, so callers cannot tell a
     * failed parse from a null result.
     */
    @JvmStatic
    fun <T : Any> parseJson(json: String?, clazz: Class<T>?): T? {
        try {
            return JSON.parseObject<T>(json, clazz)
        } catch (e: Exception) {
            ExceptionUtils.logException(CommonHelper::class.java, "", e)
        }
        return null
    }

    // 获取全局配置
    fun fetchGlobalConfig(viewModel: BaseViewModel<*>): LiveData<GlobalConfigBean?> {
        // Receives one value per call once the request ends, and postValue lets the callback set
        // it from any thread.
        val live = MutableLiveData<GlobalConfigBean?>()
        // Loading is shown before the request and hidden in the consumer, which
        // GlobalConfigObserver invokes from afterEmit whether or not isError is set.
        viewModel.callView(PageAction { page: PageHost<*> -> page.getMsgBox().showLoading() })
        requestGlobalConfig(Consumer { globalConfigBean: GlobalConfigBean? ->
            viewModel.callView(PageAction { page: PageHost<*> -> page.getMsgBox().hideLoading() })
            live.postValue(globalConfigBean)
        })
        return live
    }

    fun requestGlobalConfig(consumer: Consumer<GlobalConfigBean?>) {
        // 发起请求
        NetworkRequests.request(RequestFactory.create())
            .observeOn(UiScheduler.get())
            .subscribe(GlobalConfigObserver(consumer))
    }

    // 请求完成，隐藏loading
    fun hideLoading3() {
        // Acts on whatever page is on top of the ActivityStack, not on a given one, and does
        // nothing if there is none or it is inactive.
        val baseView = ActivityStack.getInstance().getTopPageActivity()
        if (baseView != null && baseView.isActive) {
            baseView.getMsgBox().hideLoading()
        }
    }

    // 显示加载框，长时间耗时操作
    fun showLoading2() {
        val baseView = ActivityStack.getInstance().getTopPageActivity()
        if (baseView != null && baseView.isActive) {
            baseView.getMsgBox().showLoading(true)
        }
    }

    // 选择语言
    fun showLanguageOptions(view: PageHost<*>) {
        val options = buildLanguageOptions()
        val params = OptionsListViewParams(
            view.getActivityCtx().getString(StringResources.language_label), options
        )

        // The dialog is looked up by its route path, and the callback then shows the fragment for
        // result on this page's fragment manager.
        view.getNavi().showDialogWithConsumer(
            "/app/widget/dialog/options/DefaultBottomOptionsListDialog",
            params
        ) { fragment: BaseDialogFragment ->
            fragment.showForResult(
                view.obtainFragmentManager()
            ) { requestCode: Int, resultCode: Int, data: Intent? ->
                if (resultCode == 102) {
                    // Only result code 102 is acted on. The selected option comes back as a
                    // Parcelable extra, and its custom data is the LanguageModel attached in
                    // buildLanguageOptions.
                    val model =
                        data?.getParcelableExtra<Parcelable?>("key_dialog_options_select_result") as DialogOptionItemModel<LanguageModel?>?
                    if (model != null) {
                        LanguageManager.getInstance()
                            .setLanguage((model.getCustomData()!!).locale, true)
                    }
                }
            }
        }
    }

    // 获取语言列表
    fun getLanguageList(): List<LanguageModel> {
        val languageList: MutableList<LanguageModel> = ArrayList<LanguageModel>()

        // English
        val english = LanguageModel()
        english.setDisplayLanguage("English")
        english.setLocale(Locale.US)
        languageList.add(english)

        // Simplified Chinese
        val sch = LanguageModel()
        sch.setDisplayLanguage("简体中文")
        sch.setLocale(Locale.SIMPLIFIED_CHINESE)
        languageList.add(sch)

        return languageList
    }

    /**
     * A null or blank url is ignored. Deeplinks are broadcast to open activities through
     * ActivityNotifier and open no page, while any other string goes to the web view route.
     */
    fun navigateWebOrDeeplink(baseView: PageHost<*>, url: String?) {
        if (StringUtils.isBlank(url)) {
            return
        }

        Log.d("BusinessCommon", "navWebOrProcessDeeplink url=$url")

        val isDeeplink = DeepLinkChecker.isDeeplink(url)

        // 处理 Deeplink
        if (isDeeplink) {
            ActivityNotifier.notifyActivities(url)
            return
        }

        // 普通 url
        val navi = baseView.getNavi()
        navi.navigateTo(
            "/app/ui/other/webview/WebViewActivity",
            WebViewViewParams(url!!)
        )
    }

    /**
     * Bridges the config request to a plain consumer: a successful result is saved into
     * GlobalConfig, and afterEmit passes the data on.
     */
    internal class GlobalConfigObserver(private val consumer: Consumer<GlobalConfigBean?>) :
        SimpleObserver<GlobalConfigBean>() {
        override fun onSuccess(result: GlobalConfigBean) {
            //保存全局配置
            GlobalConfig.instance.saveGlobalConfig(result)
        }

        override fun afterEmit(isError: Boolean, data: GlobalConfigBean?, error: Throwable?) {
            // Called with data whatever isError says, so the consumer runs on failures too and
            // must accept null.
            consumer.accept(data)
        }
    }
}
