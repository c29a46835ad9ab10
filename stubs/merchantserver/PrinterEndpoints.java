// Stand-in for the merchant server (not served here): the printer list (api/PrinterApi).
package merchantserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/** The printers bound to the session's shop, as PrinterListRespBean reads them. */
final class PrinterEndpoints {

    static void register(MerchantServer server) {
        server.routeWithSession(MerchantServer.API + "/web/v1/printer/list", (call, session) -> {
            JSONArray list = new JSONArray();
            for (JSONObject printer : call.store().ofShop(call.store().printers, session.shop.getLongValue("shopId"))) {
                JSONObject item = new JSONObject(true);
                item.put("deviceName", printer.getString("deviceName"));
                item.put("deviceNo", printer.getString("deviceNo"));
                item.put("deviceBindDate", printer.getString("deviceBindDate"));
                item.put("deviceStatus", printer.getIntValue("deviceStatus"));
                list.add(item);
            }
            JSONObject result = new JSONObject(true);
            result.put("printDeviceList", list);
            call.ok(result);
        });
    }
}
