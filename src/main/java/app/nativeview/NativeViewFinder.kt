/*
 * Finds views by the React Native nativeID tag and tells waiting parties when a view with that tag
 * is attached. One-time callbacks are removed after they fire, while listeners stay and fire again
 * on every later attach of a matching view. Both collections are plain mutable state shared by the
 * whole process.
 */
package app.nativeview

import android.view.View
import android.view.ViewGroup
import com.facebook.react.R

object NativeViewFinder {

    private val pendingCallbacks = mutableListOf<PendingViewCallback>()
    /**
     * The value is the set of nativeIds that the listener reacts to.
     */
    private val nativeIdListeners = mutableMapOf<NativeIdListener, Set<String>>() // 观察者 -> 目标 nativeIds

    /**
     * The search is depth-first and pre-order. It returns the first match, so a parent wins over
     * its children, and earlier children win over later ones.
     */
    @JvmStatic
    fun findViewByNativeId(root: View, nativeId: String): View? {
        // 检查当前视图
        if (getNativeId(root) == nativeId) {
            return root
        }

        // 递归检查 ViewGroup 的子视图
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                val result = findViewByNativeId(child, nativeId)
                if (result != null) {
                    return result
                }
            }
        }
        return null // 未找到
    }

    private fun getNativeId(view: View): String? {
        return view.getTag(R.id.view_tag_native_id) as? String
    }

    /**
     * 检查视图是否就绪并触发回调
     */
    @JvmStatic
    fun notifyViewAttached(view: View) {
        // Views without a nativeID string tag are ignored.
        val nativeId = getNativeId(view) ?: return

        // 处理一次性回调
        var iterator = pendingCallbacks.iterator()
        while (iterator.hasNext()) {
            val callback = iterator.next()
            if (nativeId == callback.getNativeId()) {
                callback.onViewReady(view)
                iterator.remove()
            }
        }

        // 通知事件监听器
        for ((listener, ids) in nativeIdListeners) {
            if (nativeId in ids) {
                listener.onNativeIdEvent(view, nativeId)
            }
        }
    }


    /**
     * 一次性视图回调接口
     */
    interface PendingViewCallback {
        fun getNativeId(): String
        fun onViewReady(view: View)
    }

    /**
     * 视图事件监听器（支持多次触发）
     */
    interface NativeIdListener {
        fun onNativeIdEvent(view: View, nativeId: String)
    }
}
