/*
 * ImageRequest holding an enabled flag and a counter, both read-only outside.
 */
package app.coil.request

class RequestState : ImageRequest {

    var enabled: Boolean = false
        private set

    var count: Int = 0
        private set
}
