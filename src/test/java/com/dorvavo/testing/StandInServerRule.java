package com.dorvavo.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.volley.Response;
import com.dorvavo.base.di.modules.NetworkingModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;

import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.stubs.server.StandInApiServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stand-in magazine service on a free port for a test and points the app at it.
 */
public class StandInServerRule extends ExternalResource {
  private static final long TIMEOUT_MILLIS = 10000;
  private static final Duration STEP = Duration.ofMillis(10);

  private static IssueDownloadService sService;
  private StandInApiServer mServer;

  public interface Condition {
    boolean isMet();
  }

  @Override
  protected void before() throws Throwable {
    hostDownloadService();
    mServer = new StandInApiServer(0);
    mServer.start();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(AppInfo.KEY_SERVER_URL, mServer.getBaseUrl()).commit();
  }

  /**
   * Robolectric's host hands out no service binders of its own: it is given the download
   * service's, as Android would.
   */
  public static void hostDownloadService() {
    Application app = RuntimeEnvironment.getApplication();
    sService = Robolectric.setupService(IssueDownloadService.class);
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, IssueDownloadService.class), sService.onBind(null));
  }

  /**
   * Robolectric starts no service by itself: the intents sent to the download service are
   * handed to it, as Android would.
   */
  public static IssueDownloadService runStartedDownloads() {
    Application app = RuntimeEnvironment.getApplication();
    for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
        intent = shadowOf(app).getNextStartedService()) {
      sService.onStartCommand(intent, 0, 1);
    }
    return sService;
  }

  @Override
  protected void after() {
    mServer.stop();
  }

  public String getBaseUrl() {
    return mServer.getBaseUrl();
  }

  /**
   * Sends a form straight to the service, as another device of the user would.
   */
  public void post(String path, String form) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
    connection.setDoOutput(true);
    connection.getOutputStream().write(form.getBytes("UTF-8"));
    connection.getInputStream().close();
  }

  /**
   * Signs the user in through the service, as the sign-in form does.
   */
  public static void signIn(String email, String password) {
    Application app = RuntimeEnvironment.getApplication();
    AppInfo appInfo = new AppInfo(app);
    final AccountData accountData = new AccountData(PreferenceManager.getDefaultSharedPreferences(app), new ServerAppInfo());
    final boolean[] done = new boolean[1];
    new AppRequests(new NetworkingModule().provideRequestQueue(app), appInfo, accountData).readOnlyLogin(email, password,
        new Response.Listener<GetLogin>() {
          @Override
          public void onResponse(GetLogin response) {
            accountData.setUserDetails(response);
            done[0] = true;
          }
        }, null);
    idleUntil(new Condition() {
      @Override
      public boolean isMet() {
        return done[0];
      }
    });
  }

  public static void signOut() {
    Application app = RuntimeEnvironment.getApplication();
    new AccountData(PreferenceManager.getDefaultSharedPreferences(app), new ServerAppInfo()).setUserDetails(null);
  }

  /**
   * Starts the app as the launcher does, for a user who has seen the welcome tour, and waits until
   * its store page has loaded.
   */
  public static ActivityController<ActivityBrandedHome> launchHome() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("seen_welcome_tour", true).commit();
    return launchHomeAsNewUser();
  }

  /**
   * Starts the app as the launcher does and waits until its store page has loaded.
   */
  public static ActivityController<ActivityBrandedHome> launchHomeAsNewUser() {
    ActivityController<ActivityBrandedHome> controller = Robolectric.buildActivity(ActivityBrandedHome.class).setup();
    final View root = controller.get().getWindow().getDecorView();
    idleUntil(new Condition() {
      @Override
      public boolean isMet() {
        View loading = root.findViewById(R.id.storePurchaseLoadingScreen);
        return loading != null && !loading.isShown();
      }
    });
    settle();
    return controller;
  }

  /**
   * Lets the answers that follow a load (store prices, images) arrive.
   */
  public static void settle() {
    final long end = System.currentTimeMillis() + 300;
    idleUntil(new Condition() {
      @Override
      public boolean isMet() {
        return System.currentTimeMillis() > end;
      }
    });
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
