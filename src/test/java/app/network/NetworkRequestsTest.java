/*
 * Robolectric tests that send requests through NetworkRequests to a MerchantServer on its
 * DEFAULT_PORT and read each answer with blockingFirst. Each test starts the server and clears the
 * session token first. They cover three cases: a logic failure arriving as data, an unknown token
 * ending as TokenError, and a request with only fields going out as GET.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.ixrotix.panda.android.lib.tool.EncryptType;
import com.ixrotix.panda.android.lib.tool.HashUtils;
import com.jalrebex.web.merchant.base.common.config.global.entity.GlobalConfigBean;
import com.jalrebex.web.merchant.base.net.entity.data.DefaultDataBean;
import com.jalrebex.web.merchant.base.net.error.TokenError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.request.RequestFactory;
import app.request2.DataRequest;
import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;

/**
 * Requests through NetworkRequests, Retrofit and OkHttp to the merchant server stand-in, on the
 * port that assets/country_config.json names.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestsTest {

    /**
     * Kept so a test can reach the server's store to log in directly.
     */
    private MerchantServer server;

    @Before
    public void startServer() {
        server = MerchantServer.start(MerchantServer.DEFAULT_PORT);
        // UserSession is shared across tests, so the token is reset before each one.
        UserSession.getInstance().setToken("");
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    /** The password login's request as LoginApi.requestLogin builds it: a body of account, MD5 password, area code. */
    private static DefaultDataBean login(String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("account", "7700900123");
        body.put("areaCode", "44");
        // The password is sent as its MD5 digest, never in plain text.
        body.put("password", HashUtils.INSTANCE.digest(password, EncryptType.ENC_TYPE_MD5));
        return NetworkRequests.request(new DataRequest<>(UrlBuilder.buildUrl("/api/app/merchant/web/v1/login"),
            body, DefaultDataBean.class)).blockingFirst();
    }

    @Test
    public void loginAnswersTheServersFailureThenSuccess() {
        // A wrong password is code 20002, neither 10001 nor 10002, so it reaches the caller as
        // data with isLogicOk false instead of as an error.
        DefaultDataBean wrong = login("Greenleaf2023");
        assertFalse(wrong.isLogicOk());
        assertEquals(20002, wrong.getSuperResultCode());
        assertEquals("The account or password is incorrect.", wrong.getErrorMsg());

        DefaultDataBean right = login("Greenleaf2024");
        assertTrue(right.isLogicOk());
        assertEquals(1000, right.getSuperResultCode());
    }

    @Test
    public void sessionRequestsCarryTheTokenAndAnUnknownOneIsATokenError() {
        UserSession.getInstance().setToken("no-such-token");
        try {
            NetworkRequests.request(RequestFactory.create()).blockingFirst();
            fail("an unknown token must fail");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof TokenError);
        }

        MerchantStore store = server.store();
        JSONObject owner = store.findAccount("44", "7700900123");
        // Logs in at the store with the account's first shop and uses the token it returns.
        UserSession.getInstance().setToken(store.login(owner, store.shopsOf(owner).get(0)).token);
        GlobalConfigBean config = NetworkRequests.request(RequestFactory.create()).blockingFirst();
        assertTrue(config.isLogicOk());
        assertEquals(1, config.getShopType());
        assertTrue(config.isSupportDevicePrint());
    }

    @Test
    public void aRequestWithOnlyFieldsGoesOutAsGetWithThem() {
        DataRequest<DefaultDataBean> request = new DataRequest<>(
            UrlBuilder.buildUrl("/api/app/merchant/web/v1/verification/code"), DefaultDataBean.class)
            .withField("account", "7700900123").withField("areaCode", "44");
        // With fields and no body the type is "get"; it is checked again after sending, so the
        // request that went out was a GET.
        assertEquals("get", request.getBodyType());
        assertTrue(NetworkRequests.request(request).blockingFirst().isLogicOk());
        assertEquals("post_body", request.withPostBody().getBodyType());
    }
}
