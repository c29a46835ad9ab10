/*
 * Builds two matching 300 ms decelerating animators that grow a view's scaleX and scaleY from
 * startScale to 1, so the default of 0.5 starts the view at half size.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleInAnimation(private val startScale: Float = 0.5f) : ViewAnimationSpec {
    
    override fun createAnimators(view: View): Array<Animator> {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        
        // Each axis has its own animator, so the scaling stays uniform only when both are started
        // together.
        return arrayOf(scaleXAnimator, scaleYAnimator)
    }
    
    companion object
}
