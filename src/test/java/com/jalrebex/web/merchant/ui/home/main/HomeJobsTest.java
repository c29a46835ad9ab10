package com.jalrebex.web.merchant.ui.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.jalrebex.web.merchant.ui.home.main.entity.EventRegistrationBean;
import com.jalrebex.web.merchant.ui.home.main.entity.HelpCenterContentBean;
import com.jalrebex.web.merchant.ui.other.buztime.entity.BusinessStatusRespBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.HelpCenterApi;
import app.api.MerchantApi;
import app.business.LoginSessionHelper;
import app.business2.BusinessStatusApi;
import app.login.LoginApi;
import app.network.NetworkRequests;
import app.request2.BaseRequest;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/**
 * The homes' requests as the app sends them against the merchant server stand-in: the business
 * status switch, the side menu's help centre and event badge, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private MerchantStore store;
    private String token;

    @Before
    public void logIn() {
        store = MerchantServer.start(MerchantServer.DEFAULT_PORT).store();
        JSONObject owner = store.findAccount("44", "7700900123");
        token = store.login(owner, store.shopsOf(owner).get(0)).token;
        UserSession.getInstance().setToken(token);
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private static <T> T send(BaseRequest<T> request) {
        return NetworkRequests.request(request).blockingFirst();
    }

    @Test
    public void theStatusSwitchClosesTheShopOnTheServerAndInTheSession() {
        assertEquals(0, send(BusinessStatusApi.impl.queryBusinessStatus()).getBusinessStatus());
        BusinessStatusRespBean closed = send(BusinessStatusApi.impl.changeBusinessStatus(1, 30));
        assertTrue(closed.isLogicOk());
        LoginSessionHelper.Actions.saveBusinessStatus(closed);
        assertEquals(1, UserSession.getInstance().getBusinessStatus());
        assertFalse(LoginSessionHelper.Actions.isStatusEmpty());
        assertFalse(UserSession.getInstance().getNextOpenTime().isEmpty());
        assertEquals(1, store.shop(10001).getIntValue("businessStatus"));
        assertEquals(1, send(BusinessStatusApi.impl.queryBusinessStatus()).getBusinessStatus());
    }

    @Test
    public void theMenuShowsTheHelpCentreAndTheWaitingInvitations() {
        HelpCenterContentBean help = send(MerchantApi.MerchantApiImpl.getHelpCenterContent(4));
        assertTrue(help.isLogicOk());
        assertEquals(1, help.getIsShowHelpCenter());
        EventRegistrationBean events = send(MerchantApi.MerchantApiImpl.getWaitToConfirmCount());
        assertEquals(2, events.getWaitToConfirmTotalCount());
        assertTrue(events.getSkipUrl().startsWith("http"));
    }

    @Test
    public void theHelpCentreAnswerIsReadUnderEitherEnvelope() {
        HelpCenterContentBean bean = HelpCenterApi.parseHelpCenterResponse("{\"code\":1,\"data\":{\"isShowHelpCenter\":1}}");
        assertTrue(bean.isLogicOk());
        assertEquals(1, bean.getIsShowHelpCenter());
        HelpCenterContentBean failed = HelpCenterApi.parseHelpCenterResponse("{\"resultCode\":500,\"message\":\"down\"}");
        assertFalse(failed.isLogicOk());
        assertEquals("down", failed.getErrorMsg());
        assertEquals(0, failed.getIsShowHelpCenter());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndInTheApp() {
        assertTrue(send(LoginApi.requests.requestLogout()).isLogicOk());
        assertNull(store.session(token));
        LoginSessionHelper.Actions.logoutCleanup();
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
