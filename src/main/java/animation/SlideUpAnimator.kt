/*
 * Supplies a view's entrance animation: one translationY animator that starts at the offset dpToPx
 * gives for 40f, below the view's place, and ends at 0 over 400 ms.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.animation.ViewAnimationSpec
import com.ixrotix.panda.android.lib.tool.DensityUtils

/**
 * 页面由下向上平移进入动画
 */
class SlideUpAnimator : ViewAnimationSpec {
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                *floatArrayOf(DensityUtils.dpToPx(40f).toFloat(), 0f)
            ).apply {
                duration = 400
                // A factor above 1 eases out more sharply than the default factor does.
                interpolator = DecelerateInterpolator(1.3f)
            }
        )
    }
}
