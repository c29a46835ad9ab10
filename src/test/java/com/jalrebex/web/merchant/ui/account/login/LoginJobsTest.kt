/*
 * Drives the login and account screens end to end under Robolectric against the local merchant
 * server, each test starting from the launcher through AppRunner. Before each test the server
 * starts, the UserSession and LanguageManager singletons are dropped and the saved country model
 * is blanked, so a test begins with no session in memory. After each test the server stops. Tests
 * click and type on Compose nodes through ComposeNodes and on classic views through clickView, and
 * they read toasts and dialogs through small helpers. Results of started activities are handed
 * back by hand with receiveResult. Codes the server sent are read from its store.
 */
package com.jalrebex.web.merchant.ui.account.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.country.CountryConfigManager
import app.login2.CertificateHelper
import app.res2.ViewIds
import app.serverconfig.ServerConfig
import com.alibaba.fastjson.JSON
import com.jalrebex.web.merchant.AppRunner
import com.jalrebex.web.merchant.ComposeNodes.click
import com.jalrebex.web.merchant.ComposeNodes.nodes
import com.jalrebex.web.merchant.ComposeNodes.type
import com.jalrebex.web.merchant.base.common.webview.entity.WebViewViewParams
import d9.AreaCodeManager
import s8.PinyinConverter
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.DefaultViewParams
import merchantserver.MerchantServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import page.PageHost
import res.ResIds
import session.UserSession
import java.time.Duration

