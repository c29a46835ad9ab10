/*
 * Animation that draws nothing itself; on every frame it forwards the interpolated progress to its
 * ScreenFragment as a transition progress event.
 */
package app.screen

import android.view.animation.Animation
import android.view.animation.Transformation
import com.swmansion.rnscreens.ScreenFragment

class ScreenTransitionAnimation(private val mFragment: ScreenFragment) :
    Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // The flag passed is true whenever the fragment is not resumed.
        mFragment.dispatchTransitionProgressEvent(interpolatedTime, !mFragment.isResumed)
    }
}
