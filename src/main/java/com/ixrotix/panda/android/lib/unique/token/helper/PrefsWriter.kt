/*
 * Wraps one SharedPreferences file: getString reads it directly, while putString stages values in
 * one long-lived editor and returns the writer for chaining until apply() writes them.
 */
package com.ixrotix.panda.android.lib.unique.token.helper

import android.content.Context

class PrefsWriter(context: Context, fileName: String, mode: Int) {

    private val sharedPref = context.getSharedPreferences(fileName, mode)
    private val editor = sharedPref.edit()

    fun apply() {
        editor.apply()
    }

    fun getString(key: String, defaultValue: String): String {
        return sharedPref.getString(key, defaultValue)!!
    }

    fun putString(key: String, value: String): PrefsWriter {
        editor.putString(key, value)
        return this
    }

}
