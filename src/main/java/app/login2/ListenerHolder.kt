package app.login2

import android.view.View
import java.lang.ref.WeakReference

class ListenerHolder {
    private var listener: LayoutChangeListener? = null

    /**
     * Star-projected, so the referent reads back as Any? and needs a cast.
     */
    private var listenerRef: WeakReference<*>? = null

    companion object {
        /** The observed view of a holder; empty when there is none. */
        @Suppress("UNCHECKED_CAST")
        fun getListenerRef(holder: ListenerHolder?): WeakReference<View> =
            (holder?.listenerRef ?: WeakReference<View>(null)) as WeakReference<View>

        fun getListener(holder: ListenerHolder?): LayoutChangeListener? = holder?.listener
    }
}
