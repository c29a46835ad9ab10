/*
 * Lifecycle observer that marks the user session as foreground on ON_START and as background on
 * ON_STOP, then runs the matching task. The session flag is set before the task runs, so a task
 * already sees the new state, and either task may be null.
 */
package com.jalrebex.web.merchant.base.base.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import session.UserSession;

public class ApplicationLifecycleChecker implements LifecycleObserver {

  private final Runnable onForegroundTask;
  private final Runnable onBackgroundTask;

  public ApplicationLifecycleChecker(Runnable onForegroundTask, Runnable onBackgroundTask) {
    this.onForegroundTask = onForegroundTask;
    this.onBackgroundTask = onBackgroundTask;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  private void onAppBackground() {
    UserSession.getInstance().setAppForeground(false);

    if (onBackgroundTask != null) {
      onBackgroundTask.run();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private void onAppForeground() {
    UserSession.getInstance().setAppForeground(true);

    if (onForegroundTask != null) {
      onForegroundTask.run();
    }
  }
}
