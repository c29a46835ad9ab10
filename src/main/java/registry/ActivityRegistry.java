package registry;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * The app's page registry, over ARouter: routes by path and injection of a page's route params.
 * <p>
 * ARouter finds its generated route tables by reading the APK's dex files, which a JVM run (tests
 * under Robolectric) does not have. init therefore registers the tables first by their class
 * names (ARouter$$Root$$module, ARouter$$Providers$$module, ARouter$$Interceptors$$module) for
 * the modules in ROUTE_MODULES; a table that does not exist is skipped.
 */
public final class ActivityRegistry {

    /** ARouter's own module and the app's (AROUTER_MODULE_NAME given to arouter-compiler). */
    private static final String[] ROUTE_MODULES = {"arouterapi", "app"};
    private static final String[] ROUTE_TABLES = {"Root", "Providers", "Interceptors"};

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    @Nullable
    private static Application initialised;

    private ActivityRegistry() {
    }

    @NonNull
    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public static void enableLogging() {
        ARouter.openLog();
    }

    public static void enableDebug() {
        ARouter.openDebug();
    }

    public static void enableStackTrace() {
        ARouter.printStackTrace();
    }

    public static void init(@NonNull Application application) {
        // A second Application in the same process (each test under Robolectric) starts ARouter
        // afresh, so that routes and navigation use the new one.
        if (initialised != null && initialised != application && ARouter.debuggable()) {
            ARouter.getInstance().destroy();
        }
        initialised = application;
        for (String module : ROUTE_MODULES) {
            for (String table : ROUTE_TABLES) {
                registerRouteTable("com.alibaba.android.arouter.routes.ARouter$$" + table + "$$" + module);
            }
        }
        ARouter.init(application);
    }

    /**
     * Hands a generated table to ARouter's own registration (the one its build plugin calls).
     */
    private static void registerRouteTable(@NonNull String className) {
        try {
            Class.forName(className);
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, className);
        } catch (ReflectiveOperationException ignored) {
            // No such table in this build.
        }
    }

    /**
     * Fills the page's @Autowired fields from its launch params.
     */
    public void register(@NonNull Object page) {
        ARouter.getInstance().inject(page);
    }

    @NonNull
    public Postcard build(@NonNull String path) {
        return ARouter.getInstance().build(path);
    }

    @NonNull
    public Postcard getPostcard(@NonNull String path) {
        return build(path);
    }
}
