package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.ui.other.printer.entity.PrinterListRespBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.NetworkRequests;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/** PrinterApi against the merchant server stand-in: each shop sees its own printers. */
@RunWith(RobolectricTestRunner.class)
public class PrinterApiTest {

    private MerchantStore store;

    @Before
    public void startServer() {
        store = MerchantServer.start().store();
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private PrinterListRespBean printersOf(String account) {
        JSONObject owner = store.findAccount("44", account);
        UserSession.getInstance().setToken(store.login(owner, store.shopsOf(owner).get(0)).token);
        return NetworkRequests.request(PrinterApi.getMerchantPrinterList()).blockingFirst();
    }

    @Test
    public void aShopListsItsOwnPrintersAndAShopWithoutHasNone() {
        PrinterListRespBean greenleaf = printersOf("7700900123");
        assertEquals(2, greenleaf.getPrintDeviceList().size());
        assertEquals("FP58-001923", greenleaf.getPrintDeviceList().get(0).getDeviceNo());
        assertEquals(1, greenleaf.getPrintDeviceList().get(0).getDeviceStatus());
        assertTrue(printersOf("7700900456").getPrintDeviceList().isEmpty());
    }
}
