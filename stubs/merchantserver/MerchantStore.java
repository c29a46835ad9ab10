// Stand-in for the merchant server (not served here): its in-memory state, seeded from merchant-data.json.
package merchantserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts, shops, orders, pay-in-store orders, vouchers, printers, banners, help content, event invitations and
 * reminder messages as the data file gives them
 * (JSONObjects, so later endpoints read and change their fields directly), plus the sessions, SMS
 * codes, temporary login tokens and captcha tokens issued while running. Callers hold the store's
 * lock: the server runs each endpoint inside synchronized (store).
 */
public final class MerchantStore {

    /** A logged-in merchant: the access token, its account and the shop it works for. */
    public static final class Session {
        public final String token;
        public final JSONObject account;
        public final JSONObject shop;
        /** The account's phone at login: once it changes, the session answers MAIN_KP_PHONE_CHANGED. */
        public final String phoneAtLogin;

        Session(String token, JSONObject account, JSONObject shop) {
            this.token = token;
            this.account = account;
            this.shop = shop;
            this.phoneAtLogin = account.getString("account");
        }
    }

    private static final class Expiring {
        final String value;
        final JSONObject account;
        final long expiresAt;

        Expiring(String value, JSONObject account, long expiresAt) {
            this.value = value;
            this.account = account;
            this.expiresAt = expiresAt;
        }

        boolean alive() {
            return System.currentTimeMillis() < expiresAt;
        }
    }

    public final JSONObject settings;
    public final JSONObject checkStatus;
    public final JSONObject helpCenter;
    public final JSONArray accounts;
    public final JSONArray shops;
    public final JSONArray orders;
    public final JSONArray payInStoreOrders;
    public final JSONArray vouchers;
    public final JSONArray printers;
    public final JSONArray banners;
    public final JSONArray invitations;
    public final JSONArray messages;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Key purpose|areaCode|account. */
    private final Map<String, Expiring> codes = new HashMap<>();
    private final Map<String, Integer> codesSent = new HashMap<>();
    private final Map<String, Expiring> captchas = new HashMap<>();
    private final Map<String, Expiring> temporaryTokens = new HashMap<>();

    MerchantStore(JSONObject data) {
        settings = data.getJSONObject("settings");
        checkStatus = data.getJSONObject("checkStatus");
        helpCenter = data.getJSONObject("helpCenter");
        accounts = data.getJSONArray("accounts");
        shops = data.getJSONArray("shops");
        orders = data.getJSONArray("orders");
        payInStoreOrders = data.getJSONArray("payInStoreOrders");
        vouchers = data.getJSONArray("vouchers");
        printers = data.getJSONArray("printers");
        banners = data.getJSONArray("banners");
        invitations = data.getJSONArray("invitations");
        messages = data.getJSONArray("messages");
        for (JSONObject account : objects(accounts)) {
            account.put("passwordHash", md5Hex(account.getString("password")));
        }
        long now = System.currentTimeMillis();
        long minute = 60_000L;
        long day = 24 * 60 * minute;
        for (JSONObject order : objects(orders)) {
            order.put("createTime", now - order.getLongValue("minutesAgo") * minute);
            if (order.containsKey("mealInMinutes")) {
                order.put("outMealTime", now + order.getLongValue("mealInMinutes") * minute);
            }
        }
        for (JSONObject order : objects(payInStoreOrders)) {
            order.put("createTime", now - order.getLongValue("minutesAgo") * minute);
        }
        for (JSONObject voucher : objects(vouchers)) {
            long soldAt = now - voucher.getLongValue("soldDaysAgo") * day;
            voucher.put("saleTime", soldAt);
            voucher.put("validUntil", soldAt + voucher.getLongValue("validDays") * day);
            for (JSONObject redemption : objects(voucher.getJSONArray("redemptions"))) {
                redemption.put("checkTime", now - redemption.getLongValue("minutesAgo") * minute);
            }
        }
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        for (JSONObject printer : objects(printers)) {
            printer.put("deviceBindDate", date.format(new Date(now - printer.getLongValue("bindDaysAgo") * day)));
        }
    }

