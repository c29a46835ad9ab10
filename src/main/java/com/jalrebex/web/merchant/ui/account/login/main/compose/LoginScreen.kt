/*
 * Renders a merchant login screen in Jetpack Compose with two modes, phone number plus
 * verification code and account plus password, switched by a tab row. LoginScreen owns one
 * remembered LoginState. The child composables read their values from it and write typed input
 * back through its methods, while country, country code, account history and the countdown start
 * come from the caller. User actions leave the screen through the LoginCallbacks object, and the
 * login lambda picks which two fields to send based on the current mode. The verification-code
 * countdown is started by an external trigger and then ticked by a self-restarting effect, and the
 * layout stacks a fixed banner, a column pulled up 38dp to overlap it, a scrolling middle area and
 * a help link at the bottom.
 */
package com.jalrebex.web.merchant.ui.account.login.main.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixrotix.panda.android.lib.tool.StringUtils
import com.jalrebex.web.merchant.base.base.activity.base.StatusBarHelper
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.FontIds
import res.StringResources
import util.LanguageUtils

/**
 * Built once when the file is loaded and shared through getMontserratFont, so the composables
 * below reuse one FontFamily instead of creating one on every recomposition.
 */
private val montserratFont = FontFamily(
    Font(FontIds.montserrat_font_style)
)

/**
 * The text composables in this file take their font from here, so changing the family in one place
 * restyles the whole screen.
 */
internal fun getMontserratFont() = montserratFont

/**
 * Everything the screen can't decide itself is a parameter. countdownTrigger starts a countdown of
 * countdownSeconds each time it changes to a positive value, history feeds the account dropdown,
 * and callbacks receives every user action. The defaults let it render with nothing supplied.
 */
