package com.jalrebex.web.merchant;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import merchantserver.MerchantServer;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the merchant server stand-in,
 * launches the app from its launcher, prints the texts of the screen it reaches and saves a PNG of
 * it as target/screen.png.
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
    Activity screen = AppRunner.launch(6);
    System.out.println("Screen: " + screen.getClass().getName());
    for (String text : AppRunner.visibleTexts(screen)) {
      System.out.println("  " + text);
    }
    File png = AppRunner.screenshot(screen, new File(System.getProperty("buildDir", "target"), "screen.png"));
    System.out.println("Saved " + png.getPath());
  }
}
