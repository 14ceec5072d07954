package com.dorvavo.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.stubs.server.StandInApiServer;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in magazine service on a free port for a test and points the app at it.
 */
public class StandInServerRule extends ExternalResource {
  private static final long TIMEOUT_MILLIS = 10000;
  private static final Duration STEP = Duration.ofMillis(10);

  private StandInApiServer mServer;

  public interface Condition {
    boolean isMet();
  }

  @Override
  protected void before() throws Throwable {
    mServer = new StandInApiServer(0);
    mServer.start();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(AppInfo.KEY_SERVER_URL, mServer.getBaseUrl()).commit();
  }

  @Override
  protected void after() {
    mServer.stop();
  }

  public String getBaseUrl() {
    return mServer.getBaseUrl();
  }

  /**
   * Runs the main looper, where the app's answers arrive, until the condition is met. The looper's
   * clock moves on with the real one, so delayed work runs too.
   */
  public static void idleUntil(Condition condition) {
    long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
    while (!condition.isMet()) {
      if (System.currentTimeMillis() > end) {
        fail("No answer in time");
      }
      shadowOf(Looper.getMainLooper()).idleFor(STEP);
      SystemClock.sleep(10);
    }
  }
}
