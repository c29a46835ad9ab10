/*
 * Inflates a layout with this group's context and layout params but does not attach it, so the
 * caller adds the view.
 */
package ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(layoutResId, this, false)
}
