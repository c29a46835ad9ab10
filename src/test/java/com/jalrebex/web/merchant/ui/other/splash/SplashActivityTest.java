/*
 * Follows the app's start from the launcher intent against the local merchant server, logged out
 * or with a saved session. Tests use AppRunner to start activities and read the activities the app
 * started next from Robolectric's queue. They check where the start leads: login, the home shell
 * with a deep link, the route error handling, and the reload screen when offline. Each test starts
 * the server and clears the session, so a test is logged in only after saveSession().
 */
package com.jalrebex.web.merchant.ui.other.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.jalrebex.web.merchant.AppRunner;
import com.jalrebex.web.merchant.base.base.activity.error.ReloadingActivity;
import com.jalrebex.web.merchant.base.base.fragment.error.PathErrorFragment;
import com.jalrebex.web.merchant.ui.account.login.main.LoginActivity;
import com.jalrebex.web.merchant.ui.home.shell.HomeShellReactActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import merchantserver.MerchantServer;
import merchantserver.MerchantStore;
import page.PageHost;
import session.UserSession;
import talnebex.TalneBexChecker;

/** The start from the launcher, against the merchant server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MerchantServer server;

    @Before
    public void startServer() {
        // Kept in a field so saveSession() can read this server's store.
        server = MerchantServer.start();
        // Starts logged out, so any session must come from saveSession() within the test.
        UserSession.getInstance().clear();
    }

    @After
    public void stopServer() {
        MerchantServer.stop();
    }

    private Intent launcherIntent() {
        // The main launcher intent of this package, the same one a tap on the app icon sends.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void loggedOutLauncherReachesLogin() {
        assertEquals(LoginActivity.class, AppRunner.launch(4).getClass());
    }

    private void saveSession() {
        // Stores a session for shop 10001 so the splash takes the logged-in path.
        AppRunner.saveSession(server.store(), "7700900123", 10001);
    }

    @Test
    public void savedSessionChecksVipDomainThenOpensHomeWithDeepLink() {
        saveSession();

        // The deep link rides in this extra and must reach the home intent unchanged.
        AppRunner.start(launcherIntent().putExtra("key_deep_link_url_for_start", "merchant://orders"));
        AppRunner.settle();

        // getNextStartedActivity removes and returns the oldest started intent, or null when none
        // is queued.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeShellReactActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("merchant://orders", home.getStringExtra("key_deep_link_url_for_start"));
        // the server's check_status answered isTalneBexOpen false; a failed check leaves it on
        assertFalse(TalneBexChecker.Companion.getInstance().getVipEnabled());
    }

    @Test
    public void badPathsFallBackToTheDegradeServiceAndTheErrorFragment() {
        // Cast to PageHost so the test can use the login screen's navigator.
        PageHost<?> login = (PageHost<?>) AppRunner.launch(4);
        login.getNavi().navigateToPath("/app/ui/NoSuchActivity");
        AppRunner.settle();
        // Null means navigating to an unknown activity path started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        Fragment fragment = login.getNavi().getFragment("/app/ui/NoSuchFragment");
        assertEquals(PathErrorFragment.class, fragment.getClass());
        // The error fragment receives the missing path in its arguments under this key.
        assertEquals("/app/ui/NoSuchFragment", fragment.getArguments().getString("KEY_ACTIVITY_INTERCEPTOR_VIEW_PATH"));
        // ARouter handed the lost route to ActivityPathErrorService, which records it
        assertTrue(ShadowLog.getLogsForTag("ActivityPathErrorService").stream()
            .anyMatch(log -> log.msg.endsWith("/app/ui/NoSuchFragment")));
    }

    @Test
    public void offlineStartReloadsBackToSplashAtMostOnceIn10Seconds() {
        // A null active network makes the device look offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppRunner.start(launcherIntent());
        Intent reloading = shadowOf(app).getNextStartedActivity();
        // Offline, the splash starts the reloading screen instead of going on.
        assertEquals(ReloadingActivity.class.getName(), reloading.getComponent().getClassName());

        // Starting the reload screen sends the user back to the splash.
        AppRunner.start(reloading);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // still offline: the splash stays, with no second reload within 10 s
        AppRunner.start(splash);
        AppRunner.settle();
        // Null: the second splash started no reload, since the last one was under 10 s ago.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
