/*
 * Scrolls a single-line text horizontally from right to left without end. After the first layout,
 * a one-shot animation moves the text from where it sits until it has left on the left side. Its
 * end callback then starts an endlessly repeating animation that enters from the parent's right
 * edge. Detaching cancels whichever animation is running.
 */
package com.jalrebex.web.merchant.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

/**
 * @className: com.jalrebex.web.merchant.widget.view.MarqueeTextView
 */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 让视图在第一次布局后，再开始动画，这样才能获得控件的实际大小
        post {
            startFirstAnimation()
        }
    }

    private fun startFirstAnimation() {
        val offsetX = -(measuredWidth + x)
        // Speed is 50 pixels per second, using integer division: a width of 120 at x 50 gives 170
        // px, 170 / 50 = 3, so 3000 ms.
        val duration = (0 + abs(offsetX.toDouble())).toInt() / 50 * 1000

        val loopAnimation = TranslateAnimation(0f, offsetX, 0f, 0f)
        loopAnimation.duration = duration.toLong()
        loopAnimation.repeatCount = 0
        loopAnimation.interpolator = LinearInterpolator()

        loopAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                startLoopAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        startAnimation(loopAnimation)
    }

    private fun startLoopAnimation() {
        val viewGroup = parent as ViewGroup
        // 父布局宽度
        val parentLayoutWidth: Float = viewGroup.measuredWidth.toFloat()
        // 需要设置的偏移量
        val offsetX = -(measuredWidth + x)
        val duration = (parentLayoutWidth + abs(offsetX.toDouble())).toInt() / 50 * 1000

        // Each loop starts one parent width to the right and ends once the text's right edge is
        // past the left. With parent 400 and offset -170 the run is 570 px, or 11 s.
        val loopAnimation = TranslateAnimation(parentLayoutWidth, offsetX, 0f, 0f)
        loopAnimation.duration = duration.toLong()
        loopAnimation.fillBefore = true
        loopAnimation.repeatCount = -1
        loopAnimation.interpolator = LinearInterpolator()
        startAnimation(loopAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animation != null) {
            // The listener is cleared first because cancel reports an end, which would otherwise
            // start the loop again on a detached view.
            animation.setAnimationListener(null)
            animation.cancel()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is measured as unspecified so the text takes its full natural width instead of
        // being cut to the parent, which the offsets above depend on.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
    }
}
