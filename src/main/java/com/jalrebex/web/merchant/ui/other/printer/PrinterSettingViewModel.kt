/*
 * Loads the merchant's printer list through PrinterApi and publishes it to the activity through
 * the printerList LiveData.
 */
package com.jalrebex.web.merchant.ui.other.printer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams
import com.jalrebex.web.merchant.ui.other.printer.entity.PrinterListRespBean
import observer.LoadingObserver
import api.PrinterApi

class PrinterSettingViewModel(handle: SavedStateHandle) : BaseActivityViewModel<BaseViewParams>(handle) {

    val printerList by lazy { MutableLiveData<PrinterListRespBean>() }

    /**
     * Only onSuccess is overridden, so only a successful response writes printerList; any other
     * outcome leaves its current value in place and the observing activity sees no change.
     */
    fun loadPrinters() {
        sendRequest(PrinterApi.getMerchantPrinterList()).subscribe(object : LoadingObserver<PrinterListRespBean>(this) {
            override fun onSuccess(result: PrinterListRespBean) {
                printerList.value = result
            }
        })
    }

}
