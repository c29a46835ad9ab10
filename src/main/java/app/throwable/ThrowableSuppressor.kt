/*
 * Attaches a suppressed exception to a Throwable by calling addSuppressed through reflection, and
 * supplies a SuppressionStrategyImpl from an overridable factory. The Method lookups run once, the
 * first time the nested object is used.
 */
package app.throwable

import java.lang.reflect.Method
import suppression.SuppressionStrategy
import suppression.SuppressionStrategyImpl

/**
 * 通过反射调用 Throwable 的 addSuppressed，为异常添加被抑制的异常
 */
open class ThrowableSuppressor {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // If no matching addSuppressed method was found, the lookup is null and the call does
        // nothing.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressionStrategy {
        return SuppressionStrategyImpl()
    }

    private object ThrowableMethods {
        val getSuppressedMethod: Method?
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod =
                methods.firstOrNull { method -> method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java }
            getSuppressedMethod = methods.firstOrNull { method -> method.name == "getSuppressed" }
        }
    }
}
