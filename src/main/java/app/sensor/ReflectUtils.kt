/*
 * isEnabled returns false, so loadClassIfEnabled returns null and never calls Class.forName.
 */
package app.sensor

internal object ReflectUtils {

    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    @Throws(ClassNotFoundException::class)
    fun loadClassIfEnabled(className: String): Class<*>? = if (isEnabled()) Class.forName(className) else null

}
