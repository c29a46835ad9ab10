/*
 * Fixed helpers: isEnabled returns false, lookup and resolve return null, report and release do
 * nothing, and wrap returns its runnable unchanged.
 */
package stub

object Stubs {

    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun lookup(key: String): Any? {
        return null
    }

    @JvmStatic
    fun report(value: Any?, throwable: Throwable) {
    }

    @JvmStatic
    fun release(value: Any?) {
    }

    @JvmStatic
    fun resolve(value: Any?, key: String): Any? {
        return null
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun wrap(runnable: Runnable, name: String): Runnable {
        return runnable
    }
}
