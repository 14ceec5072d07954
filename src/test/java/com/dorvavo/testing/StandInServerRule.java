/*
 * A JUnit rule that, before each test, gives Robolectric the download service's binder, starts
 * StandInApiServer and stores its base URL in the default preferences under
 * AppInfo.KEY_SERVER_URL, and stops the server after the test. Its static helpers drive the app as
 * a user would: they sign in or out through AppRequests and AccountData, launch activities and put
 * page files on disk. Every wait goes through idleUntil, which runs the main looper in 10 ms steps
 * until a condition holds and fails the test after ten seconds. The download service sits in a
 * static field, so hostDownloadService must run before runStartedDownloads; before() runs it
 * first.
 */
package com.dorvavo.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.android.volley.Response;
import com.dorvavo.base.di.modules.NetworkingModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;

import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.stubs.server.StandInApiServer;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the stand-in magazine service on a free port for a test and points the app at it.
 */
public class StandInServerRule extends ExternalResource {
  /**
   * How long idleUntil keeps polling before it fails the test; every wait in this class, await
   * included, is bounded by it.
   */
  private static final long TIMEOUT_MILLIS = 10000;
  /**
   * The looper time added each round. idleUntil also sleeps 10 ms of real time per round, so the
   * looper clock keeps pace with the wall clock.
   */
  private static final Duration STEP = Duration.ofMillis(10);

  /**
   * Static so that the static helpers can reach it; it is set by hostDownloadService and read by
   * runStartedDownloads.
   */
  private static IssueDownloadService sService;
  private StandInApiServer mServer;

  /**
   * Polled once per round by idleUntil, so it must be cheap and free of side effects, apart from
   * the draining done in waitForStartedActivity.
   */
  public interface Condition {
    boolean isMet();
  }

  @Override
  protected void before() throws Throwable {
    hostDownloadService();
    // Port 0 lets the system pick a free port, so the base URL is read and stored only after
    // start().
    mServer = new StandInApiServer(0);
    mServer.start();
    // commit() writes synchronously, so the URL is in the preferences before the test body builds
    // its first request.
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
    // Any bind to the IssueDownloadService component now receives the binder from this service's
    // own onBind.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, IssueDownloadService.class), sService.onBind(null));
  }

  /**
   * Robolectric starts no service by itself: the intents sent to the download service are
   * handed to it, as Android would.
   */
  public static IssueDownloadService runStartedDownloads() {
    Application app = RuntimeEnvironment.getApplication();
    // Each getNextStartedService call removes the intent it returns, so the loop drains every
    // start sent so far and a later call sees only newer ones.
    for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
        intent = shadowOf(app).getNextStartedService()) {
      // Flags 0 and startId 1 are passed for every intent.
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
    // setDoOutput turns the request into a POST carrying the form as its body.
    connection.setDoOutput(true);
    connection.getOutputStream().write(form.getBytes("UTF-8"));
    // Opening the input stream sends the request and waits for the reply. An error status throws
    // IOException here, so a refused post fails the test.
    connection.getInputStream().close();
  }

  /**
   * Listens for one answer of the service and waits for it.
   */
  public static class Answer<T> implements Response.Listener<T> {
    /**
     * Null until the answer arrives. A null response therefore counts as no answer, and await then
     * fails at the timeout.
     */
    private T mAnswer;

    @Override
    public void onResponse(T response) {
      mAnswer = response;
    }

    /**
     * Runs the main looper until the answer has arrived, and returns it.
     */
    public T await() {
      idleUntil(new Condition() {
        @Override
        public boolean isMet() {
          return mAnswer != null;
        }
      });
      return mAnswer;
    }
  }

  /**
   * Asks the service to sign the user in, as the sign-in form does, and returns its answer.
   */
  public static GetLogin login(String email, String password) {
    Application app = RuntimeEnvironment.getApplication();
    AccountData accountData = new AccountData(PreferenceManager.getDefaultSharedPreferences(app), new ServerAppInfo());
    Answer<GetLogin> answer = new Answer<>();
    new AppRequests(new NetworkingModule().provideRequestQueue(app), new AppInfo(app), accountData)
        .readOnlyLogin(email, password, answer, null);
    return answer.await();
  }

