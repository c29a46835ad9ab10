/*
 * Loads one page of redeemed vouchers at a time for VoucherListActivity and remembers which page
 * it last received. loadVouchers sends the request, and on success it records the page and then
 * publishes the result to the activity's observer. afterEmit makes the host finish its refresh or
 * load-more spinner once the request ends.
 */
package com.jalrebex.web.merchant.ui.other.voucher.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import api.ApiRequests;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel;
import com.jalrebex.web.merchant.base.base.viewmodel.base.entity.params.BaseViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.list.entity.VoucherListBean;
import com.jalrebex.web.merchant.ui.other.voucher.list.entity.VoucherListRequestParams;

import lombok.Getter;

import observer.BaseObserver;

/**
 * Description：核销记录
 */
public class VoucherListViewModel extends BaseActivityViewModel<BaseViewParams> {

    /**
     * Starts at 1 and changes only in onSuccess, so a failed request keeps the previous page
     * number.
     */
    @Getter
    private int pageNum = 1;

    private MutableLiveData<VoucherListBean> voucherListLiveData;

    /**
     * 构造方法
     *
     * @param savedStateHandle {@link SavedStateHandle}
     */
    public VoucherListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    //<editor-fold desc="请求核销记录列表">
    public void loadVouchers(int pageNo) {
        sendRequest(
                ApiRequests.getVoucherList(new VoucherListRequestParams(pageNo))
        ).subscribe(new BaseObserver<VoucherListBean>(this) {
            @Override
            protected void onSuccess(@NonNull VoucherListBean bean) {
                // Set before setValue so the observer, reading getPageNum, can tell a first page
                // from a later one.
                pageNum = pageNo;
                getVoucherListLiveData().setValue(bean);
            }

            @Override
            protected void afterEmit(boolean isError, @Nullable VoucherListBean returnValue, @Nullable Throwable t) {
                // afterEmit takes an isError flag, so this stop call is made after a success or an
                // error alike.
                dispatch(host -> host.getMsgBox().finishRefreshOrLoading());
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="VoucherListLiveData">
    public MutableLiveData<VoucherListBean> getVoucherListLiveData() {
        if (voucherListLiveData == null) {
            voucherListLiveData = new MutableLiveData<>();
        }
        return voucherListLiveData;
    }
    //</editor-fold>
}
