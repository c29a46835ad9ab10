package com.ixrotix.panda.android.lib.tool

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/*
 * String utilities
 *
 */
/*
 * Returns true if that String is null or empty.
 */
fun String?.isEmpty(): Boolean {
    return this == null || length == 0
}

/*
 * Returns true if that String is neither null nor empty.
 */
fun String?.isNotEmpty(): Boolean {
    return !isNullOrEmpty()
}

/**
 * Returns true if the string at index is missing or empty.
 *
 * @param index The index of string in this list.
 * @return true if that position at index is null or empty.
 */
fun List<String>.isEmpty(index: Int): Boolean {
    // An index out of range counts as empty instead of throwing.
    val value: String? = getOrNull(index)
    return value.isNullOrEmpty()
}

/**
 * Returns true if every string in this list is empty.
 *
 * @return true if all strings in this list are empty.
 */
fun List<String>.isAllEmpty(): Boolean {
    // An empty list also returns true, since both sizes are 0.
    val count = filter { it.isEmpty() }
    return count.size == this.size
}

/*
 * Returns true if that String is neither null nor empty.
 */
fun String?.isNotBlank(): Boolean {
    // Only null and empty count; a whitespace-only string returns true.
    return !isNullOrEmpty()
}

/**
 * Splits this string by the given delimiter.
 *
 * @param pattern The delimiter.
 * @return The string array, or null when this string is null or empty.
 */
fun String?.splitStrings(pattern: String?): Array<String>? {
    if (this.isNullOrEmpty()) return null
    // A null delimiter returns the whole string as the single element.
    if (pattern == null) return arrayOf(this!!)
    val list = this!!.split(pattern).toMutableList()
    return if ("" == pattern) {//空分隔符时首尾为空串
        // Splitting "ab" on "" gives ["", "a", "b", ""], which leaves ["a", "b"] once both ends
        // are dropped.
        if (list.isEmpty(0) && list.isEmpty(list.lastIndex)) {
            //移除第一个和最后一个
            list.removeAt(list.size - 1)
            list.removeAt(0)
        }
        list.toTypedArray()
    } else {
        when {
            // A string made only of delimiters, e.g. ",," split on ",", yields an empty array.
            list.isAllEmpty() -> arrayOf()
            else -> {//末尾结尾等极端情况
                //只可能split出来的最后一个为isEmpty()
                if (this!!.endsWith(pattern) && list.isEmpty(list.lastIndex)) {
                    // E.g. "a,b," gives ["a", "b", ""], which becomes ["a", "b"]; a leading empty
                    // piece is kept.
                    list.removeAt(list.size - 1)
                }

                list.toTypedArray()
            }
        }
    }
}

/**
 * Returns true if the passed String is null or empty.
 *
 * @return true if that string is null or empty.
 */
@OptIn(ExperimentalContracts::class)
fun String?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this == "" || length == 0
}

/*
 * Returns true if this String contains a character in the range U+4E00..U+9FA5.
 */
fun String?.containsChinese(): Boolean {
    if (isNullOrEmpty()) {
        return false
    }
    val ca = this?.toCharArray()
    ca?.forEach { c ->
        if (c in '\u4E00'..'\u9FA5') {
            return true
        }
    }
    return false
}

/*
 * Returns true if both Strings are equal, ignoring case.
 */
fun String?.equalsIgnoreCase(other: String?): Boolean {
    // Uses the null-safe equals with ignoreCase, so two nulls compare equal.
    return equals(other, true)
}

/**
 * Static entry to the string helpers above, for Java and for Kotlin callers that name the class.
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Same rule as [String.isNotBlank] above: only null and empty count as blank. */
    @JvmStatic
    fun isNotBlank(text: String?): Boolean = text.isNotBlank()

    @JvmStatic
    fun isBlank(text: String?): Boolean = !text.isNotBlank()

    /** Exact comparison; two nulls are equal. */
    @JvmStatic
    fun isEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun split(text: String?, pattern: String?): Array<String>? = text.splitStrings(pattern)
}
