package com.ixrotix.panda.android.lib.tool

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 显示软键盘
 *
 * Show soft input.
 *
 * @param text The input field to focus.
 */
fun Context?.showSoftInput(text: EditText?) {
    // The manager is looked up before text is checked; a null receiver or another service type
    // leaves it null, and the keyboard is then not shown.
    val manager = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (text == null) return
    // Focus is requested only when missing, so the field is focused before the keyboard is shown.
    if (!text.isFocused) {
        // 获取焦点
        text.requestFocus()
    }
    // 显示输入法
    manager?.showSoftInput(text, 0)
}

/*
 * 隐藏虚拟键盘
 * Hide the soft input.
 *
 */
fun Context?.hideSoftInput() {
    (this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        // Only an Activity supplies a window token; any other Context passes a null token.
        val windowToken = (this@hideSoftInput as? Activity)?.window?.decorView?.windowToken
        hideSoftInputFromWindow(windowToken, 0)
    }
}

/*
 * 隐藏虚拟键盘
 * Hide the soft input.
 *
 */
fun View?.hideSoftInputFromView() {
    (this?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        hideSoftInputFromWindow(this@hideSoftInputFromView?.windowToken, 0)
    }
}

/**
 * Static entry to the keyboard helpers above.
 */
object KeyboardUtils {
    @JvmStatic
    fun showSoftInput(context: Context?, text: EditText?) = context.showSoftInput(text)

    @JvmStatic
    fun hideSoftInput(context: Context?) = context.hideSoftInput()

    @JvmStatic
    fun hideSoftInputFromView(view: View?) = view.hideSoftInputFromView()
}
