package image

import coil3.request.b_2

object ImageRequests {

    @JvmStatic
    fun <T> fetchValue(request: b_2, key: ValueHolder<T>): T {
        throw NullPointerException()
    }

}