@Composable
fun LoginScreen(
    country: String = "",
    countryCode: String = "",
    countdownTrigger: Int = 0,
    countdownSeconds: Int = 60,
    history: List<String> = emptyList(),
    callbacks: LoginCallbacks = LoginCallbacks(),
) {
    // Remembered without keys, so the same LoginState lives for as long as LoginScreen stays in
    // composition. Because it uses remember and not rememberSaveable, it is not restored after the
    // composition is recreated.
    val state = remember { LoginState() }
    
    // 触发验证码倒计时
    LaunchedEffect(countdownTrigger) {
        // The effect relaunches only when countdownTrigger changes value, so a caller must pass a
        // new number, for example by incrementing it, to start another countdown. The initial 0,
        // or any value at or below 0, starts nothing.
        if (countdownTrigger > 0) {
            // The start value comes from the countdownSeconds parameter, which defaults to 60. It
            // is read when the trigger fires.
            state.startCountdown(countdownSeconds)
        }
    }
    
    // Keyed on both the active flag and the remaining seconds. Each decrementCountdown call
    // changes a key, which cancels this run and launches a new one that waits another second. The
    // result is one tick per second that stops once the state is inactive or the seconds are no
    // longer above 0.
    LaunchedEffect(state.countdownActive, state.countdownSeconds) {
        if (state.countdownActive && state.countdownSeconds > 0) {
            // The wait comes before the decrement, so the starting value stays on screen for a
            // full second before the first tick.
            delay(1000.milliseconds)
            // This is the only place the countdown is ticked. If the suspension is cancelled
            // because a key changed or the screen left composition, this call is skipped for that
            // run.
            state.decrementCountdown()
        }
    }

    // The result of callbacks.onHistoryAccountSelected is passed into login together with the
    // picked account.
    val onHistoryAccountSelected = remember(callbacks.onHistoryAccountSelected) {
        { account: String ->
            state.login(account, callbacks.onHistoryAccountSelected(account))
        }
    }

    // Keyed on loginType and the callback, so the lambda is rebuilt when the tab switches. The
    // field values are still read from state at click time, not captured when the lambda is built.
    val onLoginClick = remember(state.loginType, callbacks.onLoginClick) {
        {
            when (state.loginType) {
                // Account mode sends the account and password as the two values.
                LoginType.ACCOUNT -> callbacks.onLoginClick(LoginType.ACCOUNT, state.account, state.password)
                // Phone mode sends captchaCode, which here holds the digits typed into the phone
                // field, together with the six-digit verification code.
                LoginType.PHONE -> callbacks.onLoginClick(LoginType.PHONE, state.captchaCode, state.verificationCode)
            }
        }
    }

    // 页面根容器
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // 使用Column实现纵向布局
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部图片区域
            TopBanner(
                onLanguageClick = callbacks.onLanguageClick
            )
            
            // 主要内容区域 - 向上偏移38dp与顶部图片重叠
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = (-38).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tab选择器
                LoginTabSelector(
                    loginType = state.loginType,
                    onSelect = state::selectLoginType
                )
                
                // This spacer separates the tab row from the scrolling area. The tabs stay fixed
                // while only the column below scrolls.
                Spacer(modifier = Modifier.height(12.dp))
                
                // 中间滚动区域 - 填充剩余空间
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The country row is shown above both forms. Tapping it goes straight to
                    // callbacks.onCountryClick, and the chosen name comes back through the country
                    // parameter.
                    CountrySelector(
                        country = country,
                        onClick = callbacks.onCountryClick
                    )

                    // Only one form is composed at a time. Switching tabs removes the other form
                    // from composition, so its local remembered state, such as the password mask,
                    // starts fresh when the user comes back. Values stored in LoginState persist
                    // across the switch.
                    Spacer(modifier = Modifier.height(12.dp))

                    when (state.loginType) {
                        // The LoginState is passed under the parameter name account. The history
                        // selection lambda is the remembered one built above, which routes the
                        // pick through state.login.
                        LoginType.ACCOUNT -> AccountLoginForm(
                            account = state,
                            history = history,
                            onAccountSelected = onHistoryAccountSelected
                        )
                        // The captcha request reads countryCode and state.captchaCode at tap time.
                        // The area-code tap goes to callbacks.onAreaCodeClick under the name
                        // onHelpClick.
                        LoginType.PHONE -> PhoneLoginForm(
                            state = state,
                            countryCode = countryCode,
                            onGetCaptchaClick = {
                                callbacks.onGetCaptchaClick(countryCode, state.captchaCode)
                            },
                            onHelpClick = callbacks.onAreaCodeClick
                        )
                    }
                    
                    // The login button and the hint below scroll together with the form, so on
                    // short screens they stay reachable by scrolling.
                    Spacer(modifier = Modifier.height(24.dp))
                    
                    // 登录按钮
                    LoginButton(
                        onClick = onLoginClick
                    )
                    
                    // The hint's action depends on the mode. In phone mode it calls
                    // callbacks.onCaptchaHelpClick, which is separate from the HELP CENTER link's
                    // callbacks.onHelpCenterClick.
                    Spacer(modifier = Modifier.height(12.dp))
                    
                    // 底部提示文字
                    BottomHintText(
                        loginType = state.loginType,
                        onForgotPasswordClick = callbacks.onForgotPasswordClick,
                        onHelpCenterClick = callbacks.onCaptchaHelpClick
                    )
                }
                
                // HELP CENTER按钮
                HelpCenterButton(
                    onClick = callbacks.onHelpCenterClick
                )
            }
        }

    }
}

/**
 * Draws a fixed 268dp header. It layers the cropped background, an end-aligned illustration, the
 * slogan and the language button, in that order from back to front.
 */
@Composable
private fun TopBanner(
    onLanguageClick: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // getStatusBarHeight returns pixels, which toDp converts using the current density. The value
    // is remembered without keys, so it is computed once while TopBanner stays in composition.
    val statusBarHeight = remember { with(density) { StatusBarHelper.getStatusBarHeight(context).toDp() } }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(268.dp),
        contentAlignment = Alignment.Center
    ) {
        // 底部背景 - 填充整个区域
        Image(
            painter = painterResource(id = DrawableIds.bg_login_top),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        
        // 右下角图片（底部留白24dp）
        Image(
            painter = painterResource(id = DrawableIds.ic_login_top_end),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 24.dp)
        )
        
        // 左下角标语，加粗
        Text(
            text = stringResource(id = StringResources.login_slogan),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 24.dp, bottom = 76.dp),
            color = colorResource(id = ColorIds.c_1a1a1a),
            fontSize = if(LanguageUtils.isSinglePage()) 32.sp else 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = getMontserratFont(),
        )

        // 语言下拉菜单
        val modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = statusBarHeight + 10.dp, end = 12.dp)
        // The top padding is the status bar height plus 10dp. This keeps the language button below
        // the system bar when the banner is drawn behind it.
        LanguageButton(
            modifier = modifier,
            onClick = onLanguageClick
        )
    }
}

