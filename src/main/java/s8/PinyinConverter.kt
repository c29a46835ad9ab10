package s8

import net.sourceforge.pinyin4j.PinyinHelper
import java.text.Normalizer

/**
 * The index letter of a name: its first Latin letter (accents dropped), or the first letter of the pinyin of its
 * first Chinese character, upper case; "#" for anything else.
 */
object PinyinConverter {

    fun firstLetter(name: String?): String {
        val first = name?.trim()?.firstOrNull() ?: return "#"
        val letter = PinyinHelper.toHanyuPinyinStringArray(first)?.firstOrNull()?.first()
            ?: Normalizer.normalize(first.toString(), Normalizer.Form.NFD)[0]
        return if (letter in 'a'..'z' || letter in 'A'..'Z') letter.uppercase() else "#"
    }
}
