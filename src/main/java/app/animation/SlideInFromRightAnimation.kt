/*
 * Slides a view in from the right over 400 ms with strong deceleration: translationX runs from the
 * root view's width down to 0, so a 1080 px root starts it 1080 px right of its resting place.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromRightAnimation : ViewAnimationSpec {
    override fun createAnimators(view: View): Array<Animator> {
        val rootView = view.rootView
        
        val translationX = ObjectAnimator.ofFloat(
            view,
            "translationX",
            rootView.width.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }
        
        return arrayOf(translationX)
    }
}
