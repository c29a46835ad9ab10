package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import app.business.LoginSessionHelper;
import app.context.AppContext;

/**
 * The logged-in merchant. Account fields are set after login and written to prefs by
 * saveAccountInfo; the business status fields are written as they are set. Both are read back
 * when the app starts again. The device id is made once and kept across logins; the foreground
 * flag and the session id live only as long as the process.
 */
public class UserSession {

    private static final String PREFS_NAME = "user_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SHOP_ID = "shop_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_SHOP_NAME = "shop_name";
    private static final String KEY_SHOP_AVATAR = "shop_avatar";
    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_BUSINESS_STATUS = "business_status";
    private static final String KEY_NEXT_OPEN_TIME = "next_open_time";
    private static final String KEY_NEXT_CLOSE_TIME = "next_close_time";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEVICE_SAFE_TOKEN = "device_safe_token";

    private static volatile UserSession instance;

    private final SharedPreferences prefs;
    private final String sessionId = UUID.randomUUID().toString();

    private String token;
    private long shopId;
    private long userId;
    private int loginType;
    private String shopName;
    private String shopAvatar;
    private String cityCode;
    private int businessStatus;
    private String nextOpenTime;
    private String nextCloseTime;
    private volatile boolean appForeground;

    private UserSession(@NonNull Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        token = prefs.getString(KEY_TOKEN, "");
        shopId = prefs.getLong(KEY_SHOP_ID, 0L);
        userId = prefs.getLong(KEY_USER_ID, 0L);
        loginType = prefs.getInt(KEY_LOGIN_TYPE, 0);
        shopName = prefs.getString(KEY_SHOP_NAME, "");
        shopAvatar = prefs.getString(KEY_SHOP_AVATAR, "");
        cityCode = prefs.getString(KEY_CITY_CODE, "");
        businessStatus = prefs.getInt(KEY_BUSINESS_STATUS, 0);
        nextOpenTime = prefs.getString(KEY_NEXT_OPEN_TIME, "");
        nextCloseTime = prefs.getString(KEY_NEXT_CLOSE_TIME, "");
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * Writes the account fields set since login, at once, so the next screen and a restarted app
     * both see them.
     */
    public void saveAccountInfo() {
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putLong(KEY_SHOP_ID, shopId)
            .putLong(KEY_USER_ID, userId)
            .putInt(KEY_LOGIN_TYPE, loginType)
            .putString(KEY_SHOP_NAME, shopName)
            .putString(KEY_SHOP_AVATAR, shopAvatar)
            .putString(KEY_CITY_CODE, cityCode)
            .commit();
    }

    /**
     * Forgets the merchant (account and business status) in memory and in prefs. The device id
     * stays.
     */
    public void clear() {
        token = "";
        shopId = 0L;
        userId = 0L;
        loginType = 0;
        shopName = "";
        shopAvatar = "";
        cityCode = "";
        businessStatus = 0;
        nextOpenTime = "";
        nextCloseTime = "";
        prefs.edit()
            .remove(KEY_TOKEN).remove(KEY_SHOP_ID).remove(KEY_USER_ID).remove(KEY_LOGIN_TYPE)
            .remove(KEY_SHOP_NAME).remove(KEY_SHOP_AVATAR).remove(KEY_CITY_CODE)
            .remove(KEY_BUSINESS_STATUS).remove(KEY_NEXT_OPEN_TIME).remove(KEY_NEXT_CLOSE_TIME)
            .commit();
    }

    /**
     * Clears the session and its push alias and polling, then opens the login page.
     */
    public void logout() {
        LoginSessionHelper.Actions.logoutAndRedirect();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAvatar() {
        return shopAvatar;
    }

    public void setShopAvatar(String shopAvatar) {
        this.shopAvatar = shopAvatar;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
        prefs.edit().putInt(KEY_BUSINESS_STATUS, businessStatus).apply();
    }

    public String getNextOpenTime() {
        return nextOpenTime;
    }

    public void setNextOpenTime(@Nullable String nextOpenTime) {
        this.nextOpenTime = nextOpenTime;
        prefs.edit().putString(KEY_NEXT_OPEN_TIME, nextOpenTime).apply();
    }

    public String getNextCloseTime() {
        return nextCloseTime;
    }

    public void setNextCloseTime(@Nullable String nextCloseTime) {
        this.nextCloseTime = nextCloseTime;
        prefs.edit().putString(KEY_NEXT_CLOSE_TIME, nextCloseTime).apply();
    }

    /**
     * This install's device id: made on first use and kept in prefs.
     */
    @NonNull
    public synchronized String obtainDeviceId() {
        String deviceId = prefs.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    @NonNull
    public String getDeviceId() {
        return obtainDeviceId();
    }

    /** Empty until a safe token is stored for this device. */
    @NonNull
    public String getDeviceSafeToken() {
        return prefs.getString(KEY_DEVICE_SAFE_TOKEN, "");
    }

    /** Changes for each start of the process. */
    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    public boolean isAppOnForeground() {
        return appForeground;
    }

    public void setAppForeground(boolean appForeground) {
        this.appForeground = appForeground;
    }
}
