package app.sensor

import java.util.concurrent.TimeUnit

internal object SensorTimings {

    /**
     * 20 ms expressed as 20,000,000 ns.
     */
    val debounceNanos = TimeUnit.NANOSECONDS.convert(20, TimeUnit.MILLISECONDS)
    /**
     * 3 s in nanoseconds (3,000,000,000) as a Float.
     */
    val windowNanos = TimeUnit.NANOSECONDS.convert(3, TimeUnit.SECONDS).toFloat()

}
