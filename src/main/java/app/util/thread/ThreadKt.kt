/*
 * Creates a thread that runs block and applies only the options that differ from their defaults:
 * priority is set only when it is positive, so the default of -1 keeps the inherited priority, and
 * the thread is started unless start is false.
 */
package app.util.thread

fun newThread(
    start: Boolean = true,
    daemon: Boolean = false,
    loader: ClassLoader? = null,
    name: String? = null,
    priority: Int = -1,
    block: () -> Unit
): Thread {
    val thread = object : Thread() {
        override fun run() {
            block()
        }
    }
    if (daemon) {
        thread.isDaemon = true
    }
    if (priority > 0) {
        thread.priority = priority
    }
    if (name != null) {
        thread.name = name
    }
    if (loader != null) {
        thread.contextClassLoader = loader
    }
    if (start) {
        thread.start()
    }
    return thread
}
