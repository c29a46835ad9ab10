package app.login2

import java.lang.ref.WeakReference

class ListenerHolder {
    private var listener: LayoutChangeListener? = null

    /**
     * Star-projected, so the referent reads back as Any? and needs a cast.
     */
    private var listenerRef: WeakReference<*>? = null
}
