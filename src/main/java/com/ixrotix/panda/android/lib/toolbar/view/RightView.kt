/*
 * Builds and places one view at the end of a toolbar's RelativeLayout: a text label, an image
 * button or a custom layout. applyAttributes reads the type and its settings from a TypedArray
 * into fields, then addTo builds the matching view from those fields and adds it aligned to the
 * parent's end and centred vertically. setRightView can swap in a caller's view at any time and
 * switches the type to custom. Clicks on the text or image button come back to this object and go
 * on to the callback given to setCallback.
 */
package com.ixrotix.panda.android.lib.toolbar.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.ixrotix.panda.android.lib.toolbar.R
import com.ixrotix.panda.android.lib.toolbar.getDefaultPadding

import display.DisplayUtils

import utils.StatusBarUtils

class RightView(private val context: Context) : View.OnClickListener {

    /**
     * 0 means no type has been read yet, and addTo then adds nothing. applyAttributes sets it to
     * 1, 2 or 3, and picks text when the attribute is missing.
     */
    private var rightType = 0

    private var textView: TextView? = null

    private var imageButton: ImageButton? = null

    /**
     * Holds the custom view, whether addCustomView inflated it or setRightView passed it in.
     */
    private var rightView: View? = null

    private var text: String? = null

    private var textColor = ContextCompat.getColor(context, R.color.toolbar_ex_text_selector)

    /**
     * addTextView applies this value as pixels (COMPLEX_UNIT_PX). The attribute override is read
     * with getDimension, which also returns pixels, so both sources use the same unit.
     */
    private var textSize = DisplayUtils.dpToPxFloat(16f)

    private var imageResId = 0

    private var customViewResId = 0

    private var callback: ((View, Int, String?) -> Unit)? = null

    /**
     * Resolved from the theme's actionBarItemBackground in applyAttributes. It is set on the text
     * view or the image button, never on custom views.
     */
    private var background: Drawable? = null

    /**
     * Used only as left and right padding, cut to whole pixels, so 12.7 becomes 12.
     */
    private var padding = 0f

    private var ignoreStyle = false
    /**
     * Must run after applyAttributes, because it only builds views from the fields that call
     * filled in.
     */
    fun addTo(rlMain: RelativeLayout) {
        if (rightType == 0) return
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        when (rightType) {
            RIGHT_TYPE_TEXT -> addTextView(params, rlMain)
            RIGHT_TYPE_IMAGE_BUTTON -> addImageButton(params, rlMain)
            RIGHT_TYPE_CUSTOM_VIEW -> addCustomView(params, rlMain)
        }
    }

    fun applyAttributes(array: TypedArray, ignoreStyle: Boolean) {
        this.ignoreStyle = ignoreStyle
        rightType = array.getInt(R.styleable.ToolbarExt_rightType, RIGHT_TYPE_TEXT)
        // The attribute is resolved against the context's theme. The array is recycled as soon as
        // the drawable has been read.
        val outValue =
            context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarItemBackground))
        background = outValue.getDrawable(0)
        outValue.recycle()
        padding = array.getDimension(R.styleable.ToolbarExt_rightViewPadding, getDefaultPadding().toFloat())
        when (rightType) {
            RIGHT_TYPE_TEXT -> loadTextAttributes(array)
            RIGHT_TYPE_IMAGE_BUTTON -> imageResId =
                array.getResourceId(R.styleable.ToolbarExt_rightImageResource, 0)
            RIGHT_TYPE_CUSTOM_VIEW -> customViewResId =
                array.getResourceId(R.styleable.ToolbarExt_rightCustomView, 0)
        }
    }

    /**
     * Returns the view for the current type. It is null until addTo or setRightView has created
     * one, and null for type 0.
     */
    fun getRightView(): View? {
        return when (rightType) {
            RIGHT_TYPE_TEXT -> textView
            RIGHT_TYPE_IMAGE_BUTTON -> imageButton
            RIGHT_TYPE_CUSTOM_VIEW -> rightView
            else -> null
        }
    }

    /**
     * The callback gets the clicked view, a type code (2 for text, 3 for image button) and a
     * string that is always null here.
     */
    fun setCallback(callback: (view: View, type: Int, str: String?) -> Unit) {
        this.callback = callback
    }

    /**
     * Every view this object may have added is removed, whatever the current type, so only the new
     * view stays in the layout.
     */
    fun setRightView(rightView: View, rlMain: RelativeLayout) {
        rlMain.removeView(this.rightView)
        rlMain.removeView(textView)
        rlMain.removeView(imageButton)
        this.rightView = rightView
        rightType = RIGHT_TYPE_CUSTOM_VIEW
        // A view without an id gets a generated one, as inflated views do. A view that already has
        // an id keeps it.
        if (rightView.id == View.NO_ID) {
            rightView.id = StatusBarUtils.generateId()
        }
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        rlMain.addView(rightView, params)
    }

    /**
     * Only the text view and the image button register this listener, so clicks on custom views
     * never reach the callback.
     */
    override fun onClick(v: View) {
        // 2: right text clicked, 3: right image button clicked
        when (v) {
            textView -> callback?.invoke(v, 2, null)

            imageButton -> callback?.invoke(v, 3, null)
        }
    }

    private fun addCustomView(params: RelativeLayout.LayoutParams, rlMain: RelativeLayout) {
        // attachToRoot is false so the view is not added twice. It is added below with the
        // end-aligned params, not with those taken from the layout's root.
        val inflatedView = LayoutInflater.from(context).inflate(customViewResId, rlMain, false)
        if (inflatedView.id == View.NO_ID) {
            inflatedView.id = StatusBarUtils.generateId()
        }
        rightView = inflatedView
        rlMain.addView(inflatedView, params)
    }

    private fun addImageButton(params: RelativeLayout.LayoutParams, rlMain: RelativeLayout) {
        imageButton = ImageButton(context).apply {
            id = StatusBarUtils.generateId()
            setImageResource(imageResId)
            background = this@RightView.background
            // CENTER_INSIDE only shrinks an image that is too large and never enlarges it, so
            // small icons keep their own size inside the padded button.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val pad = padding.toInt()
            setPadding(pad, 0, pad, 0)
            setOnClickListener(this@RightView)
        }
        rlMain.addView(imageButton, params)
    }

    private fun addTextView(params: RelativeLayout.LayoutParams, rlMain: RelativeLayout) {
        textView = AppCompatTextView(context).apply {
            id = StatusBarUtils.generateId()
            text = this@RightView.text
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@RightView.textSize)
            background = this@RightView.background
            // Puts the text against the right edge of its own width and centres it in the full
            // toolbar height set by MATCH_PARENT.
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            isSingleLine = true
            val pad = padding.toInt()
            setPadding(pad, 0, pad, 0)
            setOnClickListener(this@RightView)
        }
        rlMain.addView(textView, params)
    }

    private fun loadTextAttributes(ta: TypedArray) {
        // The text is null when the attribute is absent, and the label then shows nothing.
        text = ta.getString(R.styleable.ToolbarExt_rightText)
        // With styling ignored, only the text is read. Color and size keep their defaults.
        if (ignoreStyle) return
        textColor = ta.getColor(R.styleable.ToolbarExt_rightTextColor, textColor)
        textSize = ta.getDimension(R.styleable.ToolbarExt_rightTextSize, textSize)
    }

    companion object {
        private const val RIGHT_TYPE_TEXT = 1

        private const val RIGHT_TYPE_IMAGE_BUTTON = 2

        private const val RIGHT_TYPE_CUSTOM_VIEW = 3
    }
}
