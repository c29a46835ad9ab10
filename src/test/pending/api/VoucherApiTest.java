package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.ui.other.voucher.list.entity.VoucherListBean;
import com.jalrebex.web.merchant.ui.other.voucher.list.entity.VoucherListRequestParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.ConsumeVoucherBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherConsumeRequestParams;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoDetailBean;
import com.jalrebex.web.merchant.ui.other.voucher.main.entity.VoucherInfoRequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.NetworkRequests;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/** The voucher requests of ApiRequests against the merchant server stand-in, as a logged-in shop 10001. */
@RunWith(RobolectricTestRunner.class)
public class VoucherApiTest {

    @Before
    public void startServer() {
        MerchantStore store = MerchantServer.start().store();
        JSONObject owner = store.findAccount("44", "7700900123");
        UserSession.getInstance().setToken(store.login(owner, store.shopsOf(owner).get(0)).token);
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private static VoucherInfoDetailBean info(String code) {
        return NetworkRequests.request(ApiRequests.getVoucherInfo(new VoucherInfoRequestParams(code))).blockingFirst();
    }

    private static ConsumeVoucherBean consume(String sn, String num) {
        return NetworkRequests.request(ApiRequests.createConsumeVoucherRequest(
                new VoucherConsumeRequestParams(sn, num))).blockingFirst();
    }

    @Test
    public void anEmptyOrUnknownCodeAnswersTheServersMessage() {
        assertEquals("Please enter the voucher code.", info("").getErrorMsg());
        VoucherInfoDetailBean unknown = info("000000000000");
        assertFalse(unknown.isLogicOk());
        assertEquals("This voucher code does not exist.", unknown.getErrorMsg());
    }

    @Test
    public void aVoucherIsRedeemedUpToItsCountAndTheRecordsListIt() {
        VoucherInfoDetailBean found = info("730122018854");
        assertTrue(found.isLogicOk());
        assertEquals(2, found.getVoucherInfo().getCanUseNum());
        String sn = found.getVoucherOrder().getVoucherEntitySn();

        assertTrue(consume(sn, "2").isLogicOk());
        ConsumeVoucherBean again = consume(sn, "1");
        assertFalse(again.isLogicOk());
        assertEquals("This voucher has been used up.", again.getErrorMsg());
        assertEquals(0, info("730122018854").getVoucherInfo().getCanUseNum());

        VoucherListBean records = NetworkRequests.request(
                ApiRequests.getVoucherList(new VoucherListRequestParams(1))).blockingFirst();
        assertEquals(2, records.getList().size());
        assertEquals("Lunch set for two", records.getList().get(0).getVoucherInfo().getVoucherName());
        assertEquals(2, records.getList().get(0).getVoucherOrder().getCheckNum());
        assertEquals(0, NetworkRequests.request(
                ApiRequests.getVoucherList(new VoucherListRequestParams(2))).blockingFirst().getList().size());
    }
}
