package com.jalrebex.web.merchant.ui.home.shell.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import app.res2.ViewIds
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity
import com.jalrebex.web.merchant.ui.order.main.container.OrderListContainerFragment
import java.lang.ref.WeakReference
import page.PageHost

/**
 * View that hosts an [OrderListContainerFragment] inside a [FragmentContainerView].
 * [HomeShellReactActivity.flushPendingOrderTab] is called after the fragment is attached.
 *
 * The hosted fragment is attached once an activity is bound and the view is attached to a
 * window; its maximum lifecycle state is controlled through [setFragmentLifecycleState].
 */
class OrderFragmentHostView(context: Context) : FrameLayout(context) {

    companion object {
        /** The current instance. Set after the fragment attaches. */
        private var instanceRef: WeakReference<OrderFragmentHostView>? = null
        fun getCurrentInstance(): OrderFragmentHostView? = instanceRef?.get()

        /**
         * Forces a measure and layout pass of the view at its current size and position.
         */
        private fun relayout(view: OrderFragmentHostView) {
            // Re-measures at the current size with EXACTLY specs. Before the first layout, width
            // and height are 0, so children measure to 0.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
            )
            view.layout(view.left, view.top, view.right, view.bottom)
        }
    }

    var hostedFragment: OrderListContainerFragment? = null
        private set
    private var fragmentActivity: FragmentActivity? = null
    private var pendingLifecycleState: Lifecycle.State? = null

    private val containerId = ViewIds.order_fragment_host_container
    private val container = FragmentContainerView(context).apply {
        id = containerId
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private val relayoutTask = Runnable { relayout(this) }

    init {
        addView(container)
    }

    /**
     * Attaches the hosted [OrderListContainerFragment] looked up by its route path.
     * Skips if fragment already attached, not attached to window, or no activity bound.
     * Called from [onAttachedToWindow] or [bindActivity].
     */
    private fun attachFragment() {
        if (hostedFragment != null || !isAttachedToWindow) {
            return
        }
        val activity = fragmentActivity ?: return
        // If the activity is not a PageHost or no matching fragment is returned, nothing is
        // attached. The next onAttachedToWindow or bindActivity call retries.
        val fragmentNavi = (activity as? PageHost<*>)?.getNavi() ?: return
        val orderFragment = fragmentNavi.getFragment("/app/ui/order/main/container/OrderListContainerFragment") as? OrderListContainerFragment
            ?: return
        // Set before the commit so that a re-entrant call to attachFragment during commitNow or
        // flushPendingOrderTab returns at the first check.
        hostedFragment = orderFragment
        activity.supportFragmentManager
            .beginTransaction()
            .replace(containerId, orderFragment)
            .setMaxLifecycle(orderFragment, pendingLifecycleState ?: Lifecycle.State.STARTED)
            .commitNowAllowingStateLoss()
        // Cleared only after the commit has applied it, so a later attach does not reuse a stale
        // state.
        pendingLifecycleState = null

        // Published only once the fragment is committed, so getCurrentInstance never returns a
        // view without a hosted fragment.
        instanceRef = WeakReference(this)
        (activity as? HomeShellReactActivity)?.flushPendingOrderTab()
    }

    /**
     * Binds the FragmentActivity for fragment transactions.
     */
    fun bindActivity(activity: FragmentActivity) {
        fragmentActivity = activity
        if (isAttachedToWindow) {
            attachFragment()
        }
    }

    /**
     * Detaches and removes the hosted fragment.
     */
    fun detachFragment() {
        val fragment = hostedFragment ?: return
        fragmentActivity?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(fragment)
            ?.commitNowAllowingStateLoss()
        hostedFragment = null
        // After a detach, bindActivity must be called again before a later window attach can
        // re-host the fragment.
        fragmentActivity = null
        // Cleared only when it points at this view, so detaching an older host leaves a newer
        // host's reference in place.
        if (getCurrentInstance() === this) {
            instanceRef = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachFragment()
    }

    /**
     * Every layout request also posts a measure and layout pass at the current bounds. Children
     * added later by fragment transactions therefore get laid out without waiting for an outer
     * layout pass.
     */
    override fun requestLayout() {
        super.requestLayout()
        post(relayoutTask)
    }

    /**
     * Controls the maximum [Lifecycle.State] of the hosted fragment.
     * Only executes the fragment transaction if the fragment is already attached;
     * otherwise the state is applied when the fragment attaches.
     */
    fun setFragmentLifecycleState(state: Lifecycle.State) {
        // With no fragment yet, the state is kept and applied by attachFragment. Repeated calls
        // keep only the last state.
        val fragment = hostedFragment ?: run {
            pendingLifecycleState = state
            return
        }
        val fm = fragmentActivity?.supportFragmentManager ?: run {
            pendingLifecycleState = state
            return
        }
        fm.beginTransaction()
            .setMaxLifecycle(fragment, state)
            .commitNowAllowingStateLoss()
    }
}
