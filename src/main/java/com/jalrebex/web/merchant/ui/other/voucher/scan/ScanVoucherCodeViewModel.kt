package com.jalrebex.web.merchant.ui.other.voucher.scan

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.base.common.livedata.EventLiveData
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoRequestParams
import api.ApiRequests
import observer.LoadingObserver

@StabilityInferred(parameters = 0)
class ScanVoucherCodeViewModel(
    savedState: SavedStateHandle,
) : BaseActivityViewModel<BaseViewParams>(savedState) {

    /**
     * Success and logic failure both post the bean, and the activity tells them apart with
     * isLogicOk. An EventLiveData that passes null on, so a screen recreated with a result kept
     * does not get it again and open the detail screen a second time.
     */
    val resultLiveData: EventLiveData<VoucherInfoDetailBean?> by lazy {
        object : EventLiveData<VoucherInfoDetailBean?>() {
            init {
                allowNullValue = true
            }
        }
    }

    fun fetchVoucherInfo(code: String) {
        sendRequest(ApiRequests.getVoucherInfo(VoucherInfoRequestParams(code)))
            .subscribe(object : LoadingObserver<VoucherInfoDetailBean>(this) {
                override fun onSuccess(info: VoucherInfoDetailBean) {
                    resultLiveData.value = info
                }

                override fun onLogicFailure(info: VoucherInfoDetailBean) {
                    resultLiveData.value = info
                }

                override fun handleError(error: Throwable) {
                    // Null is used as the error signal. The activity reacts to it by restarting
                    // the camera instead of navigating.
                    resultLiveData.value = null
                }
            })
    }

}
