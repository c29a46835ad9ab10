/*
 * Exposes the Fragment that an implementing object is associated with.
 */
package app.screen.events

import androidx.fragment.app.Fragment

interface FragmentProvider {
    fun getAssociatedFragment(): Fragment
}
