/*
 * Slides a view up into place over 400 ms, with translationY running from the view's own measured
 * height to 0; an unmeasured view has height 0 and does not move.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideUpAnimation : ViewAnimationSpec {
    override fun createAnimators(view: View): Array<Animator> {
        val translationY = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }

        return arrayOf(translationY)
    }
}
