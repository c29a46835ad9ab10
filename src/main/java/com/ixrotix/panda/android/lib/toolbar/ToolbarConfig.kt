/*
 * Holds one process-wide set of toolbar defaults. from stores the application context and returns
 * the single instance that Holder creates lazily. That context must be stored before any getter
 * that reads a color resource runs. Most getters treat 0 as unset and fall back to a resource
 * color, a drawable or a dp size, and the setters return the instance so calls chain.
 */
package com.ixrotix.panda.android.lib.toolbar

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import display.DisplayUtils

class ToolbarConfig private constructor() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var context: Context

        /**
         * Each call overwrites the stored context with the application context, not the caller's
         * own. A getter that needs context before any from call throws, because the lateinit field
         * is still unset.
         */
        fun from(context: Context): ToolbarConfig {
            this.context = context.applicationContext
            return Holder.defaultConfig
        }
    }

    private object Holder {
        @SuppressLint("StaticFieldLeak")
        val defaultConfig: ToolbarConfig = ToolbarConfig()
    }

    /**
     * Because 0 means unset, a stored 0 (such as a fully transparent color) is never returned:
     * reading it gives the white resource color instead.
     */
    var backgroundColor: Int = 0
        get() = field.takeIf { it != 0 } ?: ContextCompat.getColor(context, R.color.c_ffffffff)
        private set
    var titleColor: Int = 0
        get() = field.takeIf { it != 0 } ?: ContextCompat.getColor(context, R.color.c_333333)
        private set
    var titleSize: Float = 0f
        get() = field.takeIf { it != 0f } ?: DisplayUtils.dpToPxFloat(18f)
        private set
    /**
     * No public setter changes this or isEnabled, so both keep their initial values.
     */
    var mode: Int = 1
        private set
    var isEnabled: Boolean = true
        private set
    var leftIconRes: Int = 0
        get() = field.takeIf { it != 0 } ?: R.drawable.ic_toolbar_ex_back_normal
        private set
    var iconSpacing: Float = 0f
        get() = field.takeIf { it != 0f } ?: DisplayUtils.dpToPxFloat(5f)
        private set
    var rightIconRes: Int = 0
        get() = field.takeIf { it != 0 } ?: R.drawable.ic_toolbar_ex_back_normal
        private set
    var textColor: Int = 0
        get() = field.takeIf { it != 0 } ?: ContextCompat.getColor(
            context,
            R.color.toolbar_ex_text_selector
        )
        private set
    var textSize: Float = 0f
        get() = field.takeIf { it != 0f } ?: DisplayUtils.dpToPxFloat(16f)
        private set
    var gravity: Int = 1
        private set
    /**
     * Converted once when the single instance is built, unlike the fallback sizes that convert on
     * every read.
     */
    var horizontalPadding: Float = DisplayUtils.dpToPxFloat(12f)
        private set
    /**
     * No fallback here: 0 is returned as is.
     */
    var dividerColor: Int = 0
        private set
    var tintColor: Int = 0
        private set
    var toolbarHeight: Float = 0f
        get() = field.takeIf { it != 0f } ?: DisplayUtils.dpToPxFloat(44f)
        private set

    /**
     * Each setter stores the raw value and returns this. Passing 0 to a property with a fallback
     * brings back its default.
     */
    fun setBackgroundColor(value: Int): ToolbarConfig {
        backgroundColor = value
        return this
    }

    fun setGravity(value: Int): ToolbarConfig {
        gravity = value
        return this
    }

    fun setHorizontalPadding(value: Float): ToolbarConfig {
        horizontalPadding = value
        return this
    }

    fun setRightIconRes(value: Int): ToolbarConfig {
        rightIconRes = value
        return this
    }

    fun setTitleColor(value: Int): ToolbarConfig {
        titleColor = value
        return this
    }

    fun setTitleSize(value: Float): ToolbarConfig {
        titleSize = value
        return this
    }
}
