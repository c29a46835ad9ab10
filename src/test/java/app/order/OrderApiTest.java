package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusUpdateRespBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.network.NetworkRequests;
import app.request2.BaseRequest;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/**
 * The order actions as the app sends them (OrderApi) against the merchant server stand-in: the moves
 * it refuses (the lists' moves from the start are in ui/order/main/OrderListsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderApiTest {

    private MerchantStore store;

    @Before
    public void logIn() {
        store = MerchantServer.start(MerchantServer.DEFAULT_PORT).store();
        JSONObject owner = store.findAccount("44", "7700900123");
        UserSession.getInstance().setToken(store.login(owner, store.shopsOf(owner).get(0)).token);
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private static <T> T send(BaseRequest<T> request) {
        return NetworkRequests.request(request).blockingFirst();
    }

    private static boolean receive(int optType, String orderSn, boolean verify) {
        OrderStatusUpdateRespBean answer = send(OrderApi.RequestFactory.receiveOrder(optType, orderSn, verify));
        return answer.isLogicOk() && !answer.isHasAbnormal();
    }

    @Test
    public void anOrderMovesOnlyFromTheStatusItIsIn() {
        // handed over twice: the order is no longer ready
        assertTrue(receive(3, "GL2406110004", false));
        assertEquals(30001, send(OrderApi.RequestFactory.receiveOrder(3, "GL2406110004", false)).getSuperResultCode());
        // a reservation is accepted only once confirmed, and a confirm of several is all or none
        assertFalse(receive(1, "GL2406110008", true));
        assertFalse(send(OrderApi.RequestFactory.confirmOrders(Arrays.asList("GL2406110008", "GL2406110001"))).isLogicOk());
        assertEquals(1, MerchantStore.objects(store.orders).stream()
                .filter(o -> o.getString("orderSn").equals("GL2406110008")).findFirst().get().getIntValue("confirmStatus"));
        // only a ready order that a platform driver delivers has a driver to urge
        assertFalse(send(OrderApi.RequestFactory.complainOrder(4, "GL2406110003")).isLogicOk());
    }
}
