/*
 * Builds one 300 ms linear animator that raises a view's alpha from startAlpha to 1, so the
 * default start of 0 fades the view in from fully transparent.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation(
    private val startAlpha: Float = 0f
) : ViewAnimationSpec {
    
    override fun createAnimators(view: View): Array<Animator> {
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }

        return arrayOf(alphaAnimator)
    }
    
    companion object
}
