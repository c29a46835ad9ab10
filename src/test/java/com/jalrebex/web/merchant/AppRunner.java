package com.jalrebex.web.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.jalrebex.web.merchant.base.base.activity.base.BaseMvvmActivity;
import com.nativebridge.NativeBridgeSpecSpec;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import merchantserver.MerchantStore;
import session.UserSession;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would under Robolectric: the launcher activity that the manifest names,
 * then each activity the app starts in turn, with the main looper run until the screen settles.
 */
public final class AppRunner {

  private AppRunner() {
  }

  /** Starts the launcher activity and follows the activities it opens; returns the last one. */
  public static Activity launch(int maxScreens) {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return follow(intent, maxScreens);
  }

  /** Starts the activity of the intent and follows the activities it opens; returns the last one. */
  public static Activity follow(Intent intent, int maxScreens) {
    Application app = RuntimeEnvironment.getApplication();
    Activity current = null;
    for (int i = 0; i < maxScreens && intent != null; i++) {
      current = start(intent);
      settle();
      intent = shadowOf(app).getNextStartedActivity();
    }
    return current;
  }

  @SuppressWarnings("unchecked")
  public static Activity start(Intent intent) {
    try {
      Class<? extends Activity> cls =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
      return controller.setup().get();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * With a saved session: from the launcher to the React Native home, whose JS side (played here)
   * opens the native home by its deep link; there opens the side menu. Returns the native home.
   */
  public static Activity openHomeMenu() {
    Application app = RuntimeEnvironment.getApplication();
    launch(2);
    ReactContext react = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    String params = "{\"url\":\"" + app.getPackageName() + "://app/ui/home/main/HomeContainerActivity\"}";
    ((NativeBridgeSpecSpec) react.getNativeModule("NativeBridge")).postMessage("deeplink", "openPage",
        Base64.encodeToString(params.getBytes(), Base64.NO_WRAP), args -> { });
    settle();
    BaseMvvmActivity<?, ?> home = (BaseMvvmActivity<?, ?>) follow(shadowOf(app).getNextStartedActivity(), 1);
    home.getToolbarExt().<View>getLeftView().performClick();
    settle();
    return home;
  }

  /** Opens the side menu of the native home and taps the row; returns the screen it opens, settled. */
  public static Activity openFromHomeMenu(int rowId) {
    Application app = RuntimeEnvironment.getApplication();
    openHomeMenu().findViewById(rowId).performClick();
    settle();
    Activity screen = start(shadowOf(app).getNextStartedActivity());
    settle();
    return screen;
  }

  /**
   * Logs the account in on the merchant server stand-in for the shop and saves the session as the
   * app's login leaves it; returns the token.
   */
  public static String saveSession(MerchantStore store, String phone, long shopId) {
    String token = store.login(store.findAccount("44", phone), store.shop(shopId)).token;
    UserSession session = UserSession.getInstance();
    session.setToken(token);
    session.setShopId(shopId);
    session.saveAccountInfo();
    return token;
  }

  /** Runs the main looper, its delayed tasks included, for a few seconds of app time, then waits for late answers. */
  public static void settle() {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    // answers of requests still running on background threads, without moving the clock on
    for (int i = 0; i < 20; i++) {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The texts the screen shows: TextViews and Compose text nodes that are visible. */
  public static List<String> visibleTexts(Activity activity) {
    List<String> texts = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        texts.add(text.toString());
      }
    }
    if (view instanceof ViewRootForTest) {
      collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  private static void collect(SemanticsNode node, List<String> texts) {
    List<AnnotatedString> values =
        node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
    if (values != null) {
      for (AnnotatedString value : values) {
        texts.add(value.getText());
      }
    }
    for (SemanticsNode child : node.getChildren()) {
      collect(child, texts);
    }
  }

  /** Draws the activity's window into a PNG file. */
  public static File screenshot(Activity activity, File file) throws IOException {
    View root = activity.getWindow().getDecorView();
    int width = root.getWidth() > 0 ? root.getWidth() : 1080;
    int height = root.getHeight() > 0 ? root.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