@Composable
private fun LanguageButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Modifier order matters here. The border is drawn around the whole row, clickable covers the
    // area inside it, and the padding comes last, so the 8dp by 6dp inset is part of the tap
    // target.
    Row(
        modifier = modifier
            .border(1.dp, colorResource(id = ColorIds.c_1a1a1a), RoundedCornerShape(4.dp))
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label comes from a fixed string resource. The callback opens whatever language
        // picker the caller provides.
        Text(
            text = stringResource(id = StringResources.login_language),
            color = colorResource(id = ColorIds.c_1a1a1a),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = getMontserratFont(),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(id = DrawableIds.ic_down_arrow_1a1a1a_8),
            contentDescription = null,
            modifier = Modifier.size(8.dp)
        )
    }
}


/**
 * The phone tab is on the left and the account tab on the right, and each takes half the width.
 * The tab row only reports the chosen type. LoginState decides what selection means.
 */
@Composable
private fun LoginTabSelector(
    loginType: LoginType,
    onSelect: (LoginType) -> Unit
) {
    // The row is 52dp tall. The main column's -38dp offset pulls these tabs up over the bottom of
    // the banner image.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // 手机登录Tab（左）
        TabItem(
            text = stringResource(id = StringResources.login_tab_phone),
            selected = loginType != LoginType.ACCOUNT,
            isLeft = true,
            onClick = { onSelect(LoginType.PHONE) },
            modifier = Modifier.weight(1f)
        )
        
        // 账号登录Tab（右）
        TabItem(
            text = stringResource(id = StringResources.login_tab_account),
            selected = loginType == LoginType.ACCOUNT,
            isLeft = false,
            onClick = { onSelect(LoginType.ACCOUNT) },
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Each tab paints two stacked backgrounds. The first modifier draws underneath, and the second
 * draws on top with a different corner set.
 */
@Composable
private fun TabItem(
    text: String,
    selected: Boolean,
    isLeft: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same 20dp radius is used for every corner below, so the concave corner of an unselected
    // tab meets the rounded corner of the selected tab exactly.
    val cornerRadius = 20.dp
    Box(
        modifier = modifier
            .fillMaxHeight()
            .then(
                // 两层背景叠加，形成选中Tab与相邻Tab之间的圆角过渡
                if (isLeft) {
                    // Left tab, selected: a gray layer rounded only at the top-start sits under a
                    // white layer rounded at both top corners. The gray shows through the top-end
                    // corner.
                    if (selected) {
                        Modifier
                            .background(
                                color = colorResource(id = ColorIds.c_f1f1f1),
                                shape = RoundedCornerShape(topStart = cornerRadius)
                            )
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                            )
                    } else {
                        // Left tab, unselected: a white layer under a gray layer rounded at
                        // top-start and bottom-end. The white shows at the bottom-end corner and
                        // blends into the selected white tab to its right.
                        Modifier
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(topStart = cornerRadius)
                            )
                            .background(
                                color = colorResource(id = ColorIds.c_f1f1f1),
                                shape = RoundedCornerShape(topStart = cornerRadius, bottomEnd = cornerRadius)
                            )
                    }
                } else {
                    // Right tab, selected: the mirror of the left case, with gray visible in the
                    // top-start corner under the white top-rounded layer.
                    if (selected) {
                        Modifier
                            .background(
                                color = colorResource(id = ColorIds.c_f1f1f1),
                                shape = RoundedCornerShape(topEnd = cornerRadius)
                            )
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                            )
                    } else {
                        // Right tab, unselected: white shows at the bottom-start corner, joining
                        // the selected left tab.
                        Modifier
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(topEnd = cornerRadius)
                            )
                            .background(
                                color = colorResource(id = ColorIds.c_f1f1f1),
                                shape = RoundedCornerShape(topEnd = cornerRadius, bottomStart = cornerRadius)
                            )
                    }
                }
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // Selection changes both the colour and the weight, so the active tab reads as dark bold
        // text and the other as gray normal text.
        Text(
            text = text,
            color = if (selected) colorResource(id = ColorIds.c_1a1a1a) else colorResource(id = ColorIds.c_666666),
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = getMontserratFont(),
        )
    }
}

