/*
 * Three static factories each pair a path under /api/app/merchant/web/v1/voucher, built into a
 * full URL by UrlBuilder.buildUrl, with the caller's params object and the bean class that types
 * the returned DataRequest. Nothing is sent or cached here, so each call yields a new request.
 */
package api;

import com.jalrebex.web.merchant.ui.other.voucher.list.entity.VoucherListBean;
import com.jalrebex.web.merchant.ui.other.voucher.list.entity.VoucherListRequestParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.ConsumeVoucherBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeRequestParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoRequestParams;

import app.network.UrlBuilder;
import app.request2.DataRequest;

/**
 * The voucher requests: look a code up, redeem a voucher, list the redemption records. Each only
 * builds a DataRequest; the view models send them.
 */
public final class ApiRequests {

    /**
     * Private so the class is never instantiated; it holds only static factories.
     */
    private ApiRequests() {
    }

    public static DataRequest<VoucherInfoDetailBean> getVoucherInfo(VoucherInfoRequestParams params) {
        // The params object is handed to DataRequest as given, with no null check here.
        return new DataRequest<>(UrlBuilder.buildUrl("/api/app/merchant/web/v1/voucher/info"),
                params, VoucherInfoDetailBean.class);
    }

    public static DataRequest<ConsumeVoucherBean> createConsumeVoucherRequest(VoucherConsumeRequestParams params) {
        // The same three-argument DataRequest form as the lookup, but on the consume path, typed
        // by ConsumeVoucherBean.
        return new DataRequest<>(UrlBuilder.buildUrl("/api/app/merchant/web/v1/voucher/consume"),
                params, ConsumeVoucherBean.class);
    }

    public static DataRequest<VoucherListBean> getVoucherList(VoucherListRequestParams params) {
        // The records come from the check/list path, not a plain list path.
        return new DataRequest<>(UrlBuilder.buildUrl("/api/app/merchant/web/v1/voucher/check/list"),
                params, VoucherListBean.class);
    }
}
