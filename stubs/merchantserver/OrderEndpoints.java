// Stand-in for the merchant server (not served here): the order endpoints (app/order/OrderApi, the
// print request of app/request/RequestFactory, the order tab banner of app/api/MerchantApi and the
// pay-in-store orders of repository/PpModuleRepository).
package merchantserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The logged-in shop's orders, newest first, and their moves: accept (1 new, or 7 reservation
 * confirmed, to 2 preparing, with a preparation countdown), ready (2 to 3), handed over (3 to 4),
 * confirm reservations (confirmStatus 1 to 2), urge the driver, print the receipt; an order's
 * detail and the relay number to call its customer; pay-in-store orders and their refund. Accepting while
 * the shop is closed (businessStatus 1) asks first (hasAbnormal). A move from a
 * status the order is no longer in is refused with {@link ResultCodes#ORDER_STATUS_CHANGED}.
 */
final class OrderEndpoints {

    static final String ORDER = MerchantServer.API + "/web/order";
    /** Preparation time given when an order is accepted. */
    static final long PREPARE_MILLIS = 15 * 60_000L;
    /** Time from the order to the driver's or the customer's arrival. */
    static final long ARRIVAL_MILLIS = 30 * 60_000L;

    static void register(MerchantServer server) {
        long now = System.currentTimeMillis();
        for (JSONObject order : MerchantStore.objects(server.store().orders)) {
            if (order.containsKey("countdownSecond")) {
                order.put("readyBy", now + order.getLongValue("countdownSecond") * 1000L);
            }
        }
        server.routeWithSession(ORDER + "/list", OrderEndpoints::list);
        server.routeWithSession(ORDER + "/statistics", OrderEndpoints::statistics);
        server.routeWithSession(ORDER + "/receive", OrderEndpoints::receive);
        server.routeWithSession(ORDER + "/complain", OrderEndpoints::complain);
        server.routeWithSession(ORDER + "/print", OrderEndpoints::print);
        server.routeWithSession(MerchantServer.API + "/order/list/reserved/web", OrderEndpoints::reserved);
        server.routeWithSession(MerchantServer.API + "/confirm/order", OrderEndpoints::confirm);
        server.routeWithSession(MerchantServer.API + "/banner/advert", OrderEndpoints::banners);
        server.routeWithSession(MerchantServer.API + "/pp/module/show", OrderEndpoints::payInStoreShow);
        server.routeWithSession(ORDER + "/detail", OrderEndpoints::detail);
        server.routeWithSession(MerchantServer.API + "/order/customer-virtual-number", OrderEndpoints::virtualNumber);
        server.routeWithSession(MerchantServer.API + "/pp/order/list", OrderEndpoints::payInStoreList);
        server.routeWithSession(MerchantServer.API + "/pp/order/refund", OrderEndpoints::payInStoreRefund);
    }

    /** OrderListRequestParams: pageNo, pageSize, merchantOrderStatus, searchParam, startTime, endTime. */
    private static void list(Call call, MerchantStore.Session session) throws IOException {
        List<JSONObject> orders = filter(call, session);
        int pageSize = Math.max(1, call.params().getIntValue("pageSize") > 0 ? call.params().getIntValue("pageSize") : 20);
        int from = Math.max(0, (Math.max(1, call.params().getIntValue("pageNo")) - 1) * pageSize);
        JSONArray rows = new JSONArray();
        for (JSONObject order : orders.subList(Math.min(from, orders.size()), Math.min(from + pageSize, orders.size()))) {
            rows.add(row(order, session.shop));
        }
        JSONObject result = new JSONObject(true);
        result.put("list", rows);
        result.put("totalNumber", orders.size());
        call.ok(result);
    }

    /** The same filter as the list: how many orders and their total. */
    private static void statistics(Call call, MerchantStore.Session session) throws IOException {
        double total = 0;
        List<JSONObject> orders = filter(call, session);
        for (JSONObject order : orders) {
            total += order.getDoubleValue("totalPrice");
        }
        JSONObject result = new JSONObject(true);
        result.put("feeName", "Order amount");
        result.put("totalOrderNum", orders.size());
        result.put("totalPriceShow", price(session.shop, total));
        call.ok(result);
    }

    /** optType 1 accept, 2 ready, 3 handed over; orderSn; isNeedVerifyException. */
    private static void receive(Call call, MerchantStore.Session session) throws IOException {
        JSONObject order = order(call, session, call.text("orderSn"));
        if (order == null) {
            return;
        }
        int status = order.getIntValue("merchantOrderStatus");
        JSONObject result = new JSONObject(true);
        result.put("hasAbnormal", false);
        switch (call.text("optType")) {
            case "1":
                if (status != 1 && !(status == 7 && order.getIntValue("confirmStatus") == 2)) {
                    statusChanged(call);
                    return;
                }
                if (Boolean.parseBoolean(call.text("isNeedVerifyException")) && session.shop.getIntValue("businessStatus") == 1) {
                    result.put("hasAbnormal", true);
                    result.put("abnormalReason", "Your shop is closed now. Accept this order anyway?");
                    call.ok(result);
                    return;
                }
                order.put("merchantOrderStatus", 2);
                order.put("readyBy", System.currentTimeMillis() + PREPARE_MILLIS);
                break;
            case "2":
                if (status != 2) {
                    statusChanged(call);
                    return;
                }
                order.put("merchantOrderStatus", 3);
                break;
            case "3":
                if (status != 3) {
                    statusChanged(call);
                    return;
                }
                order.put("merchantOrderStatus", 4);
                order.put("arrivedAt", System.currentTimeMillis());
                break;
            default:
                call.fail(ResultCodes.PARAM_ERROR, "Unknown order action.");
                return;
        }
        call.ok(result);
    }

    /** optType 4: urge the driver of a ready order that a platform driver delivers. */
    private static void complain(Call call, MerchantStore.Session session) throws IOException {
        JSONObject order = order(call, session, call.text("orderSn"));
        if (order == null) {
            return;
        }
        if (!"4".equals(call.text("optType")) || order.getIntValue("merchantOrderStatus") != 3
                || order.getIntValue("deliveryType") != 1) {
            call.fail(ResultCodes.PARAM_ERROR, "This order has no driver to urge.");
            return;
        }
        order.put("urgeCount", order.getIntValue("urgeCount") + 1);
        call.ok(null);
    }

    /**
     * orderSn, autoCancel: prints on an online printer of the shop; a shop without device printing
     * has nothing to print. With every printer offline the job is cancelled (autoCancel true,
     * answered with {@link ResultCodes#PRINTER_OFFLINE}) or kept until one is back (false).
     */
    private static void print(Call call, MerchantStore.Session session) throws IOException {
        JSONObject order = order(call, session, call.text("orderSn"));
        if (order == null) {
            return;
        }
        if (!session.shop.getJSONObject("config").getBooleanValue("isSupportDevicePrint")) {
            call.ok(null);
            return;
        }
        List<JSONObject> printers = call.store().ofShop(call.store().printers, session.shop.getLongValue("shopId"));
        if (printers.isEmpty()) {
            call.fail(ResultCodes.NO_PRINTER, "No printer is bound to this shop.");
            return;
        }
        for (JSONObject printer : printers) {
            if (printer.getIntValue("deviceStatus") == 1) {
                order.put("printCount", order.getIntValue("printCount") + 1);
                call.ok(null);
                return;
            }
        }
        if (!"false".equals(call.text("autoCancel"))) {
            call.fail(ResultCodes.PRINTER_OFFLINE, "The printer is offline. Print the receipt once it is back online?");
            return;
        }
        order.put("printQueued", order.getIntValue("printQueued") + 1);
        call.ok(null);
    }

    /** The reservation orders (status 7) by day of their meal time: type 1 today, 2 a later day. */
    private static void reserved(Call call, MerchantStore.Session session) throws IOException {
        List<JSONObject> orders = call.store().ofShop(call.store().orders, session.shop.getLongValue("shopId"));
        orders.removeIf(order -> order.getIntValue("merchantOrderStatus") != 7);
        orders.sort((a, b) -> Long.compare(a.getLongValue("outMealTime"), b.getLongValue("outMealTime")));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = day.format(new Date());
        JSONArray groups = new JSONArray();
        JSONObject group = null;
        for (JSONObject order : orders) {
            String label = day.format(new Date(order.getLongValue("outMealTime")));
            if (group == null || !label.equals(group.getString("timeGroup"))) {
                group = new JSONObject(true);
                group.put("type", label.equals(today) ? 1 : 2);
                group.put("timeGroup", label);
                group.put("longTimeGroup", startOfDay(order.getLongValue("outMealTime")));
                group.put("orderTerminalListRespDTOS", new JSONArray());
                groups.add(group);
            }
            JSONObject item = new JSONObject(true);
            for (String key : new String[]{"orderSn", "merchantOrderStatus", "confirmStatus", "deliveryType"}) {
                item.put(key, order.get(key));
            }
            item.put("isSpell", order.getBooleanValue("isSpell") ? 1 : 0);
            item.put("amount", price(session.shop, order.getDoubleValue("totalPrice")));
            item.put("productNum", goodsCount(order));
            JSONObject module = new JSONObject(true);
            module.put("outMealTime", new SimpleDateFormat("HH:mm", Locale.US).format(new Date(order.getLongValue("outMealTime"))));
            item.put("orderModule", module);
            JSONObject user = new JSONObject(true);
            user.put("customerName", order.getString("consigneeName"));
            user.put("receiptAddress", order.getString("consigneeFullAddress"));
            user.put("telephone", order.getString("customerTel"));
            item.put("orderUser", user);
            group.getJSONArray("orderTerminalListRespDTOS").add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("reservedOrderVOS", groups);
        call.ok(result);
    }

    /** orderSns: confirms these reservations (those confirmed already stay so), all or none. */
    private static void confirm(Call call, MerchantStore.Session session) throws IOException {
        JSONArray orderSns = call.params().getJSONArray("orderSns");
        if (orderSns == null || orderSns.isEmpty()) {
            call.fail(ResultCodes.PARAM_ERROR, "No order to confirm.");
            return;
        }
        List<JSONObject> orders = new ArrayList<>();
        for (Object orderSn : orderSns) {
            JSONObject order = order(call, session, String.valueOf(orderSn));
            if (order == null) {
                return;
            }
            if (order.getIntValue("merchantOrderStatus") != 7) {
                statusChanged(call);
                return;
            }
            orders.add(order);
        }
        for (JSONObject order : orders) {
            order.put("confirmStatus", 2);
        }
        call.ok(null);
    }

    /** HomeAdBannerRespBean: the ads of the shop's country. */
    private static void banners(Call call, MerchantStore.Session session) throws IOException {
        JSONArray ads = new JSONArray();
        for (JSONObject banner : MerchantStore.objects(call.store().banners)) {
            if (banner.getString("countryCode").equals(session.shop.getString("countryCode"))) {
                JSONObject ad = new JSONObject(true);
                ad.put("advertId", banner.getLongValue("id"));
                ad.put("adSn", banner.getString("adSn"));
                ad.put("imageUrl", call.absolute(banner.getString("imageUrl")));
                ads.add(ad);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("adList", ads);
        call.ok(result);
    }

    /** PpModuleShowBean: whether the shop takes pay-in-store orders, and so shows their tab. */
    private static void payInStoreShow(Call call, MerchantStore.Session session) throws IOException {
        boolean shown = session.shop.getBooleanValue("payInStore");
        JSONObject result = new JSONObject(true);
        result.put("visible", shown);
        result.put("orderTabVisible", shown);
        result.put("billTabVisible", shown);
        result.put("reason", shown ? "" : "Pay-in-store is not open for this shop.");
        call.ok(result);
    }

    /** OrderDetailBean of orderSn: the order, its delivery, its customer, the dishes and the fees. */
    private static void detail(Call call, MerchantStore.Session session) throws IOException {
        JSONObject order = order(call, session, call.text("orderSn"));
        if (order == null) {
            return;
        }
        JSONObject row = row(order, session.shop);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        JSONObject info = new JSONObject(true);
        info.put("orderSn", order.getString("orderSn"));
        info.put("fetchMealCode", order.getString("orderPickUpCode"));
        info.put("confirmStatus", order.getIntValue("confirmStatus"));
        info.put("createTime", row.get("createTime"));
        if (order.containsKey("outMealTime")) {
            info.put("outMealTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(order.getLongValue("outMealTime"))));
        }
        info.put("productBuyCount", row.get("goodsTotalCount"));
        info.put("isOnlinePay", row.get("isOnlinePay"));
        info.put("offLinePayPrice", row.get("offLinePayPrice"));
        for (String key : new String[]{"remark", "tablewareRemark", "allergenStr", "allergenTipStr"}) {
            info.put(key, order.getString(key));
        }
        JSONObject delivery = new JSONObject(true);
        for (String key : new String[]{"deliveryType", "merchantOrderDeliveryStatus", "estimatedArriveTime", "deliveryOnShopTime"}) {
            delivery.put(key, row.get(key));
        }
        if (order.getIntValue("merchantOrderStatus") == 4) {
            long arrived = order.containsKey("arrivedAt") ? order.getLongValue("arrivedAt") : order.getLongValue("createTime") + ARRIVAL_MILLIS;
            delivery.put("orderArrivedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(arrived)));
        }
        JSONObject customer = new JSONObject(true);
        customer.put("userNike", order.getString("consigneeName"));
        customer.put("customerTel", order.getString("customerTel"));
        customer.put("customerAddress", order.getString("consigneeFullAddress"));
        customer.put("distance", order.getString("distance"));
        customer.put("addHouseNum", order.getString("addHouseNum"));
        customer.put("addressRemark", order.getString("addressRemark"));
        JSONArray products = new JSONArray();
        for (JSONObject product : MerchantStore.objects(order.getJSONArray("products"))) {
            JSONObject dish = new JSONObject(true);
            dish.put("productName", product.getString("productName"));
            dish.put("productCount", product.getIntValue("quantity"));
            JSONArray skus = new JSONArray();
            String spec = product.getString("specName");
            if (spec != null && !spec.isEmpty()) {
                JSONObject sku = new JSONObject(true);
                sku.put("specName", spec);
                skus.add(sku);
            }
            dish.put("skuAndTagList", skus);
            products.add(dish);
        }
        JSONArray fees = new JSONArray();
        for (JSONObject fee : MerchantStore.objects(order.getJSONArray("fees"))) {
            fees.add(fee(fee.getString("feeName"), price(session.shop, fee.getDoubleValue("feePrice"))));
        }
        fees.add(fee("Total", row.getString("totalPrice")));
        JSONObject result = new JSONObject(true);
        result.put("merchantOrderStatus", order.getIntValue("merchantOrderStatus"));
        result.put("countdownSecond", row.get("countdownSecond"));
        result.put("showCountdownSecond", row.get("showCountdownSecond"));
        result.put("orderInfo", info);
        result.put("deliveryInfo", delivery);
        result.put("customerInfo", customer);
        result.put("productInfos", products);
        result.put("feeInfo", fees);
        call.ok(result);
    }

    /**
     * CustomerVirtualNumberBean: the relay line of the shop's country and an extension of this
     * order that puts the call through to the customer, kept for the order. Without a relay line
     * the customer's own number is given, with no extension. A finished order can't be called.
     */
    private static void virtualNumber(Call call, MerchantStore.Session session) throws IOException {
        JSONObject order = order(call, session, call.text("orderSn"));
        if (order == null) {
            return;
        }
        if (order.getIntValue("merchantOrderStatus") == 4) {
            call.fail(ResultCodes.PARAM_ERROR, "This order is finished; its customer can no longer be called.");
            return;
        }
        JSONObject lines = call.store().settings.getJSONObject("virtualNumberLines");
        String line = lines == null ? null : lines.getString(session.shop.getString("countryCode"));
        JSONObject result = new JSONObject(true);
        result.put("orderSn", order.getString("orderSn"));
        if (line == null) {
            result.put("telephone", order.getString("customerTel"));
        } else {
            if (!order.containsKey("virtualExtension")) {
                int assigned = 0;
                for (JSONObject other : MerchantStore.objects(call.store().orders)) {
                    assigned += other.containsKey("virtualExtension") ? 1 : 0;
                }
                order.put("virtualExtension", String.valueOf(1001 + assigned));
            }
            result.put("telephone", line);
            result.put("extension", order.getString("virtualExtension"));
        }
        call.ok(result);
    }

    /**
     * PayInStoreOrderListRequestParams: startTime (included) to endTime (excluded), both
     * "yyyy-MM-dd HH:mm:ss" and optional; orderStatus 0 any, 1 paid, 2 refunded; pageNo, pageSize.
     * Answers PayInStoreOrdersRespBean: the summary of the whole range (its orders and what stays
     * paid) and one page of it, newest first.
     */
    private static void payInStoreList(Call call, MerchantStore.Session session) throws IOException {
        if (!session.shop.getBooleanValue("payInStore")) {
            call.fail(ResultCodes.PARAM_ERROR, "Pay-in-store is not open for this shop.");
            return;
        }
        long start;
        long end;
        try {
            SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            start = call.text("startTime").isEmpty() ? Long.MIN_VALUE : stamp.parse(call.text("startTime")).getTime();
            end = call.text("endTime").isEmpty() ? Long.MAX_VALUE : stamp.parse(call.text("endTime")).getTime();
        } catch (java.text.ParseException e) {
            call.fail(ResultCodes.PARAM_ERROR, "Pick the dates again.");
            return;
        }
        int status = call.params().getIntValue("orderStatus");
        List<JSONObject> orders = call.store().ofShop(call.store().payInStoreOrders, session.shop.getLongValue("shopId"));
        orders.removeIf(order -> order.getLongValue("createTime") < start || order.getLongValue("createTime") >= end
                || status != 0 && order.getIntValue("orderStatus") != status);
        orders.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        double paid = 0;
        for (JSONObject order : orders) {
            paid += order.getIntValue("orderStatus") == 1 ? order.getDoubleValue("billAmount") : 0;
        }
        JSONObject summary = new JSONObject(true);
        summary.put("orderCount", orders.size());
        summary.put("billAmount", price(session.shop, paid));
        int pageSize = call.params().getIntValue("pageSize") > 0 ? call.params().getIntValue("pageSize") : 20;
        int from = (Math.max(1, call.params().getIntValue("pageNo")) - 1) * pageSize;
        JSONArray rows = new JSONArray();
        for (JSONObject order : orders.subList(Math.min(from, orders.size()), Math.min(from + pageSize, orders.size()))) {
            JSONObject row = new JSONObject(true);
            row.put("orderSn", order.getString("orderSn"));
            row.put("orderCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(order.getLongValue("createTime"))));
            row.put("billAmount", price(session.shop, order.getDoubleValue("billAmount")));
            row.put("orderStatus", order.getIntValue("orderStatus"));
            row.put("orderStatusText", order.getIntValue("orderStatus") == 1 ? "Paid" : "Refunded");
            row.put("canRefund", refundable(call, order));
            rows.add(row);
        }
        JSONObject page = new JSONObject(true);
        page.put("totalNumber", orders.size());
        page.put("list", rows);
        JSONObject result = new JSONObject(true);
        result.put("summary", summary);
        result.put("orders", page);
        call.ok(result);
    }

    /**
     * PayInStoreRefundRequestParams: orderSn, idempotencyKey. Refunds the whole bill of a paid
     * order within the refund period (settings payInStoreRefundDays). A key already used for the
     * order gets the first answer again, without a second refund.
     */
    private static void payInStoreRefund(Call call, MerchantStore.Session session) throws IOException {
        JSONObject order = null;
        for (JSONObject candidate : call.store().ofShop(call.store().payInStoreOrders, session.shop.getLongValue("shopId"))) {
            if (candidate.getString("orderSn").equals(call.text("orderSn"))) {
                order = candidate;
            }
        }
        if (order == null) {
            call.fail(ResultCodes.PARAM_ERROR, "This order does not exist.");
            return;
        }
        String key = call.text("idempotencyKey");
        boolean repeated = !key.isEmpty() && key.equals(order.getString("refundKey"));
        if (!repeated) {
            if (order.getIntValue("orderStatus") != 1) {
                call.fail(ResultCodes.ORDER_STATUS_CHANGED, "This order has already been refunded.");
                return;
            }
            if (!refundable(call, order)) {
                call.fail(ResultCodes.PARAM_ERROR, "The refund period of this order has ended.");
                return;
            }
            order.put("orderStatus", 2);
            order.put("refundTime", System.currentTimeMillis());
            order.put("refundKey", key);
        }
        JSONObject result = new JSONObject(true);
        result.put("orderSn", order.getString("orderSn"));
        result.put("refundStatus", "REFUNDED");
        result.put("refundTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(order.getLongValue("refundTime"))));
        result.put("refundAmount", price(session.shop, order.getDoubleValue("billAmount")));
        result.put("refundFee", price(session.shop, 0));
        result.put("canRefund", false);
        call.ok(result);
    }

    /** A paid pay-in-store order still within the refund period. */
    private static boolean refundable(Call call, JSONObject order) {
        long period = call.store().settings.getLongValue("payInStoreRefundDays") * 24 * 60 * 60_000L;
        return order.getIntValue("orderStatus") == 1 && System.currentTimeMillis() - order.getLongValue("createTime") < period;
    }

    private static JSONObject fee(String name, String price) {
        JSONObject fee = new JSONObject(true);
        fee.put("feeName", name);
        fee.put("feePrice", price);
        return fee;
    }

    /** The shop's orders matching the list filter, newest first. */
    private static List<JSONObject> filter(Call call, MerchantStore.Session session) {
        JSONObject params = call.params();
        int status = params.getIntValue("merchantOrderStatus");
        String search = call.text("searchParam").toLowerCase(Locale.ROOT);
        String start = call.text("startTime");
        String end = call.text("endTime");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<JSONObject> orders = call.store().ofShop(call.store().orders, session.shop.getLongValue("shopId"));
        orders.removeIf(order -> {
            String created = day.format(new Date(order.getLongValue("createTime")));
            return status != 0 && order.getIntValue("merchantOrderStatus") != status
                    || !search.isEmpty() && !order.getString("orderSn").toLowerCase(Locale.ROOT).contains(search)
                    && !order.getString("consigneeName").toLowerCase(Locale.ROOT).contains(search)
                    || !start.isEmpty() && created.compareTo(start.substring(0, Math.min(10, start.length()))) < 0
                    || !end.isEmpty() && created.compareTo(end.substring(0, Math.min(10, end.length()))) > 0;
        });
        orders.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return orders;
    }

    /**
     * OrderItemBean. isOnlinePay is 1 when an amount is still to be paid in cash (the rows show
     * offLinePayPrice for 1); showCountdownSecond 0 shows the preparation countdown.
     */
    private static JSONObject row(JSONObject order, JSONObject shop) {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        long created = order.getLongValue("createTime");
        boolean preparing = order.getIntValue("merchantOrderStatus") == 2;
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"orderSn", "orderPickUpCode", "merchantOrderStatus", "confirmStatus", "deliveryType",
                "merchantOrderDeliveryStatus", "consigneeName", "consigneeFullAddress", "distance", "driverPhone"}) {
            row.put(key, order.get(key));
        }
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(created)));
        row.put("goodsTotalCount", goodsCount(order));
        row.put("totalPrice", price(shop, order.getDoubleValue("totalPrice")));
        row.put("isSpell", order.getBooleanValue("isSpell") ? 1 : 0);
        row.put("isOnlinePay", order.getBooleanValue("isOnlinePay") ? 0 : 1);
        row.put("offLinePayPrice", price(shop, order.getDoubleValue("offLinePayPrice")));
        row.put("showCountdownSecond", preparing ? 0 : 1);
        row.put("countdownSecond", preparing ? Math.max(0, (order.getLongValue("readyBy") - System.currentTimeMillis()) / 1000) : 0);
        row.put("estimatedArriveTime", time.format(new Date(created + ARRIVAL_MILLIS)));
        if (order.getIntValue("merchantOrderDeliveryStatus") == 2) {
            row.put("deliveryOnShopTime", time.format(new Date(created + ARRIVAL_MILLIS)));
        }
        return row;
    }

    /** The shop's order of this number, or null after answering that there is none. */
    private static JSONObject order(Call call, MerchantStore.Session session, String orderSn) throws IOException {
        for (JSONObject order : call.store().ofShop(call.store().orders, session.shop.getLongValue("shopId"))) {
            if (order.getString("orderSn").equals(orderSn)) {
                return order;
            }
        }
        call.fail(ResultCodes.PARAM_ERROR, "This order does not exist.");
        return null;
    }

    private static void statusChanged(Call call) throws IOException {
        call.fail(ResultCodes.ORDER_STATUS_CHANGED, "This order has already been handled. Pull down to refresh.");
    }

    private static int goodsCount(JSONObject order) {
        int count = 0;
        for (JSONObject product : MerchantStore.objects(order.getJSONArray("products"))) {
            count += product.getIntValue("quantity");
        }
        return count;
    }

    private static String price(JSONObject shop, double amount) {
        return shop.getString("currencySymbol") + String.format(Locale.US, "%.2f", amount);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private OrderEndpoints() {
    }
}
