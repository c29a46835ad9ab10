/*
 * Exposes OrderFragmentHostView to React Native as "NativeOrderTabView". Each new view is bound to
 * the current activity when that activity is a FragmentActivity. The "setFocused" command moves
 * the hosted fragment between the RESUMED and STARTED lifecycle states, and dropping the view
 * detaches the fragment.
 */
package com.jalrebex.web.merchant.ui.home.shell.react

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.jalrebex.web.merchant.ui.home.shell.view.OrderFragmentHostView

/**
 * React Native 视图管理器
 * 负责管理 OrderFragmentHostView 的创建和生命周期管理
 *
 */
@StabilityInferred(parameters = 1)
class OrderViewManager : SimpleViewManager<OrderFragmentHostView>() {
    /**
     * getCommandsMap pairs the command name with its numeric id, and both receiveCommand overloads
     * rely on that pairing.
     */
    companion object {
        const val REACT_CLASS = "NativeOrderTabView"
        private const val COMMAND_SET_FOCUSED_NAME = "setFocused" // 设置焦点
        private const val COMMAND_SET_FOCUSED_ID = 1 // 设置焦点
    }

    /**
     * 获取视图管理器名称
     */
    override fun getName(): String = REACT_CLASS

    /**
     * 创建视图实例
     */
    override fun createViewInstance(reactContext: ThemedReactContext): OrderFragmentHostView {
        // When there is no current activity, or it is not a FragmentActivity, the view is returned
        // unbound.
        return OrderFragmentHostView(reactContext).also { hostView ->
            reactContext.currentActivity?.let { activity ->
                if (activity is FragmentActivity) {
                    hostView.bindActivity(activity) // 绑定当前Activity
                }
            }
        }
    }

    override fun getCommandsMap(): Map<String, Int> = mapOf(COMMAND_SET_FOCUSED_NAME to COMMAND_SET_FOCUSED_ID)

    // 将数字命令ID转交给按名称处理的命令
    override fun receiveCommand(root: OrderFragmentHostView, commandId: Int, args: ReadableArray?) {
        // Id 1 is forwarded to the name-based overload; any other id is ignored.
        when(commandId) {
            COMMAND_SET_FOCUSED_ID -> {
                receiveCommand(root, COMMAND_SET_FOCUSED_NAME, args)
            }
        }
    }

    /**
     * 当视图销毁时的清理工作
     */
    override fun onDropViewInstance(hostView: OrderFragmentHostView) {
        // The base cleanup runs first, then the hosted fragment is detached from the dropped view.
        super.onDropViewInstance(hostView)
        hostView.detachFragment()
    }

    /**
     * 处理React Native到原生的命令调用
     * 支持设置Fragment焦点状态，控制生命周期
     *
     * @param hostView 目标视图
     * @param commandId 命令名称
     * @param args 命令参数
     */
    override fun receiveCommand(hostView: OrderFragmentHostView, commandId: String?, args: ReadableArray?) {
        when (commandId) {
            COMMAND_SET_FOCUSED_NAME -> {
                // Missing args count as false. For example, args [true] sets the state to RESUMED,
                // while null or [false] sets it to STARTED.
                val shouldBeFocused = args?.getBoolean(0) ?: false
                hostView.setFragmentLifecycleState(
                    if (shouldBeFocused) {
                        Lifecycle.State.RESUMED // 设置为可见状态
                    } else {
                        Lifecycle.State.STARTED // 设置为隐藏状态
                    }
                )
            }

            else -> {}
        }
    }
}
