// Stand-in for the merchant server (not served here): the endpoints of the homes and their side
// menu (app/business2/BusinessStatusApi, the logout of app/login/LoginApi, app/api/HelpCenterApi,
// MerchantApi's waiting invitations and app/api/MessageApi).
package merchantserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The shop's business status (0 open, 1 closed) and its switch; a close for closeTime minutes
 * names the time it opens again, else the shop's own opening time. Logout ends the session of the
 * token. The help centre's content, the event invitations the shop has not answered yet with the
 * page that lists them, and the unread reminder messages (popup or marquee) with their read mark.
 */
final class HomeEndpoints {

    static final String BUSINESS_STATUS = MerchantServer.API + "/web/business/status";
    static final String MESSAGE = MerchantServer.API + "/message/remind";

    static void register(MerchantServer server) {
        server.routeWithSession(BUSINESS_STATUS, HomeEndpoints::businessStatus);
        server.routeWithSession(BUSINESS_STATUS + "/change", HomeEndpoints::changeBusinessStatus);
        server.route(MerchantServer.API + "/web/logout", HomeEndpoints::logout);
        server.routeWithSession(MerchantServer.API + "/helpCenter/getContent", HomeEndpoints::helpCenter);
        server.routeWithSession(MerchantServer.API + "/invitation/aggr/waitToConfirmCount", HomeEndpoints::waitToConfirmCount);
        server.routeWithSession(MESSAGE + "/popup", (call, session) -> messages(call, session, "popup"));
        server.routeWithSession(MESSAGE + "/marquee", (call, session) -> messages(call, session, "marquee"));
        server.routeWithSession(MESSAGE + "/markRead", HomeEndpoints::markRead);
    }

    private static void businessStatus(Call call, MerchantStore.Session session) throws IOException {
        call.ok(status(session.shop));
    }

    /** businessStatus 0 or 1, closeTime: minutes closed, 0 until opened again by hand. */
    private static void changeBusinessStatus(Call call, MerchantStore.Session session) throws IOException {
        String status = call.text("businessStatus");
        String closeTime = call.text("closeTime");
        if (!status.equals("0") && !status.equals("1") || !closeTime.matches("\\d{0,6}")) {
            call.fail(ResultCodes.PARAM_ERROR, "Unknown business status.");
            return;
        }
        int closeMinutes = closeTime.isEmpty() ? 0 : Integer.parseInt(closeTime);
        session.shop.put("businessStatus", Integer.parseInt(status));
        session.shop.put("reopenAt", closeMinutes > 0 && status.equals("1")
                ? new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + closeMinutes * 60_000L))
                : null);
        call.ok(status(session.shop));
    }

    private static JSONObject status(JSONObject shop) {
        boolean closed = shop.getIntValue("businessStatus") == 1;
        String reopenAt = shop.getString("reopenAt");
        JSONObject result = new JSONObject(true);
        result.put("businessStatus", shop.getIntValue("businessStatus"));
        result.put("nextOpenTime", closed ? (reopenAt != null ? reopenAt : shop.getString("openTime")) : "");
        result.put("nextCloseTime", closed ? "" : shop.getString("closeTime"));
        return result;
    }

    private static void logout(Call call) throws IOException {
        call.store().logout(call.token());
        call.ok(null);
    }

    /** platform: the app asks for 4. */
    private static void helpCenter(Call call, MerchantStore.Session session) throws IOException {
        call.ok(call.store().helpCenter);
    }

    private static void waitToConfirmCount(Call call, MerchantStore.Session session) throws IOException {
        long shopId = session.shop.getLongValue("shopId");
        int waiting = 0;
        for (JSONObject invitation : call.store().ofShop(call.store().invitations, shopId)) {
            if (invitation.getIntValue("confirmStatus") == 0) {
                waiting++;
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("waitToConfirmTotalCount", waiting);
        result.put("skipUrl", call.store().ofShop(call.store().invitations, shopId).isEmpty() ? ""
                : call.absolute("/merchant-mobile/" + session.shop.getString("countryCode").toLowerCase() + "/event-registration"));
        call.ok(result);
    }

    /** shopIds: the shops whose unread messages of this kind are listed. */
    private static void messages(Call call, MerchantStore.Session session, String kind) throws IOException {
        JSONArray shopIds = call.params().getJSONArray("shopIds");
        JSONArray list = new JSONArray();
        for (JSONObject message : MerchantStore.objects(call.store().messages)) {
            if (kind.equals(message.getString("kind")) && !message.getBooleanValue("read")
                    && hasId(shopIds, message.getLongValue("shopId"))
                    && hasId(session.account.getJSONArray("shopIds"), message.getLongValue("shopId"))) {
                JSONObject item = new JSONObject(true);
                item.put("taskId", message.getLongValue("taskId"));
                item.put("shopId", message.getLongValue("shopId"));
                item.put("title", message.getString("title"));
                item.put(kind.equals("popup") ? "content" : "summary", message.getString("content"));
                list.add(item);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("list", list);
        call.ok(result);
    }

    /** taskId, shopId. */
    private static void markRead(Call call, MerchantStore.Session session) throws IOException {
        for (JSONObject message : MerchantStore.objects(call.store().messages)) {
            if (message.getString("taskId").equals(call.text("taskId")) && message.getString("shopId").equals(call.text("shopId"))
                    && hasId(session.account.getJSONArray("shopIds"), message.getLongValue("shopId"))) {
                message.put("read", true);
                call.ok(true);
                return;
            }
        }
        call.fail(ResultCodes.PARAM_ERROR, "No such message.");
    }

    private static boolean hasId(JSONArray ids, long id) {
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                if (ids.getLongValue(i) == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private HomeEndpoints() {
    }
}
