/*
 * Gets a view's parent and detaches a view, resetting its visibility and vertical offset.
 */
package app.view.ext

import android.view.View
import android.view.ViewGroup

internal val View.parentView: View?
  get() = parent as? View

internal val View.parentViewGroup: ViewGroup?
  get() = parent as? ViewGroup

internal fun View.detachView(): View {
  parentViewGroup?.also {
    it.endViewTransition(this)
    it.removeView(this)
  }

  visibility = View.VISIBLE
  translationY = 0f
  return this
}
