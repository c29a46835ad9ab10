package com.ixrotix.panda.android.lib.tool

/*
 * Returns `true` when this Map is either `null` or empty, `false` otherwise.
 */
fun <KEY, VALUE> Map<KEY, VALUE>?.isMapEmpty(): Boolean {
    // Null is tested first, so isEmpty() runs only on a non-null map.
    return this == null || isEmpty()
}

/*
 * Returns `true` when this Map is neither `null` nor empty, `false` otherwise.
 */
fun <KEY, VALUE> Map<KEY, VALUE>?.isMapNotEmpty(): Boolean {
    return !isMapEmpty()
}

/*
 * Returns `true` when this Map is either `null` or empty, `false` otherwise.
 */
fun <KEY, VALUE> Map<KEY, VALUE>?.isEmptyMap(): Boolean {
    // Same rule as isMapEmpty: null and empty both give true.
    return this == null || isEmpty()
}

/*
 * Returns `true` when this Map is neither `null` nor empty, `false` otherwise.
 */
fun <KEY, VALUE> Map<KEY, VALUE>?.hasEntries(): Boolean {
    // A null map yields false.
    return !isEmptyMap()
}