/** The login and account jobs, each from the launcher, against the merchant server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * A getter, read afresh on each access, so it returns the store of the server started for the
     * current test.
     */
    private val store get() = MerchantServer.current().store()

    @Before
    fun start() {
        // the language chosen in another test stays in LanguageManager's instance: read it afresh
        app.config.LanguageManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        MerchantServer.start(MerchantServer.DEFAULT_PORT)
        newProcess(UserSession::class.java) // logged out, its prefs this test's
        // Blank, so no country is chosen; the first test depends on this to get the choose-country
        // toast.
        ServerConfig.instance.countryModelJson = ""
    }

    @After
    fun stop() = MerchantServer.stop()

    @Test
    fun countryChoiceIsSavedAndUnblocksTheLogin() {
        val login = login()
        click(login, "Log in")
        assertEquals("Choose country", toast())
        click(login, "Choose country")
        // next() takes the intent the login started and starts the chooser from it. The intent is
        // kept because receiveResult matches it to the login's pending request.
        val (intent, chooser) = next()
        clickView(chooser, "Italy")
        // Robolectric does not deliver a finished activity's result to its caller, so the
        // chooser's code and data are passed back by hand.
        shadowOf(login).receiveResult(intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        AppRunner.settle()
        assertEquals("IT", ServerConfig.instance.countryCode)
        assertTrue(texts(login).containsAll(listOf("Italy", "+39")))
    }

    @Test
    fun passwordLoginWrongThenRightThenFromTheSavedAccount() {
        country(0)
        var login = login()
        click(login, "Account")
        type(login, 0, "7700900123")
        type(login, 1, "Greenleaf2023")
        click(login, "Log in")
        // The first password is refused with this toast. The second one logs in to shop 10001.
        assertEquals("The account or password is incorrect.", toast())
        type(login, 1, "Greenleaf2024")
        click(login, "Log in")
        assertEquals(10001L, UserSession.getInstance().shopId)
        // A successful login queues the React Native home; follow starts only that one screen.
        assertEquals("HomeShellReactActivity", AppRunner.follow(nextIntent(), 1).javaClass.simpleName)
        // a restart (a new process: no session in memory) reads the session from prefs and opens the home
        newProcess(UserSession::class.java)
        assertEquals("HomeShellReactActivity", AppRunner.launch(2).javaClass.simpleName)
        assertEquals(10001L, UserSession.getInstance().shopId)
        // the saved account fills in the stored hash; a password typed over it is hashed again
        UserSession.getInstance().setToken("")
        login = login()
        click(login, "Account")
        // The partial number brings up the saved account as a row with its full number, which the
        // next click picks.
        type(login, 0, "77")
        click(login, "7700900123")
        type(login, 1, "Greenleaf2024")
        click(login, "Log in")
        // Only a non-empty token is checked, so any successful login passes.
        assertNotEquals("", UserSession.getInstance().token)
    }

    @Test
    fun unfinishedOnboardingOpensTheWelcomePage() {
        // The second configured country. The login for its account lands on a WebViewActivity
        // rather than the home.
        country(1)
        val login = login()
        click(login, "Account")
        type(login, 0, "3331234567")
        type(login, 1, "Trattoria2024")
        click(login, "Log in")
        assertEquals(20001L, UserSession.getInstance().shopId)
        assertTrue(nextIntent().component!!.className.endsWith("WebViewActivity"))
    }

    @Test
    fun smsLoginEmptyPhoneWrongCodeThenTheStoreChoice() {
        country(0)
        val login = login()
        click(login, "Get code")
        assertEquals("Enter phone number", toast())
        type(login, 0, "7700900456")
        click(login, "Get code")
        assertEquals("Verification code sent", toast())
        // Once a code is sent, the button shows a countdown, so only the text's prefix is matched.
        assertTrue(texts(login).any { it.startsWith("Resend (") })
        type(login, 1, "000000")
        click(login, "Log in")
        assertEquals("The verification code is incorrect or has expired.", toast())
        // The store keeps the last code sent per purpose, area code and phone, so the real code is
        // typed.
        type(login, 1, store.lastCode("login", "44", "7700900456"))
        click(login, "Log in")
        assertTrue(nextIntent().component!!.className.endsWith("WebViewActivity"))
    }

    @Test
    fun smsCodeAgainPassesTheCaptchaThenOneShopLogsIn() {
        country(0)
        val login = login()
        type(login, 0, "7700900123")
        click(login, "Get code")
        val first = store.lastCode("login", "44", "7700900123")
        // Moves the main looper's clock 61 seconds on, so the resend countdown has run out before
        // the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        click(login, "Get code")
        // Two codes counted for this account show the second request reached the server.
        assertEquals(2, store.codesSent("login", store.findAccount("44", "7700900123")))
        type(login, 1, store.lastCode("login", "44", "7700900123"))
        assertNotEquals(first, store.lastCode("login", "44", "7700900123"))
        click(login, "Log in")
        assertEquals(10001L, UserSession.getInstance().shopId)
    }

    @Test
    fun callingCodePickerGivesTheCodeBack() {
        country(0)
        val login = login()
        click(login, "+44")
        val (intent, picker) = next()
        assertTrue(texts(picker).containsAll(listOf("A", "Afghanistan", "+93")))
        // the index bar: touch the letter I, then pick Italy from the rows it scrolls to
        val letters = AreaCodeManager.countries().map { PinyinConverter.firstLetter(it.name) }.distinct().sorted()
        val bar = picker.findViewById<View>(ViewIds.qiv_letter)
        // The bar's height is split into 27 equal cells.
        val cell = bar.height / 27f
        // The used letters are centred among the cells. With a 270-pixel bar (cell 10) and 20
        // letters, the first letter starts at (27 - 20) * 10 / 2 = 35, and the fourth letter's
        // centre is at 35 + 10 * 3.5 = 70.
        val y = (27 - letters.size) * cell / 2 + cell * (letters.indexOf("I") + 0.5f)
        // A single ACTION_DOWN near the left edge; no move or up event follows.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, y, 0))
        AppRunner.settle()
        clickView(picker, "Italy")
        shadowOf(login).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppRunner.settle()
        assertTrue(texts(login).contains("+39"))
    }

    @Test
    fun noCodeHelpSheetShowsItsStepsAndCloses() {
        country(0)
        val login = login()
        click(login, "No verification code?")
        // The sheet's decor view, so both its Compose texts and its clicks are reached through it.
        val sheet = dialog(login)
        assertTrue(texts(sheet).contains("Got it"))
        click(sheet, "Got it")
        AppRunner.settle()
        assertTrue((login as FragmentActivity).supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun privacyConsentLinksTheAgreementAndAnswersAgree() {
        val login = login()
        // Filled in by the dialog's result callback.
        var result = 0
        (login as PageHost<*>).navi.showDialogForResult(
            "/app/ui/account/login/policy/AgreeUserPrivacyPolicyDialogFragment", DefaultViewParams(),
        ) { _, resultCode, _ -> result = resultCode }
        AppRunner.settle()
        val content = dialog(login).findViewById<TextView>(ViewIds.tv_normal_prompt_content)
        // The consent text carries clickable spans; the first one is expected to open the
        // agreement.
        val span = (content.text as android.text.Spanned).getSpans(0, content.text.length, android.text.style.ClickableSpan::class.java)
        span[0].onClick(content)
        AppRunner.settle()
        // The agreement opens in a WebViewActivity whose params, under key_view_params, point to
        // the bundled asset page.
        assertEquals("file:///android_asset/web/merchantUserAgreement.html",
            nextIntent().getParcelableExtra<WebViewViewParams>("key_view_params")!!.url)
        clickView(dialog(login), "Agree")
        assertEquals(1003, result)
    }

    @Test
    fun forgotPasswordResetsThenLogsIn() {
        country(0)
        val login = login()
        click(login, "Account")
        click(login, "Forgot password")
        val (resetIntent, reset) = next()
        clickView(reset, "Next")
        assertEquals("Enter phone number", toast())
        // The reset screens are classic views, so fields are set directly instead of through
        // Compose semantics.
        reset.findViewById<EditText>(ViewIds.et_phone).setText("7700900123")
        clickView(reset, "Next")
        val (_, confirm) = next()
        assertTrue(texts(confirm).contains("owner@greenleaf.example"))
        confirm.findViewById<EditText>(ViewIds.et_captcha).setText(store.lastCode("reset", "44", "7700900123"))
        // Eight letters and no digit, so the rule in the toast refuses it.
        confirm.findViewById<EditText>(ViewIds.et_password).setText("abcdefgh")
        confirm.findViewById<View>(ViewIds.tv_reset_password).performClick()
        assertEquals("8 to 20 characters, with letters and numbers", toast())
        AppRunner.settle() // past the click debounce
        confirm.findViewById<EditText>(ViewIds.et_password).setText("Greenleaf2025")
        confirm.findViewById<View>(ViewIds.tv_reset_password).performClick()
        AppRunner.settle()
        // The reset screen finishes with result code 1004. The login receives that code by hand
        // and then logs in.
        assertEquals(1004, shadowOf(reset).resultCode)
        shadowOf(login).receiveResult(resetIntent, 1004, shadowOf(reset).resultIntent)
        AppRunner.settle()
        assertEquals(10001L, UserSession.getInstance().shopId)
        // CertificateHelper returns, for this phone, the same hash the store now holds.
        assertEquals(MerchantServer.current().store().findAccount("44", "7700900123").getString("passwordHash"),
            CertificateHelper().getCertificate("7700900123"))
    }

    @Test
    fun languageSwitchFromTheLogin() {
        var login = login()
        click(login, "Language")
        clickView(dialog(login), "简体中文")
        AppRunner.settle()
        assertEquals("zh", app.config.LanguageManager.getInstance().currentLocale.language)
        // a restart in the system's English applies the saved language to the first screen
        newProcess(app.config.LanguageManager::class.java)
        val res = RuntimeEnvironment.getApplication().resources
        // The application resources are forced back to English, so a Chinese screen can only come
        // from the saved language.
        res.updateConfiguration(res.configuration.apply { setLocale(java.util.Locale.ENGLISH) }, res.displayMetrics)
        login = login()
        assertEquals("zh", login.resources.configuration.locales[0].language)
        // texts(login).toString() is the failure message, listing what the screen did show.
        assertTrue(texts(login).toString(), texts(login).containsAll(listOf("账号", "手机", "登录", "选择国家")))
        // logged in, the home menu's rows read in Chinese
        country(0)
        click(login, "账号")
        type(login, 0, "7700900123")
        type(login, 1, "Greenleaf2024")
        click(login, "登录")
        AppRunner.follow(nextIntent(), 1)
        assertTrue(texts(AppRunner.openHomeMenu()).containsAll(listOf("历史订单", "打印机设置", "语言")))
        // back on the login screen, English brings the English texts back
        UserSession.getInstance().setToken("")
        login = login()
        click(login, "语言")
        clickView(dialog(login), "English")
        // Switching the language starts a new chain of screens. Following up to four of them
        // reaches the screen that is checked for English texts.
        login = AppRunner.follow(nextIntent(), 4)
        assertTrue(texts(login).toString(), texts(login).containsAll(listOf("Account", "Phone", "Log in")))
    }

    /** Drops the singleton kept in memory, and the screens queued, as a new process would. */
    private fun newProcess(singleton: Class<*>) {
        // Nulls the static field named instance by reflection; a class without such a field makes
        // this throw NoSuchFieldException.
        singleton.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Clears the queued started activities, so later nextIntent calls see only screens started
        // after this point.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    private fun country(index: Int) {
        // Sets ServerConfig as a country choice would; an index past the configured list throws.
        val model = CountryConfigManager.getInstance().countryConfigs[index]
        ServerConfig.instance.countryCode = model.countryCode
        ServerConfig.instance.areaCode = model.areaCode
        ServerConfig.instance.countryModelJson = JSON.toJSONString(model)
    }

    /**
     * Four screens from the launcher; the assertion fails if the chain stops elsewhere, such as on
     * the home when a session is saved.
     */
    private fun login(): Activity = AppRunner.launch(4).also {
        assertEquals("LoginActivity", it.javaClass.simpleName)
    }

    /**
     * Removes and returns the oldest queued started intent, or null if none is queued.
     */
    private fun nextIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Returns the intent too, because receiveResult needs that exact intent to match the caller's
     * request.
     */
    private fun next(): Pair<Intent, Activity> = nextIntent().let { it to AppRunner.start(it).also { AppRunner.settle() } }

    /**
     * Reads the message from the latest toast's custom view; a toast without a view fails the !!.
     */
    private fun toast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(ResIds.m_base_tv_msg).text.toString()

    /**
     * The last DialogFragment in the manager is taken as the one on top.
     */
    private fun dialog(activity: Activity): View = (activity as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView

    private fun texts(activity: Activity) = AppRunner.visibleTexts(activity)

    /**
     * Compose texts only; classic TextViews under the root are not returned.
     */
    private fun texts(root: View) = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }
        .flatten().map { it.text }

    /** Clicks the nearest clickable view around the TextView that shows this text. */
    private fun clickView(activity: Activity, text: String) = clickView(activity.window.decorView, text)

    private fun clickView(root: View, text: String) {
        // Depth-first in child order; the first TextView whose text matches exactly wins.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view: View = find(root)!!
        // Climbs to the nearest ancestor with a click listener; passing the decor view without
        // finding one fails the cast.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        AppRunner.settle()
    }
}