  /**
   * Signs the user in through the service, as the sign-in form does.
   */
  public static void signIn(String email, String password) {
    GetLogin login = login(email, password);
    Application app = RuntimeEnvironment.getApplication();
    // Stores the returned login as the signed-in user; signOut clears it by passing null.
    new AccountData(PreferenceManager.getDefaultSharedPreferences(app), new ServerAppInfo()).setUserDetails(login);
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
    // false: a home that never shows a store page is not accepted, and the wait fails at the
    // timeout.
    waitForStorePage(controller.get().getWindow().getDecorView(), false);
    settle();
    return controller;
  }

  /**
   * Starts the activity with its window first: a page drops answers that arrive before it is
   * visible. Then lets the first answers arrive.
   */
  public static <T extends Activity> ActivityController<T> launchVisible(Class<T> activity, Intent intent) {
    // visible() runs before start and resume, so the window is shown by the time the first answers
    // come in.
    ActivityController<T> controller = Robolectric.buildActivity(activity, intent)
        .create().visible().start().postCreate(null).resume();
    settle();
    return controller;
  }

  /**
   * Runs the main looper until the store page under the root has loaded, that is until its loading
   * screen is hidden. With orNoStorePage it also ends when the root holds no store page.
   */
  public static void waitForStorePage(final View root, final boolean orNoStorePage) {
    idleUntil(new Condition() {
      @Override
      public boolean isMet() {
        View loading = root.findViewById(R.id.storePurchaseLoadingScreen);
        // No loading screen under the root means there is no store page, and the result is
        // orNoStorePage. isShown is false also when any ancestor is hidden.
        return loading == null ? orNoStorePage : !loading.isShown();
      }
    });
  }

  /**
   * Runs the main looper until the app starts an activity, and returns the intent it started.
   */
  public static Intent waitForStartedActivity(final Activity activity) {
    final Intent[] started = new Intent[1];
    idleUntil(new Condition() {
      @Override
      public boolean isMet() {
        // getNextStartedActivity removes what it returns, so each started intent is returned once.
        // An activity started before this call, and not yet taken, is returned at once.
        started[0] = shadowOf(activity).getNextStartedActivity();
        return started[0] != null;
      }
    });
    return started[0];
  }

  /**
   * Runs the main looper until the download service has finished downloading the issue.
   */
  public static void waitUntilDownloaded(final IssueDownloadService service, final int issueId) {
    idleUntil(new Condition() {
      @Override
      public boolean isMet() {
        // Met at once if the service isn't downloading the issue at the time of the call, for
        // instance when its start intent hasn't been handed over by runStartedDownloads yet.
        return !service.isDownloading(issueId);
      }
    });
  }

  /**
   * An issue as the service describes it in JSON.
   */
  public static Issue issue(String json) {
    return new Gson().fromJson(json, Issue.class);
  }

  /**
   * Puts the first pages of the issue on the device, as a download would.
   *
   * @return the folder of the pages
   */
  public static File downloadPages(int titleId, int issueId, int pages) throws IOException {
    File folder = new File(new FileTools(new StorageLocation(RuntimeEnvironment.getApplication()))
        .getIssueDirectory(issue("{\"Id\":" + issueId + ",\"TitleId\":" + titleId + "}")), "low");
    folder.mkdirs();
    for (int page = 0; page < pages; page++) {
      new File(folder, page + ".png").createNewFile();
    }
    return folder;
  }

  /**
   * The issue of that id in the list, or null.
   */
  public static Issue findIssue(List<Issue> issues, int issueId) {
    for (Issue issue : issues) {
      if (issue.getId() == issueId) {
        return issue;
      }
    }
    return null;
  }

  /**
   * The position of the issue of that id in the grid of issues, or -1.
   */
  public static int positionOf(GridView grid, int issueId) {
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      // Every adapter item is cast to Issue, so a grid holding anything else throws
      // ClassCastException.
      if (((Issue) grid.getAdapter().getItem(i)).getId() == issueId) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Lets the answers that follow a load (store prices, images) arrive.
   */
  public static void settle() {
    // Runs the looper for 300 ms of real time, in idleUntil's 10 ms steps; the deadline is well
    // under TIMEOUT_MILLIS, so this wait never fails.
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
        // fail throws AssertionError, which is what ends the loop when the deadline has passed.
        fail("No answer in time");
      }
      // Advances the looper clock by STEP, running the posted and delayed work that falls due,
      // then sleeps as long in real time so that the background threads can deliver.
      shadowOf(Looper.getMainLooper()).idleFor(STEP);
      SystemClock.sleep(10);
    }
  }
}
