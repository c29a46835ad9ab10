/*
 * Holds the help-center flag that the menu fragment observes and gives the current language name;
 * fetchHelpCenter turns the API reply into true or false on helpCenterLiveData.
 */
package com.jalrebex.web.merchant.ui.home.menu

import androidx.lifecycle.MutableLiveData
import app.api.MerchantApi
import app.language.LanguageNameResolver
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseFragmentViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.home.main.entity.HelpCenterContentBean
import observer.SimpleObserver

/**
 * 我的首页
 */
class HomeMenuViewModel : BaseFragmentViewModel<BaseViewParams>() {

    companion object

    val helpCenterLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    private val repository: LanguageNameResolver by lazy {
        LanguageNameResolver()
    }

    /**
     * Sends the request through sendRequest4NoToast; postValue lets the result be set from a
     * background thread.
     */
    fun fetchHelpCenter() {
        sendRequest4NoToast(MerchantApi.getHelpCenterContent(4)).subscribe(object :
            SimpleObserver<HelpCenterContentBean>() {

            override fun handleError(e: Throwable?) {
                helpCenterLiveData.postValue(false)
            }

            override fun onLogicFailure(t: HelpCenterContentBean) {
                helpCenterLiveData.postValue(false)
            }

            // Only isShowHelpCenter equal to 1 posts true; any other value, an error or a logic
            // failure posts false.
            override fun onSuccess(t: HelpCenterContentBean) {
                helpCenterLiveData.postValue(t.isShowHelpCenter == 1)
            }
        })
    }

    fun getLanguageDesc(): String {
        return repository.currentLanguageName()
    }

}
