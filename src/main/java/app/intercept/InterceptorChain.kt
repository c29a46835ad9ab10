/*
 * Holds the URL rules and returns the first one that matches a loaded URL.
 */
package app.intercept

import app.scheme.MailSchemeHandler
import app.scheme.SmsSchemeHandler
import app.scheme.TelSchemeHandler

open class InterceptorChain {

    /**
     * Filled on first use by calling the overridable addInterceptors, so subclasses can extend or
     * reorder the list by overriding it.
     */
    private val interceptors: List<InterceptRule?> by lazy {
        createInterceptors(this)
    }

    /**
     * Rules are tried in insertion order (by default tel, then mail, then sms); null means no rule
     * claims the URL.
     */
    fun findInterceptor(loadUrl: String): InterceptRule? {
        for (interceptor in interceptors) {
            if (interceptor!!.matchesUrl(loadUrl)) {
                return interceptor
            }
        }
        return null
    }

    open fun addInterceptors(interceptors: MutableList<InterceptRule?>) {
        interceptors.add(TelSchemeHandler())
        interceptors.add(MailSchemeHandler())
        interceptors.add(SmsSchemeHandler())
    }

    companion object {
        private fun createInterceptors(chain: InterceptorChain): MutableList<InterceptRule?> {
            val list = ArrayList<InterceptRule?>()
            chain.addInterceptors(list)
            return list
        }
    }
}
