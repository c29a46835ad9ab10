package com.jalrebex.web.merchant;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixrotix.panda.android.lib.tool.AppUtils;
import com.jalrebex.web.merchant.base.base.application.ApplicationLifecycleChecker;
import com.jalrebex.web.merchant.base.base.application.BaseApplication;

import app.lifecycle.foreground.AppBackgroundEvent;
import app.lifecycle.foreground.AppForegroundEvent;
import config.AppConfig;

/**
 * The app's Application, named by the manifest: sets the global config first, then starts the
 * SDKs and the logging that BaseApplication offers, and follows the process going to the
 * foreground and the background.
 */
public class MerchantApplication extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    setAppConfig(new AppConfig(this, 1, 1, 1, null, new AppConfig.AnalyticsConfig(true)));
    initSdks(AppUtils.isMainProcess(this));
    initLogging();
    ProcessLifecycleOwner.get().getLifecycle()
        .addObserver(new ApplicationLifecycleChecker(new AppForegroundEvent(), new AppBackgroundEvent()));
  }
}