/**
 * The history list is filtered by what has been typed, and its visibility is gated by the state's
 * termsAccepted flag. This composable sets that flag on typing, on focus changes and after a pick.
 */
@Composable
private fun AccountLoginForm(
    account: LoginState,
    history: List<String>,
    onAccountSelected: (String) -> Unit
) {
    // 账号历史搜索
    val filteredHistory = remember(account.account, history) {
        // An empty account shows the full history. Otherwise it keeps entries that start with the
        // typed text, ignoring case; for example, typing "al" against ["Alice01", "bob"] keeps
        // ["Alice01"]. The result is recomputed only when the typed account or the history list
        // changes.
        if (account.account.isEmpty()) history
        else history.filter { it.startsWith(account.account, ignoreCase = true) }
    }
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column groups the input and the dropdown with no spacer between them, so the
        // list sits directly under the field whose flat-topped shape it continues.
        Column {
            // 账号输入框
            InputField(
                value = account.account,
                onValueChange = { 
                    account.enterAccount(it)
                    account.acceptTerms(it.isNotEmpty() && history.isNotEmpty())
                },
                label = stringResource(id = StringResources.login_input_account),
                isFocusedChanged = { focused ->
                    if (focused && account.account.isNotEmpty() && history.isNotEmpty()) {
                        // Gaining focus reopens the dropdown only when there is already text and
                        // history. Gaining focus on an empty field leaves the flag as it is.
                        account.acceptTerms(true)
                    } else if (!focused) {
                        // Losing focus always hides the dropdown.
                        account.acceptTerms(false)
                    }
                }
            )
            
            // 历史账号下拉列表
            if (account.termsAccepted && filteredHistory.isNotEmpty()) {
                // The pick is handed to LoginScreen's lambda first, and that lambda calls
                // state.login. The dropdown is hidden afterwards.
                HistoryAccountDropdown(
                    history = filteredHistory,
                    onSelected = { selectedAccount ->
                        onAccountSelected(selectedAccount)
                        account.acceptTerms(false)
                    }
                )
            }
        }
        
        // This spacer sits below the dropdown group, so an open list pushes the password field
        // down instead of overlapping it.
        Spacer(modifier = Modifier.height(12.dp))
        
        // 密码输入框
        InputField(
            value = account.password,
            onValueChange = account::enterPassword,
            label = stringResource(id = StringResources.login_input_password),
            isPassword = true,
            showClear = account.accountMode
        )
    }
}

@Composable
private fun PhoneLoginForm(
    state: LoginState,
    countryCode: String,
    onGetCaptchaClick: () -> Unit,
    onHelpClick: () -> Unit
) {

    // In this column, tapping the area-code part of the phone row calls onHelpClick, not the
    // captcha request. Only the button in the code field calls onGetCaptchaClick.
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 手机号输入框
        PhoneInputField(
            countryCode = countryCode,
            phoneNumber = state.captchaCode,
            onPhoneChange = state::enterCaptcha,
            onGetCaptchaClick = onHelpClick
        )
        
        // The phone row and the code row are separate 56dp boxes with 12dp between them.
        Spacer(modifier = Modifier.height(12.dp))
        
        // 验证码输入框
        VerificationCodeField(
            code = state.verificationCode,
            countdown = state.countdownSeconds,
            active = state.countdownActive,
            onCodeChange = state::updateVerificationCode,
            onGetCaptchaClick = onGetCaptchaClick
        )
    }
}

/**
 * The row lays out the area code, a thin divider, the digit-only number input and a clear icon
 * that appears once something is typed.
 */
