/*
 * Removes the stored global-layout listener from the stored view's ViewTreeObserver once the
 * observed lifecycle reaches ON_DESTROY, so the listener does not outlive its screen.
 */
package com.jalrebex.web.merchant.ui.account.login.main.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.login2.ListenerHolder

class ActivityLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val view = ListenerHolder.getListenerRef(null).get()
            if (view != null) {
                val viewTreeObserver = view.viewTreeObserver
                // A ViewTreeObserver that is no longer alive throws when used, so removal is
                // skipped for it.
                if (viewTreeObserver != null && viewTreeObserver.isAlive) {
                    val keyboardListener = ListenerHolder.getListener(null)
                    viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
                }
            }
        }
    }
}
