// Stand-in for the merchant server (not served here): the endpoints the app calls at start-up.
package merchantserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/**
 * check_status (talnebex/TalneBexChecker: is the VIP domain on) and the shop's global config
 * (business/CommonHelper via app.request.RequestFactory).
 */
final class StartupEndpoints {

    static final String GLOBAL_CONFIG = MerchantServer.API + "/web/v1/config/global";

    static void register(MerchantServer server) {
        server.route("/check_status", StartupEndpoints::checkStatus);
        server.routeWithSession(GLOBAL_CONFIG, StartupEndpoints::globalConfig);
    }

    private static void checkStatus(Call call) throws IOException {
        call.ok(call.store().checkStatus);
    }

    private static void globalConfig(Call call, MerchantStore.Session session) throws IOException {
        JSONObject config = new JSONObject(true);
        config.put("shopType", session.shop.getIntValue("shopType"));
        config.putAll(session.shop.getJSONObject("config"));
        config.put("showBusinessAnalysisUrl", call.absolute(config.getString("showBusinessAnalysisUrl")));
        config.put("financeManagementUrl", call.absolute(config.getString("financeManagementUrl")));
        call.ok(config);
    }

    private StartupEndpoints() {
    }
}