@Composable
private fun PhoneInputField(
    countryCode: String,
    phoneNumber: String,
    onPhoneChange: (String) -> Unit,
    onGetCaptchaClick: () -> Unit
) {
    // The end padding is 6dp, not 16dp, because the 40dp clear icon carries its own 10dp inner
    // padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = colorResource(id = ColorIds.c_f7f7f7),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 16.dp, end = 6.dp, top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The text field takes the remaining width through weight(1f), so the clear icon appearing
        // does not shift the area code.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 区号显示 + 加号
            CountryCodeSelector(
                code = countryCode,
                onClick = onGetCaptchaClick
            )
            
            Spacer(modifier = Modifier.width(16.dp))
            
            // 竖线
            Box(
                modifier = Modifier
                    .width(0.5.dp)
                    .height(16.dp)
                    .background(colorResource(id = ColorIds.c_cccccc))
            )
            
            Spacer(modifier = Modifier.width(12.dp))
            
            // 手机号输入
            BasicTextField(
                value = phoneNumber,
                onValueChange = { newValue ->
                    // 仅允许数字
                    if (newValue.all { it.isDigit() }) {
                        // The filtered text is forwarded to state.enterCaptcha, which stores the
                        // value LoginScreen later sends as the phone number.
                        onPhoneChange(newValue)
                    }
                },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = colorResource(id = ColorIds.c_1a1a1a),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getMontserratFont(),
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    if (phoneNumber.isEmpty()) {
                        // The placeholder is drawn inside the decoration box only while the value
                        // is empty. innerTextField is still called after it, so the cursor keeps
                        // showing.
                        Text(
                            text = stringResource(id = StringResources.login_input_phone),
                            color = colorResource(id = ColorIds.c_cccccc),
                            fontSize = 16.sp,
                            fontFamily = getMontserratFont(),
                        )
                    }
                    innerTextField()
                }
            )
            
            // 清除按钮
            if (phoneNumber.isNotEmpty()) {
                // The clear icon is 40dp with 10dp of padding, which gives a 20dp glyph with a
                // larger tap area and no ripple. Tapping it sends an empty string through the same
                // onPhoneChange path.
                Image(
                    painter = painterResource(id = DrawableIds.ic_login_clear),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onPhoneChange("") }
                        .padding(10.dp)
                )
            }
        }
    }
}

/**
 * Shows the code input on the left and the get-code text on the right. The countdown values come
 * straight from LoginState through PhoneLoginForm.
 */
@Composable
private fun VerificationCodeField(
    code: String,
    countdown: Int,
    active: Boolean,
    onCodeChange: (String) -> Unit,
    onGetCaptchaClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = colorResource(id = ColorIds.c_f7f7f7),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 16.dp, end = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The field takes the remaining width, and SpaceBetween keeps the get-code text pinned
            // to the end.
            BasicTextField(
                value = code,
                onValueChange = { newValue ->
                    // 仅数字，最多6位
                    if (newValue.all { it.isDigit() } && newValue.length <= 6) {
                        onCodeChange(newValue)
                    }
                },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(
                    color = colorResource(id = ColorIds.c_1a1a1a),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getMontserratFont(),
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    if (code.isEmpty()) {
                        // Same placeholder pattern as the phone field: the hint shows only while
                        // the code is empty.
                        Text(
                            text = stringResource(id = StringResources.login_input_verification_code),
                            color = colorResource(id = ColorIds.c_cccccc),
                            fontSize = 16.sp,
                            fontFamily = getMontserratFont(),
                        )
                    }
                    innerTextField()
                }
            )
            
            // 获取验证码按钮
            GetCaptchaButton(
                active = active,
                countdown = countdown,
                onClick = onGetCaptchaClick
            )
        }
    }
}

/**
 * The label and the tap handling both follow the countdown. During a running countdown the text
 * shows the remaining seconds in gray and the tap is disabled.
 */
@Composable
private fun GetCaptchaButton(
    active: Boolean,
    countdown: Int,
    onClick: () -> Unit
) {
    // For example, with active true and countdown 45, the countdown string is formatted with 45.
    // When the countdown is inactive or at 0, the plain get-code label is shown.
    val text = if (active && countdown > 0) {
        stringResource(id = StringResources.login_resend_countdown, countdown)
    } else {
        stringResource(id = StringResources.login_get_verification_code)
    }
    
    Text(
        text = text,
        modifier = Modifier.clickable(enabled = !active || countdown == 0, onClick = onClick),
        color = if (active && countdown > 0) colorResource(id = ColorIds.c_999999) else colorResource(id = ColorIds.c_1a1a1a),
        fontSize = 16.sp,
        fontFamily = getMontserratFont(),
    )
}

