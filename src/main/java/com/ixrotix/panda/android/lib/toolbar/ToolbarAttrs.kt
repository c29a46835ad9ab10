/*
 * Exposes each ToolbarExt styleable entry from the generated R class as a property of one Kotlin
 * object, so code reads the attributes by these names instead of through R.styleable.
 */
package com.ixrotix.panda.android.lib.toolbar

/**
 * Indexes into the ToolbarExt styleable array (res/values/attrs.xml), as the toolbar's parts read
 * them from the TypedArray that ToolbarExt obtains.
 */
object ToolbarAttrs {
    /**
     * Each value is an index into the styleable's attribute array, not a resource id: it selects a
     * slot of the TypedArray, and the declare-styleable in attrs.xml fixes which slot is which.
     */
    val ToolbarExt_fillStatusBar = R.styleable.ToolbarExt_fillStatusBar
    val ToolbarExt_titleBarColor = R.styleable.ToolbarExt_titleBarColor
    val ToolbarExt_titleBarHeight = R.styleable.ToolbarExt_titleBarHeight
    val ToolbarExt_statusBarColor = R.styleable.ToolbarExt_statusBarColor
    val ToolbarExt_bottomLineColor = R.styleable.ToolbarExt_bottomLineColor
    val ToolbarExt_showBottomLine = R.styleable.ToolbarExt_showBottomLine
    val ToolbarExt_bottomShadowHeight = R.styleable.ToolbarExt_bottomShadowHeight
    /**
     * The center entries are read from the same TypedArray as the others; each is only an index,
     * so its value can change whenever attrs.xml changes.
     */
    val ToolbarExt_centerType = R.styleable.ToolbarExt_centerType
    val ToolbarExt_centerCustomView = R.styleable.ToolbarExt_centerCustomView
    val ToolbarExt_centerText = R.styleable.ToolbarExt_centerText
    val ToolbarExt_centerTextColor = R.styleable.ToolbarExt_centerTextColor
    val ToolbarExt_centerTextSize = R.styleable.ToolbarExt_centerTextSize
    val ToolbarExt_centerTextMarquee = R.styleable.ToolbarExt_centerTextMarquee
    /**
     * The left entries work the same way. An attribute added to ToolbarExt in attrs.xml appears in
     * R.styleable, but code can read it through this object only after a line is added here.
     */
    val ToolbarExt_leftType = R.styleable.ToolbarExt_leftType
    val ToolbarExt_leftText = R.styleable.ToolbarExt_leftText
    val ToolbarExt_leftTextColor = R.styleable.ToolbarExt_leftTextColor
    val ToolbarExt_leftTextSize = R.styleable.ToolbarExt_leftTextSize
    val ToolbarExt_leftDrawable = R.styleable.ToolbarExt_leftDrawable
    val ToolbarExt_leftDrawablePadding = R.styleable.ToolbarExt_leftDrawablePadding
    val ToolbarExt_leftImageResource = R.styleable.ToolbarExt_leftImageResource
    val ToolbarExt_leftCustomView = R.styleable.ToolbarExt_leftCustomView
    val ToolbarExt_leftViewPadding = R.styleable.ToolbarExt_leftViewPadding
}
