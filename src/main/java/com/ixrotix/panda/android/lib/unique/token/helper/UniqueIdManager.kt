/*
 * Keeps string IDs by key in an in-memory map backed by a private preferences file. getOrLoadId
 * checks the map first and falls back to the file, caching only non-empty results, while saveId
 * writes to both. The PrefsWriter is created lazily under a lock on the manager, and map access is
 * synchronized on the map itself.
 */
package com.ixrotix.panda.android.lib.unique.token.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

class UniqueIdManager {

    companion object

    private var prefs: PrefsWriter? = null
    private val idsMap: HashMap<String, String> by lazy { HashMap() }

    @SuppressLint("CommitPrefEdits")
    private fun getPrefs(context: Context): PrefsWriter {
        synchronized(this) {
            if (prefs == null) {
                val appContext = context.applicationContext
                prefs = PrefsWriter(appContext, "hp_lib_unique_id", Context.MODE_PRIVATE)
            }
            return prefs!!
        }
    }

    fun getOrLoadId(context: Context, idKey: String): String? {
        var id = synchronized(idsMap) { idsMap[idKey] }
        // An empty cached entry is treated like a missing one and the file is reread; an empty
        // stored value is returned but never cached.
        if (id.isNullOrEmpty()) {
            val appContext = context.applicationContext
            id = getPrefs(appContext).getString(idKey, "")
            if (!TextUtils.isEmpty(id)) {
                synchronized(idsMap) { idsMap[idKey] = id }
            }
        }
        return id
    }

    fun getCachedId(idKey: String): String = synchronized(idsMap) { idsMap[idKey] } ?: ""

    @SuppressLint("CommitPrefEdits")
    fun saveId(context: Context?, idKey: String, value: String) {
        // Blank or whitespace-only values are ignored; with a null context the value is kept only
        // in memory.
        if (value.trim().isNotEmpty()) {
            synchronized(idsMap) { idsMap[idKey] = value }
            context?.let {
                getPrefs(context)
                    .putString(idKey, value)
                    .apply()
            }
        }
    }

}
