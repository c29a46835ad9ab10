package com.jalrebex.web.merchant;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.ixrotix.panda.android.lib.bug.tracker.firebase.FirebaseTrackerInitializer;
import com.ixrotix.panda.android.lib.tool.AppUtils;
import com.jalrebex.web.merchant.base.base.application.ApplicationLifecycleChecker;
import com.jalrebex.web.merchant.base.base.application.BaseApplication;
import com.jalrebex.web.merchant.base.net.error.MainKpPhoneChangedError;
import com.jalrebex.web.merchant.ui.home.shell.react.HomeShellReactPackage;
import com.jalrebex.web.merchant.ui.other.react.bridge.NativeBridgeReactPackage;

import java.util.Arrays;
import java.util.List;

import albedor.PageTracker;
import analytics.SensorsTracker;
import app.business.LoginSessionHelper;
import app.lifecycle.foreground.AppBackgroundEvent;
import app.lifecycle.foreground.AppForegroundEvent;
import app.tracking.PageViewCommitter;
import config.AppConfig;
import crash.CrashReporter;
import logging.Logger;
import toast.ToastManager;

/**
 * The app's Application, named by the manifest: sets the global config first, then starts the
 * SDKs and the logging that BaseApplication offers, and follows the process going to the
 * foreground and the background.
 */
public class MerchantApplication extends BaseApplication implements ReactApplication {

  /** React Native's host for the RN pages: the home shell's order tab and the NativeBridge module. */
  private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.asList(new HomeShellReactPackage(), new NativeBridgeReactPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // the GeeTest captcha id the SMS code retry verifies with (its stand-in only needs one set)
    setAppConfig(new AppConfig(this, 1, 1, 1, "merchant-login", new AppConfig.AnalyticsConfig(true)));
    initSdks(AppUtils.isMainProcess(this));
    initLogging();
    ToastManager.init(this);
    // androidx.startup runs the bug tracker's initializer from the manifest; this runs it where no
    // provider did (it runs once either way)
    AppInitializer.getInstance(this).initializeComponent(FirebaseTrackerInitializer.class);
    CrashReporter.getInstance().register();
    // a 10002 answer (the main account's phone changed) logs out, then prompts on the page on top
    MainKpPhoneChangedError.setHandler(LoginSessionHelper.Actions::showLoginFailedDialog);
    SensorsTracker.getInstance().init(this);
    PageTracker.getInstance().setLogger(new Logger());
    PageTracker.getInstance().setPageCallback(new PageViewCommitter());
    AppBackgroundEvent background = new AppBackgroundEvent();
    ProcessLifecycleOwner.get().getLifecycle()
        .addObserver(new ApplicationLifecycleChecker(new AppForegroundEvent(), () -> {
          background.run();
          // what the analytics SDK still holds is sent as the app leaves the screen
          flushAnalytics();
        }));
  }
}
