/*
 * Finds the app's launcher activity through the package manager rather than by a fixed class, so
 * it follows whatever the manifest declares. The qualifiers fix the screen at 411 by 731 dp at
 * xhdpi, and native graphics mode makes drawing produce real pixels. After the store page appears,
 * the main looper is run for about a second, the visible texts are printed depth first, and the
 * decor view is drawn into a PNG.
 */
package com.dorvavo.magclonerbase;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorvavo.testing.StandInServerRule;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: starts the stand-in magazine service, launches the app as the launcher would, prints the texts on screen and writes a
 * picture of it to target/start.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppStart {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // A reader who has opened the app before: the drawer no longer opens by itself.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("seen_navigation_drawer", true).commit();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    ActivityController<?> controller = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
    View root = controller.get().getWindow().getDecorView();
    StandInServerRule.waitForStorePage(root, true);
    // Fifty rounds of 20 ms: idleFor advances the looper clock so delayed posts run, and sleep
    // gives other threads real time. Together they come to about one second.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }

    System.out.println("== on screen ==");
    printTexts(root);

    // The bitmap takes the laid-out root's size. At xhdpi one dp is 2 px, so 411 dp comes to about
    // 822 px wide.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start.png");
    // The target directory must already exist; otherwise FileOutputStream throws
    // FileNotFoundException.
    FileOutputStream out = new FileOutputStream(png);
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    System.out.println("== picture: " + png.getAbsolutePath() + " ==");
  }

  private static void printTexts(View view) {
    // A view that is not visible is skipped along with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // isShown also checks the ancestors, and empty texts are not printed.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Children are visited in order, so the printed texts follow the view tree depth first.
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
