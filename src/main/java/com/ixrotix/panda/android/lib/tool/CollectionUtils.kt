package com.ixrotix.panda.android.lib.tool

import id.ParityCheck

/**
 * Returns the size of this list, or 0 when it is `null`.
 */
val <VALUE> List<VALUE>?.size: Int
    get() = this?.size ?: 0

/*
 * Returns `true` when this list is either `null` or empty, `false` otherwise.
 */
fun <VALUE> List<VALUE>?.isEmpty(): Boolean {
    // A null list counts as empty, so null yields true.
    return this?.isEmpty() ?: true
}

/*
 * Returns `true` when this list is neither `null` nor empty, `false` otherwise.
 */
fun <VALUE> List<VALUE>?.isNotEmpty(): Boolean {
    // Negates the null-safe check, so a null list yields false.
    return !isEmpty()
}

/*
 * Returns `true` when this list is neither `null` nor empty, `false` otherwise.
 */
@ParityCheck
fun <VALUE> List<VALUE>?.hasItems(): Boolean {
    // Same result as isNotEmpty.
    return !isEmpty()
}

/**
 * Static entry to the collection helpers, for Java and for Kotlin callers that name the class.
 */
object CollectionUtils {
    @JvmStatic
    fun size(collection: Collection<*>?): Int = collection?.size ?: 0

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(map: Map<*, *>?): Boolean = !map.isNullOrEmpty()
}
