/*
 * Shows an image captcha as a frameless dialog pinned to the bottom of the screen. Once the view
 * exists, it wires the refresh and verify controls and asks bitmapProvider for a LiveData image.
 * That image fills the ImageView and, 200 ms later, raises the soft keyboard on the code field.
 * Verify dismisses the dialog only when the field holds text. Lifecycle callbacks are also
 * forwarded to Sensors Data tracking helpers.
 */
package com.ixrotix.panda.android.lib.captcha.verify.pandaimage.dialog

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import app.captcha.IdRes
import app.captcha.LayoutRes
import app.captcha.StyleRes
import com.ixrotix.panda.android.lib.tool.KeyboardUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import thread.DelayedTaskRunner

class ImageGuardDialogFragment : AppCompatDialogFragment() {

    /**
     * Each call yields a LiveData to observe; while this is null, refreshing loads no image and
     * the keyboard is never raised.
     */
    private var bitmapProvider: (() -> LiveData<Bitmap>)? = null

    /**
     * The four ids a reusable view must contain, built once on first use by areViewsInflated.
     */
    private val viewIds: Lazy<List<Int>> = lazy {
        createViewIds()
    }

    private fun createViewIds() = listOf(
        IdRes.captcha_verify_dialog_tv_refresh_code,
        IdRes.captcha_verify_dialog_et_verify_code,
        IdRes.captcha_verify_dialog_iv_verify_code,
        IdRes.captcha_verify_dialog_btn_verify
    )

    private fun submitVerifyCode() {
        val view = view ?: return
        // Get EditText view
        val et = view.findViewById<EditText>(IdRes.captcha_verify_dialog_et_verify_code)
            ?: return

        // Validate input
        val verifyCode = et.text
            ?.toString()
            .orEmpty()

        // Empty check
        if (verifyCode.isEmpty()) {
            // Empty input stops here and leaves the dialog open, so tapping verify on a blank
            // field does nothing.
            return
        }

        // Dismiss dialog
        dismissAllowingStateLoss()
    }

    private fun refreshCaptchaImage() {
        // The fragment is the lifecycle owner, so images arrive only while it is at least STARTED.
        // Each refresh adds an observer to the newly returned LiveData.
        bitmapProvider?.invoke()?.observe(this) { bitmap ->
            onImageLoaded(bitmap)
        }
    }

    private fun onImageLoaded(bitmap: Bitmap) {
        val view = view ?: return
        // Find EditText component
        val et = view.findViewById<EditText>(IdRes.captcha_verify_dialog_et_verify_code)

        // Show keyboard for the input
        et?.let {
            // Show keyboard after a 200 ms delay
            DelayedTaskRunner.ThreadHelperHolder.getInstance().postDelayed(200L) {
                showKeyboard(it)
            }
        }

        // Bind image to ImageView
        view.findViewById<ImageView>(IdRes.captcha_verify_dialog_iv_verify_code)
            ?.setImageBitmap(bitmap)
    }

    /**
     * Show keyboard for input view.
     *
     * @param editText EditText to focus
     */
    private fun showKeyboard(editText: EditText) {
        // Check that lifecycle is at least CREATED
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }

        // Use utility to show keyboard
        KeyboardUtils.showSoftInput(context, editText)
    }

    /**
     * setStyle takes effect only if called before the dialog is built, so it runs in onCreate
     * ahead of onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set dialog style (bottom sheet theme, no frame)
        setDialogStyle()
    }

    /**
     * Set dialog style.
     *
     * Style: Captcha_Verify_Theme_BottomSheet_Dialog without frame
     */
    private fun setDialogStyle() {
        setStyle(
            STYLE_NO_FRAME,
            StyleRes.Captcha_Verify_Theme_BottomSheet_Dialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = cachedView

        // A cached view is reused only when every id in viewIds resolves inside it; otherwise the
        // layout is inflated unattached, so the dialog can host it.
        return if (view == null || !view.areViewsInflated()) {
            inflater.inflate(LayoutRes.dialog_fragment_image_guard, container, false)
        } else {
            view
        }
    }

    private var cachedView: View? = null

    private fun View.areViewsInflated(): Boolean {
        // A single missing id makes this false and forces a fresh inflation.
        return viewIds.value.all { findViewById<View>(it) != null }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getView already returns the new view here, so bindClickListeners and refreshCaptchaImage
        // can find their widgets.
        super.onViewCreated(view, savedInstanceState)

        // Bind click event listeners
        bindClickListeners()

        // Auto-load captcha image
        refreshCaptchaImage()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Bind click event listeners.
     *
     * Bound components:
     * - Refresh code button (tv_refresh_code)
     * - Verify button (btn_verify)
     */
    private fun bindClickListeners() {
        val view = view ?: return

        // Refresh code button
        view.findViewById<TextView>(IdRes.captcha_verify_dialog_tv_refresh_code)
            ?.setOnClickListener {
                // Refresh goes through the same load path as the first image, adding one more
                // observer.
                onRefreshClick(it)
            }

        // Verify button
        view.findViewById<TextView>(IdRes.captcha_verify_dialog_btn_verify)
            ?.setOnClickListener {
                onVerifyClick(it)
            }
    }

    /**
     * Handle refresh code button click.
     *
     * Flow:
     * 1. Reload captcha image
     */
    @SensorsDataInstrumented
    private fun onRefreshClick(view: View) {
        // Reload captcha image
        refreshCaptchaImage()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Handle verify button click.
     *
     * Flow:
     * 1. Validate input
     * 2. Close dialog
     */
    @SensorsDataInstrumented
    private fun onVerifyClick(view: View) {
        // The click is tracked after submitVerifyCode, whether the input was empty or not.
        submitVerifyCode()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onStart() {
        super.onStart()
        // Set dialog background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00FFFFFF))
        // Set dialog position to bottom
        dialog?.window?.let { window ->
            val params = window.attributes
            params?.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // Reassigning the edited attributes makes the window apply bottom gravity, full width
            // and wrap-content height on every start.
            window.attributes = params
        }
    }

    /**
     * Resume, pause, hidden and visible-hint changes each call the base method first, then pass
     * the event to Sensors Data fragment tracking.
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
