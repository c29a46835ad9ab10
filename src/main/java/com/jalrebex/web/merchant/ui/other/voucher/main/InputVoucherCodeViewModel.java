package com.jalrebex.web.merchant.ui.other.voucher.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import api.ApiRequests;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoRequestParams;

import observer.LoadingObserver;

/**
 * Description：手动输入券码
 */
public class InputVoucherCodeViewModel extends BaseActivityViewModel<BaseViewParams> {

    /**
     * Set only by a successful query. A failed query leaves it unchanged, so no navigation
     * follows.
     */
    private MutableLiveData<VoucherInfoDetailBean> voucherInfoLiveData;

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
    public MutableLiveData<VoucherInfoDetailBean> getVoucherInfoLiveData() {
        // Created on first use. The activity and onSuccess both go through this getter, so they
        // share one instance.
        if (voucherInfoLiveData == null) {
            voucherInfoLiveData = new MutableLiveData<>();
        }
        return voucherInfoLiveData;
    }
    //</editor-fold>

}
