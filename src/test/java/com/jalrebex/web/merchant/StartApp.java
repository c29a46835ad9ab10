package com.jalrebex.web.merchant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import merchantserver.MerchantServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the merchant server stand-in,
 * launches the app from its launcher, prints the texts of the splash screen and of the screen it
 * reaches after it, and saves PNGs of both as target/splash.png and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Before
  public void startServer() {
    MerchantServer.start();
  }

  @After
  public void stopServer() {
    MerchantServer.stop();
  }

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Activity splash = AppRunner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    show(splash, "splash.png");
    AppRunner.settle();
    Intent next = shadowOf(app).getNextStartedActivity();
    if (next != null) {
      show(AppRunner.follow(next, 5), "screen.png");
    }
  }

  private static void show(Activity screen, String file) throws Exception {
    System.out.println("Screen: " + screen.getClass().getName());
    for (String text : AppRunner.visibleTexts(screen)) {
      System.out.println("  " + text);
    }
    File png = AppRunner.screenshot(screen, new File(System.getProperty("buildDir", "target"), file));
    System.out.println("Saved " + png.getPath());
  }
}
