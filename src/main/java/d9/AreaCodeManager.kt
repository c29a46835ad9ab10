package d9

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.jalrebex.web.merchant.common.manager.area.entity.CountryAreaCodeModel
import java.util.Locale

/**
 * The calling code of every region libphonenumber knows, with the region's Chinese and English
 * names.
 */
object AreaCodeManager {

    /** A new list on each call, sorted by the name shown; the caller may reorder it. */
    fun countries(): MutableList<CountryAreaCodeModel> {
        val phoneNumbers = PhoneNumberUtil.getInstance()
        return phoneNumbers.supportedRegions.map { region ->
            val locale = Locale("", region)
            CountryAreaCodeModel().apply {
                nameCn = locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE)
                nameEn = locale.getDisplayCountry(Locale.ENGLISH)
                areaCode = phoneNumbers.getCountryCodeForRegion(region).toString()
            }
        }.sortedBy { it.name }.toMutableList()
    }
}