@Composable
private fun CountryCodeSelector(
    code: String,
    onClick: () -> Unit
) {
    // The whole row is one tap target for the area code and its arrow.
    Row(
        modifier = Modifier
            .clickable { onClick.invoke() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A plus sign is prepended only when StringUtils.isNotEmpty accepts the code. Otherwise
        // the text is blank and only the arrow shows.
        Text(
            text = if (StringUtils.isNotEmpty(code)) "+$code" else "",
            color = colorResource(id = ColorIds.c_1a1a1a),
            fontSize = 17.sp,
            fontFamily = getMontserratFont(),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(id = DrawableIds.ic_down_arrow_1a1a1a_12),
            contentDescription = null,
            modifier = Modifier.size(12.dp)
        )
    }
}

@Composable
private fun CountrySelector(
    country: String,
    onClick: () -> Unit
) {
    // The first padding comes before the background, so it acts as a 12dp outer margin. The
    // padding after clickable insets the content while the whole gray box stays tappable.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = colorResource(id = ColorIds.c_f7f7f7),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // An empty country shows the choose-country hint in light gray, normal weight. A
            // chosen country is shown bold in the dark colour.
            Text(
                text = if (country.isEmpty()) stringResource(id = StringResources.login_choose_country)
                    else country,
                color = if (country.isEmpty()) colorResource(id = ColorIds.c_cccccc)
                    else colorResource(id = ColorIds.c_1a1a1a),
                fontSize = 16.sp,
                fontWeight = if (country.isEmpty()) FontWeight.Normal else FontWeight.Bold,
                fontFamily = getMontserratFont(),
            )
            Image(
                painter = painterResource(id = DrawableIds.ic_down_arrow_1a1a1a_16),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@Composable
private fun HelpCenterButton(
    onClick: () -> Unit
) {
    // The +38dp offset cancels the parent column's -38dp shift, so the link is drawn where the
    // layout placed it, at the bottom of the screen.
    Text(
        text = stringResource(id = StringResources.help_capital_label),
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = 38.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() }
            .padding(bottom = 8.dp),
        color = colorResource(id = ColorIds.c_666666),
        fontSize = 16.sp,
        fontFamily = getMontserratFont(),
        textAlign = androidx.compose.ui.text.style.TextAlign.Center
    )
}

@Composable
private fun HistoryAccountDropdown(
    history: List<String>,
    onSelected: (String) -> Unit
) {
    // heightIn caps the list at 200dp, so longer histories scroll inside it. Only the bottom
    // corners are rounded, so it reads as an extension of the field above.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 200.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp) // 与上方不存在间距
            )
            .border(
                width = 1.dp,
                color = colorResource(id = ColorIds.c_e5e5e5),
                shape = RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp) // 与上方不存在间距，下方需要圆角
            )
    ) {
        // isLast is true only for the final index. The divider is left off that row, so the
        // border's bottom edge isn't doubled by a separator.
        itemsIndexed(history) { index, account ->
            HistoryAccountItem(
                account = account,
                isLast = index == history.size - 1,
                onClick = { onSelected(account) }
            )
        }
    }
}

/**
 * 历史记录账号显示，最后一条无分割线
 */
