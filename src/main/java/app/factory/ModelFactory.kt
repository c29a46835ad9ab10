/*
 * Returns one ModelEntry per integer type code. It builds the entry on first request and reuses it
 * from a lazily created map on later calls.
 */
package app.factory

import app.model.ModelEntry
import app.model.impl.DefaultEntry
import app.model.impl.TypeHundredEntry
import app.model.impl.TypeHundredOneEntry
import app.model.impl.TypeThreeEntry
import app.model.impl.TypeTwoEntry

object ModelFactory {

    private val cache by lazy { HashMap<Int, ModelEntry>() }

    private fun createEntry(type: Int): ModelEntry {
        var entry = cache[type]
        if (entry == null) {
            entry = when (type) {
                2 -> TypeTwoEntry()
                3 -> TypeThreeEntry()
                // Codes 100 and 102 build the same class but are cached under separate keys, so
                // each code gets its own instance.
                100, 102 -> TypeHundredEntry()
                101 -> TypeHundredOneEntry()
                else -> DefaultEntry()
            }
            cache[type] = entry
        }
        return entry
    }

    fun getEntry(type: Int): ModelEntry {
        return createEntry(type)
    }

}
