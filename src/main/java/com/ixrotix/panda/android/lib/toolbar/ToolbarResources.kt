package com.ixrotix.panda.android.lib.toolbar

/**
 * Drawables the toolbar's parts set in code.
 */
object ToolbarResources {
    val toolbar_ex_bottom_shadow = R.drawable.toolbar_ex_bottom_shadow
}
