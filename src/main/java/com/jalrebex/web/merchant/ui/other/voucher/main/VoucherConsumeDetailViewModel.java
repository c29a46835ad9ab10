/*
 * Sends the voucher consume request for the detail screen and handles its success. consumeVoucher
 * posts the entity serial and count through a LoadingObserver bound to this view model. On success
 * it first records a verification event, then dispatches the success message and navigation to the
 * page host.
 */
package com.jalrebex.web.merchant.ui.other.voucher.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.jalrebex.web.merchant.base.base.viewmodel.base.BaseActivityViewModel;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.ConsumeVoucherBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeDetailViewParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeRequestParams;

import analytics.SensorsTracker;
import analytics.TrackProperties;

import observer.LoadingObserver;

import page.PageHost;

import app.res2.StringResources;

import api.ApiRequests;

public class VoucherConsumeDetailViewModel extends BaseActivityViewModel<VoucherConsumeDetailViewParams> {
    public VoucherConsumeDetailViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Fills the two event properties. The type is never null here, because
     * trackVerificationSuccess substitutes an empty string.
     */
    private static void fillTrackProps(String id, String type, TrackProperties p) {
        p.put("order_ID", id);
        p.put("verification_type", type);
    }

    private void trackVerificationSuccess(String orderId) {
        try {
            // The type comes from the view params and falls back to an empty string when the
            // params or the type are null. Any exception during tracking is printed and swallowed,
            // so onSuccess still reaches dispatch.
            String type = "";
            if (getViewParams() != null) {
                type = getViewParams().getVerificationType();
            }
            String safeType = (type != null) ? type : "";

            SensorsTracker.getInstance().track2("qr_verification_success", p -> fillTrackProps(orderId, safeType, p));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void consumeVoucher(String voucherEntitySn, String checkNumber) {
        // The count is sent as the raw input string from the detail screen.
        sendRequest(ApiRequests.createConsumeVoucherRequest(new VoucherConsumeRequestParams(voucherEntitySn, checkNumber)))
                .subscribe(new LoadingObserver<ConsumeVoucherBean>(this) {
                    // Shows the success message, then opens the success screen, whose result 1005
                    // closes the detail screen. This runs on the host passed in by dispatch.
                    private static void showSuccess(PageHost host) {
                        host.getMsgBox().showMsg(StringResources.consume_coupon_success);
                        host.getNavi().navigateToPath("/app/ui/other/voucher/main/VoucherConsumeSuccessActivity");
                    }
                    @Override
                    protected void onSuccess(@NonNull ConsumeVoucherBean result) {
                        // Tracking runs before dispatch and uses the entity serial as the order
                        // id.
                        trackVerificationSuccess(voucherEntitySn);
                        dispatch(host -> {
                            showSuccess(host);
                        });
                    }
                });
    }
}
