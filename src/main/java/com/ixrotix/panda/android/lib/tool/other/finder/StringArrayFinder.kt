/*
 * Looks up a value by key in a string-array resource whose items each hold a key and a value. A
 * transform turns each item into a key/value pair. The key is then widened into an array of keys
 * that all match, and the result is cached per resource id. find locks the instance, tries the
 * cache, and on a miss parses the resource again and retries once.
 */
package com.ixrotix.panda.android.lib.tool.other.finder

import android.content.Context
import androidx.annotation.ArrayRes
import com.ixrotix.panda.android.lib.tool.StringUtils

/**
 *
 * 在 <string-array> 中, 已知 “key” 查找 “value”。
 *
 * e.g.
 * ```
 *    <string-array name="strings">
 *        <item>key1,value1</item>
 *        <item>key2,value2</item>
 *    </string-array>
 * ```
 *
 * val finder = StringArrayFinder(context, R.array.strings)
 *
 * value1 = finder.find("key1")
 *
 * @param context 上下文.
 * @param arrayResId <string-array> 的 resId.
 * @param itemSeparatorTransform {@link String} >> {@link Pair}. {@code first} 为 "key", {@code second} 为 "value".
 *
 */
class StringArrayFinder(
    context: Context,
    @ArrayRes private val arrayResId: Int,
    itemSeparatorTransform: (String) -> Pair<String, String>,
) {

    /** 默认以 "," 分割每个 item. */
    constructor(context: Context, @ArrayRes arrayResId: Int) : this(context, arrayResId, {
        // Default transform: "key1,value1" splits into ["key1","value1"] and becomes the pair key1
        // to value1. If any item splits into null or into a count other than two, the whole parse
        // stops with IllegalArgumentException.
        val textArray = StringUtils.split(it, ",")
        if (textArray == null || textArray.size != 2) {
            throw IllegalArgumentException("textArray='${textArray}', split() 错误!")
        }
        textArray[0] to textArray[1]
    })

    /** "key" >> {@link String}Array; 为 null 时以 "key" 本身作为数组. */
    private var valuesTransform: ((String) -> Array<String>?)? = null

    /**
     * Maps a resource id to a map from an array of accepted keys to its value; lookups scan every
     * entry instead of hashing the key arrays.
     */
    private val cache = HashMap<Int, Map<Array<String>, String>>()
    private val appContext: Context
    private val itemTransform: (String) -> Pair<String, String> = itemSeparatorTransform

    init {
        appContext = context.applicationContext
    }

    /**
     * Locking the instance stops the cache from being read while another caller replaces it. An
     * absent key, including null, rebuilds the map from resources on every call and still returns
     * null.
     */
    fun find(key: String?): String? {
        synchronized(this) {
            val arrayResId = arrayResId
            return findCached(arrayResId, cache, key)
                ?: run {
                    val builtCache = buildCache(appContext, arrayResId, itemTransform, valuesTransform)
                    // Replaces any earlier entry for this id.
                    cache += builtCache
                    findCached(arrayResId, cache, key)
                }
        }
    }

    private fun findCached(
        @ArrayRes arrayResId: Int,
        cache: Map<Int, Map<Array<String>, String>>,
        key: String?
    ): String? {
        val k_v = cache[arrayResId]
            ?: return null

        // Returns the value of the first entry whose key array holds the key, in the map's
        // iteration order.
        for ((k_array, value) in k_v) {
            if (k_array.contains(key)) return value
        }
        return null
    }

    private fun buildCache(
        context: Context,
        @ArrayRes arrayResId: Int,
        itemTransform: (String) -> Pair<String, String>,
        valuesTransform: ((String) -> Array<String>?)?,
    ): Map<Int, Map<Array<String>, String>> {
        val map = hashMapOf<Int, Map<Array<String>, String>>()
        map[arrayResId] = context.resources
            .getStringArray(arrayResId)
            .map { itemTransform(it) }
            .map { (key, value) -> (valuesTransform?.invoke(key) ?: arrayOf(key)) to value }
            .toMap()
        return map
    }

}
