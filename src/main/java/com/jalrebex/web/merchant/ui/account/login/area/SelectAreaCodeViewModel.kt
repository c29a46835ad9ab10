/*
 * Loads the country area codes, tags each country with the first pinyin letter of its name and
 * publishes the list sorted by that letter through a LiveData the activity observes. The activity
 * also passes each delivered list to buildIndexLetters for its index bar. For that reason
 * loadCountries must set firstPy on every item before publishing.
 */
package com.jalrebex.web.merchant.ui.account.login.area

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.common.manager.area.entity.CountryAreaCodeModel
import d9.AreaCodeManager
import s8.PinyinConverter
import java.util.Collections
import java.util.Comparator

class SelectAreaCodeViewModel(
    handle: SavedStateHandle
) : BaseActivityViewModel<BaseViewParams>(handle) {

    private val mutableCountryList by lazy { createCountryLiveData() }

    private fun createCountryLiveData(): MutableLiveData<List<CountryAreaCodeModel>> {
        return MutableLiveData()
    }

    fun getCountryList(): MutableLiveData<List<CountryAreaCodeModel>> {
        return mutableCountryList
    }

    /**
     * Keeps each distinct firstPy once, sorted in natural String order. An empty list yields no
     * letters.
     */
    fun buildIndexLetters(countryAreaCodeList: List<CountryAreaCodeModel>): ArrayList<String> {
        val arrayList = ArrayList<String>()
        for (item in countryAreaCodeList) {
            if (arrayList.contains(item.firstPy).not()) {
                arrayList.add(item.firstPy)
            }
        }
        arrayList.sort()
        return arrayList
    }

    fun loadCountries() {
        AreaCodeManager.countries().run {
            for (item in this) {
                item.firstPy = PinyinConverter.firstLetter(item.name)
            }
            // Sorts the returned list in place and assigns value directly, which LiveData only
            // allows on the main thread.
            Collections.sort(this, countryComparator)
            getCountryList().value = this
        }
    }

    // Orders by first pinyin letter; "#" sorts after every letter
    private fun compareAreaCodes(
        lhs: CountryAreaCodeModel,
        rhs: CountryAreaCodeModel
    ): Int {
        val lhsPy = lhs.getFirstPy()
        val rhsPy = rhs.getFirstPy()
        // Two "#" entries compare equal. Collections.sort is stable, so they keep the order
        // AreaCodeManager returned them in.
        return if (lhs.name == rhs.name && "#" != lhsPy && "#" != rhsPy) {
            lhsPy.compareTo(rhsPy)
        } else if ("#" == lhsPy || "#" == rhsPy) {
            ("#" == lhsPy).compareTo("#" == rhsPy)
        } else {
            lhsPy.compareTo(rhsPy)
        }
    }

    private val countryComparator = Comparator<CountryAreaCodeModel> { lhs, rhs ->
        compareAreaCodes(
            lhs,
            rhs
        )
    }

}