    /** The store seeded from merchant-data.json beside this class on the class path. */
    public static MerchantStore seeded() {
        try (InputStream in = MerchantStore.class.getResourceAsStream("merchant-data.json")) {
            if (in == null) {
                throw new IllegalStateException("merchantserver/merchant-data.json is not on the class path");
            }
            return new MerchantStore(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    public static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // region accounts and shops

    /** The account with this login name; an empty area code matches any market. */
    public JSONObject findAccount(String areaCode, String account) {
        for (JSONObject candidate : objects(accounts)) {
            if (candidate.getString("account").equals(account)
                    && (areaCode.isEmpty() || candidate.getString("areaCode").equals(areaCode))) {
                return candidate;
            }
        }
        return null;
    }

    public JSONObject shop(long shopId) {
        for (JSONObject shop : objects(shops)) {
            if (shop.getLongValue("shopId") == shopId) {
                return shop;
            }
        }
        return null;
    }

    public List<JSONObject> shopsOf(JSONObject account) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : account.getJSONArray("shopIds")) {
            list.add(shop(((Number) id).longValue()));
        }
        return list;
    }

    public List<JSONObject> ofShop(JSONArray items, long shopId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : objects(items)) {
            if (item.getLongValue("shopId") == shopId) {
                list.add(item);
            }
        }
        return list;
    }

    // endregion

    // region sessions

    public Session login(JSONObject account, JSONObject shop) {
        Session session = new Session(newToken(), account, shop);
        sessions.put(session.token, session);
        return session;
    }

    /** The session of an access token, or null when the token is unknown. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public void logout(String token) {
        sessions.remove(token);
    }

    public String issueTemporaryToken(JSONObject account) {
        String token = newToken();
        temporaryTokens.put(token, new Expiring(token, account, expiry("temporaryTokenTtlSeconds")));
        return token;
    }

    /** The account a temporary login token was issued to, while the token lives; else null. */
    public JSONObject temporaryAccount(String token) {
        Expiring entry = temporaryTokens.get(token);
        return entry != null && entry.alive() ? entry.account : null;
    }

    // endregion

    // region verification codes and captcha

    /** Makes a new code for this purpose ("login", "reset"), replacing an older one, and "sends" it. */
    public String sendCode(String purpose, JSONObject account, String destination) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < settings.getIntValue("smsCodeLength"); i++) {
            code.append(random.nextInt(10));
        }
        String key = codeKey(purpose, account);
        codes.put(key, new Expiring(code.toString(), account, expiry("smsCodeTtlSeconds")));
        codesSent.merge(key, 1, Integer::sum);
        System.out.println("[merchantserver] " + purpose + " code for " + destination + ": " + code);
        return code.toString();
    }

    /** True when the code is the live one for this purpose; a right code is used up. */
    public boolean checkCode(String purpose, JSONObject account, String code) {
        String key = codeKey(purpose, account);
        Expiring entry = codes.get(key);
        if (entry == null || !entry.alive() || !entry.value.equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** The last code sent for this purpose and not yet used, or null (for tests and manual runs). */
    public String lastCode(String purpose, String areaCode, String account) {
        JSONObject owner = findAccount(areaCode, account);
        Expiring entry = owner == null ? null : codes.get(codeKey(purpose, owner));
        return entry == null ? null : entry.value;
    }

    public int codesSent(String purpose, JSONObject account) {
        return codesSent.getOrDefault(codeKey(purpose, account), 0);
    }

    public String issueCaptchaToken(JSONObject account) {
        String token = newToken();
        captchas.put(codeKey("captcha", account), new Expiring(token, account, expiry("smsCodeTtlSeconds")));
        return token;
    }

    /** True when the token is the one issued to this account; it is used up either way. */
    public boolean useCaptchaToken(JSONObject account, String token) {
        Expiring entry = captchas.remove(codeKey("captcha", account));
        return entry != null && entry.alive() && entry.value.equals(token);
    }

    // endregion

    private long expiry(String ttlSetting) {
        return System.currentTimeMillis() + settings.getLongValue(ttlSetting) * 1000L;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static String codeKey(String purpose, JSONObject account) {
        return purpose + "|" + account.getString("areaCode") + "|" + account.getString("account");
    }
}
