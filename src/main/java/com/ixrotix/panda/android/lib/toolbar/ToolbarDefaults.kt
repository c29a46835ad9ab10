/*
 * Exposes one 12dp padding, converted to pixels once, through a top-level function and an object.
 */
package com.ixrotix.panda.android.lib.toolbar

import display.DisplayUtils

private val DEFAULT_PADDING = DisplayUtils.dpToPx(12f)

fun getDefaultPadding() = DEFAULT_PADDING

object ToolbarDefaults {
    fun getDefaultPadding() = DEFAULT_PADDING
}