@Composable
internal fun HistoryAccountItem(
    account: String,
    isLast: Boolean, // 是否为最后一条数据
    onClick: () -> Unit
) {
    // The text is the tap target with 16dp by 12dp padding. The optional divider sits below it
    // inside the same column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            text = account,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = colorResource(id = ColorIds.c_1a1a1a),
            fontSize = 16.sp,
            fontFamily = getMontserratFont()
        )
        
        // 分割线
        if (!isLast) {
            // The background is applied before the padding, so the 0.5dp line is drawn across the
            // full width; the padding does not inset the painted line.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(colorResource(id = ColorIds.c_e5e5e5))
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * This is the shared single-line field for the account and password inputs. The caller owns the
 * value; the field only keeps the password mask as local state.
 */
@Composable
private fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    isPassword: Boolean = false,
    showClear: Boolean = false,
    isFocusedChanged: (Boolean) -> Unit = {}
) {
    // The mask starts hidden and is local to each InputField instance. It is reset whenever the
    // field leaves composition, for example on a tab switch.
    var passwordMasked by remember { mutableStateOf(true) }
    
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = colorResource(id = ColorIds.c_f7f7f7),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 16.dp, end = 6.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value is fully controlled: every edit goes through onValueChange, and the field
            // shows only what the caller passes back.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f). onFocusChanged {
                    // The focus state is forwarded on every focus change. AccountLoginForm uses it
                    // to open and close the history dropdown.
                    isFocusedChanged.invoke(it.isFocused)
                },
                textStyle = TextStyle(
                    color = colorResource(id = ColorIds.c_1a1a1a),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getMontserratFont(),
                ),
                singleLine = true,
                maxLines = 1,
                visualTransformation = if (isPassword && passwordMasked) PasswordVisualTransformation() else VisualTransformation.None,
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        Text(
                            text = label,
                            color = colorResource(id = ColorIds.c_cccccc),
                            fontSize = 16.sp,
                            fontFamily = getMontserratFont(),
                        )
                    }
                    innerTextField()
                }
            )
            
            // 显示/隐藏密码按钮或清除按钮
            if (value.isNotEmpty()) {
                // The action icon appears only when the field has text. The clear action reuses
                // onValueChange with an empty string, so it runs the same logic as typing.
                InputFieldActionIcon(
                    showClear = showClear,
                    isPassword = isPassword,
                    passwordMasked = passwordMasked,
                    onTogglePassword = { passwordMasked = !passwordMasked },
                    onClear = { onValueChange("") }
                )
            }
        }
    }
}

/**
 * 根据当前状态展示 显示密码 隐藏密码 或 清除按钮
 */
@Composable
private fun InputFieldActionIcon(
    showClear: Boolean,
    isPassword: Boolean,
    passwordMasked: Boolean,
    onTogglePassword: () -> Unit,
    onClear: () -> Unit
) {
    // A password field shows the eye toggle only when showClear is false. The icon shows the hide
    // image while the text is masked and the show image otherwise.
    if (isPassword && !showClear) {
        Image(
            painter = painterResource(
                id = if (passwordMasked) DrawableIds.ic_login_hide
                else DrawableIds.ic_login_show
            ),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onTogglePassword() }
                .padding(10.dp)
        )
    } else if (!isPassword) {
        // A non-password field always gets the clear icon. The remaining case, a password field
        // with showClear true, falls through both branches and draws no icon.
        Image(
            painter = painterResource(id = DrawableIds.ic_login_clear),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClear() }
                .padding(10.dp)
        )
    }
}

@Composable
private fun LoginButton(
    onClick: () -> Unit
) {
    // The outer padding comes before the background, so the button has 12dp side margins and the
    // 60dp dark box is the tap area. Every tap calls onClick with whatever the fields currently
    // hold.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(60.dp)
            .background(
                color = colorResource(id = ColorIds.c_1a1a1a),
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = StringResources.login_label),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = getMontserratFont(),
        )
    }
}

@Composable
private fun BottomHintText(
    loginType: LoginType,
    onForgotPasswordClick: () -> Unit,
    onHelpCenterClick: () -> Unit
) {
    // The hint text is picked by login type: the forgot-password prompt for account mode and the
    // no-code prompt for phone mode. Because when is used here as an expression, these two
    // branches must cover every LoginType.
    val text = when (loginType) {
        LoginType.ACCOUNT -> stringResource(id = StringResources.login_forgot_password)
        LoginType.PHONE -> stringResource(id = StringResources.login_no_verification_code)
    }
    
    // The underlined text has one clickable surface whose action follows the same mode switch as
    // the label. The vertical padding after clickable enlarges the tap area.
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 12.dp)
            .clickable(onClick = {
                when(loginType) {
                    LoginType.ACCOUNT -> onForgotPasswordClick()
                    LoginType.PHONE -> onHelpCenterClick()
                }
            })
            .padding(vertical = 8.dp),
        color = colorResource(id = ColorIds.c_666666),
        fontSize = 16.sp,
        fontFamily = getMontserratFont(),
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Start
    )
}
