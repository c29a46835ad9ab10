/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it reports the
 * throwable with the user id and session when bug reporting is enabled. On the main thread it also
 * shows a crash toast and then clears session state. Any failure inside the handler is swallowed
 * so the handler itself never throws.
 */
package crash;

import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixrotix.panda.android.lib.bug.tracker.TrackerRegistry;

import com.ixrotix.panda.android.lib.tool.AppUtils;

import com.jalrebex.web.merchant.base.base.application.BaseApplication;

import session.UserSession;

import res.AppStrings;

import app.context.AppContext;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static CrashReporter instance;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        if (null == instance) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * The toast runs on a new thread with its own Looper because Toast needs one and the crashing
     * thread can't serve it; the caller then sleeps two seconds so the toast has time to appear.
     */
    private void showCrashToast() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(BaseApplication.getInstance(), AppStrings.m_base_app_crash_info, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {

        }
    }

    public void register() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void reportCrash(Throwable ex) {
        // Nothing is reported while bug reporting is disabled in the app context.
        if (!AppContext.getInstance().isBugReportEnabled()) {
            return;
        }

        if (ex != null) {
            // 加上userId和session
            String userId = String.valueOf(UserSession.getInstance().getUserId());
            TrackerRegistry.Companion.getInstance().setUserId(userId).setSession(UserSession.getInstance().getSessionId()).report(ex);
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        try {
            reportCrash(e);
            if (AppUtils.isMainThread()) {
                showCrashToast();
                // Runs only for main-thread crashes, after the toast pause.
                BaseApplication.getInstance().clearSessionState(0L);
            }
        } catch (Throwable ignore) {
        }
    }
}
