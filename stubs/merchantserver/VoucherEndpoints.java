// Stand-in for the merchant server (not served here): the voucher endpoints (api/ApiRequests).
package merchantserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A voucher of the session's shop is looked up by its code and redeemed by its entity number; a
 * redeem adds a record to the voucher's "redemptions" and can't go past totalNum. The records list
 * every redemption of the shop, newest first, a page at a time.
 */
final class VoucherEndpoints {

    private static int checkSerial;

    static void register(MerchantServer server) {
        server.routeWithSession(MerchantServer.API + "/web/v1/voucher/info", VoucherEndpoints::info);
        server.routeWithSession(MerchantServer.API + "/web/v1/voucher/consume", VoucherEndpoints::consume);
        server.routeWithSession(MerchantServer.API + "/web/v1/voucher/check/list", VoucherEndpoints::records);
    }

    /** VoucherInfoRequestParams: voucherCode. */
    private static void info(Call call, MerchantStore.Session session) throws IOException {
        String code = call.text("voucherCode");
        if (code.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "Please enter the voucher code.");
            return;
        }
        JSONObject voucher = find(call, session, "code", code);
        if (voucher == null) {
            call.fail(ResultCodes.VOUCHER_NOT_FOUND, "This voucher code does not exist.");
            return;
        }
        call.ok(detail(voucher, null));
    }

    /** VoucherConsumeRequestParams: voucherEntitySn, checkNum. */
    private static void consume(Call call, MerchantStore.Session session) throws IOException {
        JSONObject voucher = find(call, session, "voucherEntitySn", call.text("voucherEntitySn"));
        if (voucher == null) {
            call.fail(ResultCodes.VOUCHER_NOT_FOUND, "This voucher does not exist.");
            return;
        }
        int checkNum;
        try {
            checkNum = Integer.parseInt(call.text("checkNum"));
        } catch (NumberFormatException e) {
            checkNum = 0;
        }
        if (checkNum < 1) {
            call.fail(ResultCodes.PARAM_ERROR, "Please enter the number to redeem.");
            return;
        }
        if (System.currentTimeMillis() > voucher.getLongValue("validUntil")) {
            call.fail(ResultCodes.VOUCHER_UNUSABLE, "This voucher has expired.");
            return;
        }
        int canUse = canUseNum(voucher);
        if (checkNum > canUse) {
            call.fail(ResultCodes.VOUCHER_UNUSABLE, canUse == 0 ? "This voucher has been used up."
                    : "Only " + canUse + " of this voucher can still be redeemed.");
            return;
        }
        JSONObject record = new JSONObject(true);
        record.put("checkSn", String.format(Locale.ROOT, "CK%s%04d",
                new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date()), ++checkSerial));
        record.put("checkNum", checkNum);
        record.put("checkTime", System.currentTimeMillis());
        voucher.getJSONArray("redemptions").add(record);
        voucher.put("usedNum", voucher.getIntValue("usedNum") + checkNum);
        JSONObject result = new JSONObject(true);
        result.put("checkSn", record.getString("checkSn"));
        call.ok(result);
    }

    /** VoucherListRequestParams: pageNum (from 1), pageSize. */
    private static void records(Call call, MerchantStore.Session session) throws IOException {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject voucher : call.store().ofShop(call.store().vouchers, session.shop.getLongValue("shopId"))) {
            for (JSONObject record : MerchantStore.objects(voucher.getJSONArray("redemptions"))) {
                all.add(detail(voucher, record));
            }
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("checkTime"), a.getLongValue("checkTime")));
        int pageNum = Math.max(1, call.params().getIntValue("pageNum"));
        int pageSize = call.params().getIntValue("pageSize") > 0 ? call.params().getIntValue("pageSize") : 20;
        JSONArray page = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            JSONObject item = all.get(i);
            item.remove("checkTime");
            page.add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("list", page);
        result.put("total", all.size());
        call.ok(result);
    }

    private static JSONObject find(Call call, MerchantStore.Session session, String key, String value) {
        for (JSONObject voucher : call.store().ofShop(call.store().vouchers, session.shop.getLongValue("shopId"))) {
            if (voucher.getString(key).equals(value)) {
                return voucher;
            }
        }
        return null;
    }

    private static int canUseNum(JSONObject voucher) {
        return Math.max(0, voucher.getIntValue("totalNum") - voucher.getIntValue("usedNum"));
    }

    /** VoucherInfoDetailBean: voucherInfo and voucherOrder; with a record, what that redeem took. */
    private static JSONObject detail(JSONObject voucher, JSONObject record) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        JSONObject info = new JSONObject(true);
        info.put("voucherName", voucher.getString("voucherName"));
        info.put("symbol", voucher.getString("symbol"));
        info.put("goodsPriceStr", String.format(Locale.ROOT, "%.2f", voucher.getDoubleValue("goodsPrice")));
        info.put("salePriceStr", String.format(Locale.ROOT, "%.2f", voucher.getDoubleValue("salePrice")));
        info.put("saleTimeStr", time.format(new Date(voucher.getLongValue("saleTime"))));
        info.put("periodOfValidity", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(voucher.getLongValue("validUntil"))));
        info.put("goodsImage", voucher.getString("goodsImage"));
        // The data file's useLimit is a text for people; a number there is the most one redeem may take.
        Object useLimit = voucher.get("useLimit");
        info.put("useLimit", useLimit instanceof Number ? ((Number) useLimit).intValue() : 0);
        info.put("canUseNum", canUseNum(voucher));
        // Copies, so that records of one voucher share no objects (no "$ref" in the answer).
        info.put("menuList", JSON.parseArray(voucher.getJSONArray("menuList").toJSONString()));
        info.put("ruleItemList", JSON.parseArray(voucher.getJSONArray("ruleItemList").toJSONString()));
        JSONObject order = new JSONObject(true);
        order.put("voucherEntitySn", voucher.getString("voucherEntitySn"));
        order.put("userTelphone", voucher.getString("userTelphone"));
        JSONObject detail = new JSONObject(true);
        if (record != null) {
            info.put("checkTimeStr", time.format(new Date(record.getLongValue("checkTime"))));
            order.put("checkNum", record.getIntValue("checkNum"));
            detail.put("checkTime", record.getLongValue("checkTime"));
        }
        detail.put("voucherInfo", info);
        detail.put("voucherOrder", order);
        return detail;
    }
}
