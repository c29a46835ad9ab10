/*
 * Shows a bottom-sheet help dialog for users who did not receive a verification code: a title bar,
 * a thin divider, a scrollable list of four numbered help steps ending in a tappable "help" link,
 * and a fixed confirm button. createContentView hosts Compose content in a ComposeView,
 * CaptchaHelpContent builds the sheet, and HelpItem renders each step. The confirm button
 * dismisses the dialog, and the link passes the fragment to UdeskConfigLoader.requestConfig.
 * setDialogStyle pins the window to the bottom edge at full width so the sheet's rounded top
 * corners sit over a dimmed screen.
 */
package com.jalrebex.web.merchant.ui.account.login.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrebex.web.merchant.base.base.dialog.BaseAnalyticsDialogFragment
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import app.res2.ColorIds
import res.StringResources
import app.res2.StyleResources
import app.udesk.UdeskConfigLoader
import com.jalrebex.web.merchant.ui.account.login.main.compose.getMontserratFont

/**
 *
 * 无验证码对话框
 *
 */
@Route(path = "/app/ui/account/login/dialog/NoVerificationCodeDialogFragment")
class NoVerificationCodeDialogFragment :
        BaseAnalyticsDialogFragment<BaseViewParams, BaseFragmentViewModel<BaseViewParams>>() {

    companion object

    /**
     * The cast is needed because a class literal cannot carry type arguments; generics are erased
     * at runtime, so the unchecked cast only satisfies the compiler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<BaseFragmentViewModel<BaseViewParams>> =
        BaseFragmentViewModel::class.java as Class<BaseFragmentViewModel<BaseViewParams>>

    /**
     * The labelled this@NoVerificationCodeDialogFragment is required: inside apply and setContent
     * a bare this would refer to the ComposeView, not to the fragment that requestConfig receives.
     */
    override fun createContentView(): View = ComposeView(activityCtx).apply {
        setContent {
            CaptchaHelpContent(
                onConfirm = { dismiss() },
                onHelpClick = {
                    UdeskConfigLoader.requestConfig(this@NoVerificationCodeDialogFragment)
                }
            )
        }
    }

    /**
     * Stacks four parts top to bottom: the header, the divider, the scrollable body and the button
     * area. Only the body can shrink or scroll, so the header and button always stay on screen.
     */
    @Composable
    private fun CaptchaHelpContent(
        onConfirm: () -> Unit,
        onHelpClick: () -> Unit
    ) {
        // The background paints the white rounded shape and the clip keeps children inside the
        // same corners. Only the top corners are rounded because the window is anchored to the
        // bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                )
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        ) {
            // Fixed 56dp title bar with the title centred both ways.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(StringResources.login_no_verification_code),
                    color = colorResource(ColorIds.c_1a1a1a),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getMontserratFont(),
                    textAlign = TextAlign.Center,
                )
            }
            // Drawn as a 0.5dp full-width line in the divider colour between header and body.
            Spacer(
                modifier = Modifier
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(colorResource(ColorIds.c_e5e5e5)),
            )
            // weight(1f, fill = false) lets this body take at most the leftover height without
            // being stretched when its content is short, so the sheet still wraps short content.
            // When the steps are taller than the screen, the body scrolls and the button below
            // stays visible. Padding comes after verticalScroll, so it scrolls with the content
            // instead of framing a fixed viewport.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(StringResources.dialog_no_verification_code_instruction),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(ColorIds.black),
                    fontSize = 14.sp,
                    fontFamily = getMontserratFont(),
                )
                // The steps are numbered by hand; adding a step needs its own title and
                // description strings and a HelpItem call with the next index.
                HelpItem(
                    index = 1,
                    title = stringResource(StringResources.dialog_no_verification_code_step1_title),
                    desc = stringResource(StringResources.dialog_no_verification_code_step1_desc),
                )
                HelpItem(
                    index = 2,
                    title = stringResource(StringResources.dialog_no_verification_code_step2_title),
                    desc = stringResource(StringResources.dialog_no_verification_code_step2_desc),
                )
                HelpItem(
                    index = 3,
                    title = stringResource(StringResources.dialog_no_verification_code_step3_title),
                    desc = stringResource(StringResources.dialog_no_verification_code_step3_desc),
                )
                HelpItem(
                    index = 4,
                    title = stringResource(StringResources.dialog_no_verification_code_step4_title),
                    desc = stringResource(StringResources.dialog_no_verification_code_step4_desc),
                )
                // Builds one paragraph from a bold prefix followed by a clickable span. Only the
                // span's text reacts to taps. LinkAnnotation.Clickable opens no URL by itself; it
                // only runs the listener, which calls onHelpClick.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(ColorIds.black),
                                fontWeight = FontWeight.Bold,
                            ),
                        ) {
                            append(stringResource(StringResources.dialog_no_verification_code_footer_prefix))
                        }
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = "help",
                                styles = TextLinkStyles(
                                    SpanStyle(
                                        color = colorResource(ColorIds.c_f0840a),
                                        fontWeight = FontWeight.Bold,
                                        textDecoration = TextDecoration.Underline,
                                    ),
                                ),
                                linkInteractionListener = {
                                    onHelpClick()
                                },
                            ),
                        ) {
                            append(stringResource(StringResources.help_capital_label))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    fontSize = 16.sp,
                    fontFamily = getMontserratFont(),
                )
            }
            // Kept outside the scrolling body so the confirm button stays at the bottom regardless
            // of how far the steps are scrolled.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
            ) {
                // A Text styled as a button. The background and clip share one rounded shape, and
                // clickable follows the clip, so the press ripple stays inside the rounded
                // corners. wrapContentSize comes last, so the full 52dp area takes the tap while
                // the label itself is centred vertically and horizontally.
                Text(
                    text = stringResource(StringResources.dialog_no_verification_code_confirm),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .background(colorResource(ColorIds.c_1a1a1a), shape = RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(onClick = onConfirm)
                        .wrapContentSize(Alignment.Center),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getMontserratFont(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    /**
     * Renders one step as a bold title line with the description in grey below it, spaced 10dp
     * apart.
     */
    @Composable
    private fun HelpItem(
        index: Int,
        title: String,
        desc: String,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The number and title are joined with an ideographic comma; for example, index 2 and
            // title "Check signal" give "2、Check signal".
            Text(
                text = "$index、$title",
                color = colorResource(ColorIds.black),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = getMontserratFont(),
            )
            Text(
                text = desc,
                color = colorResource(ColorIds.c_666666),
                fontSize = 14.sp,
                fontFamily = getMontserratFont(),
            )
        }
    }

    /**
     * Adjusts the dialog's window. The safe calls skip all settings if the dialog or its window
     * does not exist yet.
     */
    override fun setDialogStyle() {
        dialog?.window?.apply {
            // Dims the screen behind the sheet to 60% of full darkness.
            setDimAmount(0.6f)
            setGravity(Gravity.BOTTOM)
            // Full width with height wrapping the content, so the sheet grows up from the bottom
            // only as far as its content needs.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background keeps the default window background from showing
            // around the sheet's rounded top corners.
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(StyleResources.bottom_dialog_open_and_exit)
        }
    }


}
