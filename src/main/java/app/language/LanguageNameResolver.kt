/*
 * Gives the display name of the current app language, matching the current locale against the
 * language list.
 */
package app.language

import app.config.LanguageManager
import business.CommonHelper
import com.jalrebex.web.merchant.ui.home.menu.entity.LanguageModel

class LanguageNameResolver {
    /**
     * 当前语言（多语言选择用）
     */
    fun currentLanguageName(): String {
        val current = LanguageManager.getInstance().getCurrentLocale()
        val languages = CommonHelper.getLanguageList()
        var matched: LanguageModel? = null
        // Takes the first entry isSameLanguage matches; with no match or an empty list the result
        // is an empty string.
        val it = languages.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (LanguageManager.getInstance()
                    .isSameLanguage(current, next.getLocale())
            ) {
                matched = next
                break
            }
        }
        return matched?.getDisplayLanguage() ?: ""
    }
}
