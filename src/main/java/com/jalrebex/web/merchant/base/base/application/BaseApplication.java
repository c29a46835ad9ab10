/*
 * Base Application that publishes a static reference to itself in the main process and holds the
 * global AppConfig and a lazily created Router. initLogging and flushAnalytics read
 * getAppConfig(), so setAppConfig must come before them; initSdks and initLogging are protected
 * hooks that the shown onCreate does not call. Log records go to a remote committer and, in debug
 * builds, to logcat.
 */
package com.jalrebex.web.merchant.base.base.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.ixrotix.panda.android.lib.tec.log.LogManager;
import com.ixrotix.panda.android.lib.tec.log.LogcatCommitter;
import com.ixrotix.panda.android.lib.tec.log.entity.LogGlobalConfig;
import com.ixrotix.panda.android.lib.tool.AppUtils;
import com.jalrebex.web.merchant.base.base.activity.error.ReloadingActivity;

import app.config.ActivityStack;

import logging.RemoteLogCommitter;

import registry.ActivityRegistry;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import analytics.AnalyticsFlusher;

import host.AppHost;

import host.Router;

import util.LanguageUtils;

import lifecycle.ActivityLifecycleTracker;

import app.serverconfig.ServerConfig;

import session.UserSession;

public abstract class BaseApplication
    extends MultiDexApplication
    implements AppHost {

  /**
   * Null outside the main process and until onCreate runs, so getInstance() can return null.
   */
  private static BaseApplication instance;

  private long lastReloadTime;

  private AppConfig appConfig;

  private Router router;


  public static BaseApplication getInstance() {
    return instance;
  }

  /**
   * 配置日志
   */
  private static void configureLogging(LogGlobalConfig logGlobalConfig) {
    logGlobalConfig.setUserId(UserSession.getInstance().getUserId());
    logGlobalConfig.setCountry(ServerConfig.Companion.getInstance().getCountryCode());
    logGlobalConfig.setDeviceId(UserSession.getInstance().getDeviceId());
    logGlobalConfig.setAppLanguage(LanguageUtils.getAppLanguage());
    logGlobalConfig.setSystemLanguage(LanguageUtils.getSystemLocale().toString());
  }

  /**
   * Finishes every activity tracked by ActivityStack first, then asks AppUtils to kill the process
   * after killDelayTime.
   */
  public void clearSessionState(long killDelayTime) {
    ActivityStack.getInstance().finishAll();

    AppUtils.killAppDelayed(killDelayTime);
  }

  /**
   * 返回唯一的全局的配置实例
   *
   * @return 配置实例
   */
  public AppConfig getAppConfig() {
    return appConfig;
  }

  public synchronized Router getRouter() {
    if (router == null) {
      router = new Router(this);
    }

    return router;
  }

  /**
   * 初始化SDK
   */
  protected void initSdks(boolean isMainProcess) {
    if (isMainProcess) {
      // Registry logging, debug and stack-trace modes are enabled only in the main process; init
      // runs in every process.
      ActivityRegistry.enableLogging();
      ActivityRegistry.enableDebug();
      ActivityRegistry.enableStackTrace();
    }

    ActivityRegistry.init(this);

  }

  /**
   * 初始化日志
   */
  protected void initLogging() {
    // 初始化日志管理器
    List committers = new ArrayList<>();

    committers.add(new RemoteLogCommitter());

    // getAppConfig() must already be set here, or these calls throw a NullPointerException.
    if (getAppConfig().isDebug()) {
      committers.add(new LogcatCommitter());
    }

    // Registers configureLogging as the consumer that fills user id, country, device id and both
    // language fields in the global log config.
    LogManager.getInstance()
        .init(this, getAppConfig().getLogConfig(), committers)
        .setDynamicConfigConsumer(BaseApplication::configureLogging);
  }

  @SuppressLint("WrongConstant")
  public void redirectToReloadingIfOffline(@NonNull Activity context) {
    // 10 秒内只跳转一次
    if (lastReloadTime <= 0 || System.currentTimeMillis() - lastReloadTime > 10 * 1000) {
      // The first call, or any call more than 10,000 ms after the last accepted one, passes; calls
      // at t=0 s and t=4 s redirect once. The time is stored even when the activity is already
      // destroyed, so that call still blocks others for 10 s.
      lastReloadTime = System.currentTimeMillis();
      if (!AppUtils.isActivityDestroyed(context)) {
        Intent intent = new Intent(context, ReloadingActivity.class);
        intent.setFlags(268468224);
        context.startActivity(intent);
      }
    }
  }

  /**
   * 设置全局的配置实例
   *
   * @param appConfig 配置实例
   */
  public void setAppConfig(AppConfig appConfig) {
    this.appConfig = appConfig;
  }

  /**
   * flush analytics
   */
  protected void flushAnalytics() {
    // A missing analytics config counts as disabled, so nothing is flushed.
    if (getAppConfig().getAnalyticsConfig() != null && getAppConfig().getAnalyticsConfig().isEnabled()) {
      AnalyticsFlusher.getInstance().flush();
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // 只对 Main Process 执行
    if (AppUtils.isMainProcess(this)) {
      instance = this;

      registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
  }
}
