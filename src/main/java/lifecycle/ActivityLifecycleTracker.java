package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ActivityStack;
import app.config.LanguageManager;

/**
 * Keeps ActivityStack in step with the activities that live (pushed when created, removed when
 * destroyed) and gives each new activity the language saved in the settings.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    ActivityStack.getInstance().push(activity);
    LanguageManager.getInstance().applyLanguage(activity);
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    ActivityStack.getInstance().remove(activity);
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
  }
}
