package com.jalrebex.web.merchant.ui.other.voucher.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import api.ApiRequests;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.base.common.livedata.EventLiveData;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoRequestParams;

import observer.LoadingObserver;

/**
 * Description：手动输入券码
 */
public class InputVoucherCodeViewModel extends BaseActivityViewModel<BaseViewParams> {

    /**
     * Set only by a successful query. A failed query leaves it unchanged, so no navigation
     * follows. An EventLiveData, so a screen recreated with a result kept does not get it again
     * and open the detail screen a second time.
     */
    private EventLiveData<VoucherInfoDetailBean> voucherInfoLiveData;

    /**
     * 构造方法
     *
     * @param savedStateHandle {@link SavedStateHandle}
     */
    public InputVoucherCodeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    //<editor-fold desc="查询券">
    public void queryVoucher(String voucherCode) {
        sendRequest(
                ApiRequests.getVoucherInfo(new VoucherInfoRequestParams(voucherCode))
        ).subscribe(new LoadingObserver<VoucherInfoDetailBean>(this) {
            @Override
            protected void onSuccess(@NonNull VoucherInfoDetailBean bean) {
                // LiveData.setValue must run on the main thread, so this callback is relied on to
                // be called there.
                getVoucherInfoLiveData().setValue(bean);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="VoucherInfoLiveData">
    public EventLiveData<VoucherInfoDetailBean> getVoucherInfoLiveData() {
        // Created on first use. The activity and onSuccess both go through this getter, so they
        // share one instance.
        if (voucherInfoLiveData == null) {
            voucherInfoLiveData = new EventLiveData<>();
        }
        return voucherInfoLiveData;
    }
    //</editor-fold>

}
