/*
 * Builds the shop's printer-list request: a DataRequest without params on the printer/list path,
 * typed by PrinterListRespBean.
 */
package api;

import com.jalrebex.web.merchant.ui.other.printer.entity.PrinterListRespBean;

import app.network.UrlBuilder;
import app.request2.DataRequest;

/** The printers bound to the logged-in shop. */
public final class PrinterApi {

    private PrinterApi() {
    }

    public static DataRequest<PrinterListRespBean> getMerchantPrinterList() {
        return new DataRequest<>(UrlBuilder.buildUrl("/api/app/merchant/web/v1/printer/list"),
                PrinterListRespBean.class);
    }
}
