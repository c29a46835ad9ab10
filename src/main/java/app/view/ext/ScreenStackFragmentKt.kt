/*
 * Casts a fragment to ScreenStackFragment; any other fragment throws ClassCastException.
 */
package app.view.ext

import androidx.fragment.app.Fragment
import com.swmansion.rnscreens.ScreenStackFragment

internal fun Fragment.asScreenStackFragment(): ScreenStackFragment {
  return this as ScreenStackFragment
}
