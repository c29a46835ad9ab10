/*
 * Thin wrappers over fastjson's JSON that parse a string into a list or an object of a given
 * class, and serialize a map.
 */
package com.ixrotix.panda.android.lib.tool

import com.alibaba.fastjson.JSON

object JsonUtils {

    fun <T> parseArray(json: String?, clazz: Class<T>): List<T>? {
        return JSON.parseArray(json, clazz)
    }

    @JvmStatic
    fun <T> parseObject(json: String?, clazz: Class<T>): T {
        return JSON.parseObject(json , clazz)
    }

    @JvmStatic
    fun toJson(obj: Map<*, *>?): String? {
        return JSON.toJSONString(obj)
    }
}
