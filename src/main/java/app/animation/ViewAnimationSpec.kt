package app.animation

import android.animation.Animator
import android.view.View
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * The animators that play when a view appears; as the adapter library's [BaseAnimation], so a
 * list adapter can run them for its items.
 */
interface ViewAnimationSpec : BaseAnimation {
    fun createAnimators(view: View): Array<Animator>

    override fun animators(view: View): Array<Animator> = createAnimators(view)
}
