package com.jalrebex.web.merchant.ui.other.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.base.base.activity.error.ReloadingActivity;
import com.jalrebex.web.merchant.base.base.application.BaseApplication;
import com.jalrebex.web.merchant.ui.account.login.main.LoginActivity;
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import session.UserSession;
import talnebex.TalneBexChecker;

/** The start from the launcher, against the merchant server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MerchantServer server;

    @Before
    public void startServer() {
        server = MerchantServer.start();
        UserSession.getInstance().clear();
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void loggedOutLauncherReachesLogin() {
        assertEquals(LoginActivity.class, AppRunner.launch(4).getClass());
    }

    @Test
    public void savedSessionChecksVipDomainThenOpensHomeWithDeepLink() {
        MerchantStore store = server.store();
        UserSession session = UserSession.getInstance();
        session.setToken(store.login(store.findAccount("44", "7700900123"), store.shop(10001)).token);
        session.saveAccountInfo();

        AppRunner.start(launcherIntent().putExtra("key_deep_link_url_for_start", "merchant://orders"));
        AppRunner.settle();

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeShellReactActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("merchant://orders", home.getStringExtra("key_deep_link_url_for_start"));
        // the server's check_status answered isTalneBexOpen false; a failed check leaves it on
        assertFalse(TalneBexChecker.Companion.getInstance().getVipEnabled());
    }

    @Test
    public void reloadingGoesBackToSplashAtMostOnceIn10Seconds() {
        Activity splash = AppRunner.start(launcherIntent());
        BaseApplication.getInstance().redirectToReloadingIfOffline(splash);
        Intent reloading = shadowOf(app).getNextStartedActivity();
        assertEquals(ReloadingActivity.class.getName(), reloading.getComponent().getClassName());

        AppRunner.start(reloading);
        assertEquals(SplashActivity.class.getName(),
            shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        BaseApplication.getInstance().redirectToReloadingIfOffline(splash);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
