/*
 * Generic static lookup taking coil request Options and a ValueHolder key typed by T.
 */
package image

import coil3.request.Options

object ImageRequests {

    @JvmStatic
    fun <T> fetchValue(request: Options, key: ValueHolder<T>): T {
        throw NullPointerException()
    }

}
