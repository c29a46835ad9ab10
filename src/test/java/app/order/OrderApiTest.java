package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.base.net.entity.data.BaseDataBean;
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderItemBean;
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderListRequestParams;
import com.jalrebex.web.merchant.ui.order.main.container.entity.OrderStatusUpdateRespBean;
import com.jalrebex.web.merchant.ui.order.main.list.reservation.entity.ReservationOrderItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.network.NetworkRequests;
import app.request.RequestFactory;
import app.request2.BaseRequest;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/**
 * The order actions as the app sends them (OrderApi, RequestFactory) against the merchant server
 * stand-in: orders move between the lists only along 1 new, 2 preparing, 3 ready, 4 history.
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

    /** The order of this number in the list of this status, or null. */
    private static OrderItemBean inList(int status, String orderSn) {
        OrderListRequestParams params = new OrderListRequestParams();
        params.setMerchantOrderStatus(status);
        for (OrderItemBean item : send(OrderApi.RequestFactory.getOrderList(params)).getList()) {
            if (item.getOrderSn().equals(orderSn)) {
                return item;
            }
        }
        return null;
    }

    private static boolean receive(int optType, String orderSn, boolean verify) {
        OrderStatusUpdateRespBean answer = send(OrderApi.RequestFactory.receiveOrder(optType, orderSn, verify));
        return answer.isLogicOk() && !answer.isHasAbnormal();
    }

    @Test
    public void acceptReadyAndHandOverMoveTheOrderThroughTheLists() {
        String orderSn = "GL2406110002";
        assertEquals(1, inList(1, orderSn).getIsOnlinePay());
        assertTrue(receive(1, orderSn, true));
        OrderItemBean preparing = inList(2, orderSn);
        assertEquals(0, preparing.getShowCountdownSecond());
        assertTrue(preparing.getCountdownSecond() > 890);
        assertTrue(receive(2, orderSn, false));
        assertTrue(inList(3, orderSn) != null && inList(2, orderSn) == null);
        assertTrue(receive(3, orderSn, false));
        assertTrue(inList(4, orderSn) != null);
        // Handing over twice: the order is no longer ready.
        OrderStatusUpdateRespBean again = send(OrderApi.RequestFactory.receiveOrder(3, orderSn, false));
        assertEquals(30001, again.getSuperResultCode());
    }

    @Test
    public void acceptingWhileClosedAsksFirstAndTheResendAccepts() {
        store.shop(10001).put("businessStatus", 1);
        OrderStatusUpdateRespBean asked = send(OrderApi.RequestFactory.receiveOrder(1, "GL2406110001", true));
        assertTrue(asked.isLogicOk() && asked.isHasAbnormal());
        assertTrue(inList(1, "GL2406110001") != null);
        assertTrue(receive(1, "GL2406110001", false));
        assertTrue(inList(2, "GL2406110001") != null);
    }

    @Test
    public void aReservationIsConfirmedThenStarted() {
        String orderSn = "GL2406110008";
        ReservationOrderItemBean item = send(OrderApi.RequestFactory.getReservedOrders(UserSession.getInstance().getToken()))
                .getReservedOrderVOS().get(0).getOrderTerminalListRespDTOS().get(0);
        assertEquals(orderSn, item.getOrderSn());
        assertEquals(1, item.getConfirmStatus());
        assertFalse(receive(1, orderSn, true));
        assertTrue(send(OrderApi.RequestFactory.confirmOrders(Collections.singletonList(orderSn))).isLogicOk());
        assertFalse(send(OrderApi.RequestFactory.confirmOrders(java.util.Arrays.asList(orderSn, "GL2406110001"))).isLogicOk());
        assertTrue(receive(1, orderSn, true));
        assertTrue(inList(2, orderSn) != null);
    }

    @Test
    public void theDriverIsUrgedOnlyForAReadyPlatformOrder() {
        assertFalse(send(OrderApi.RequestFactory.complainOrder(4, "GL2406110003")).isLogicOk());
        assertTrue(receive(2, "GL2406110003", false));
        assertTrue(send(OrderApi.RequestFactory.complainOrder(4, "GL2406110003")).isLogicOk());
    }

    @Test
    public void aReceiptWithEveryPrinterOfflineIsRefusedThenKeptOnRetry() {
        assertTrue(send(RequestFactory.createPrintReceipt("GL2406110001", true)).isLogicOk());
        for (JSONObject printer : store.ofShop(store.printers, 10001)) {
            printer.put("deviceStatus", 0);
        }
        BaseDataBean refused = send(RequestFactory.createPrintReceipt("GL2406110001", true));
        assertEquals(80005, refused.getSuperResultCode());
        assertTrue(send(RequestFactory.createPrintReceipt("GL2406110001", false)).isLogicOk());
    }
}
