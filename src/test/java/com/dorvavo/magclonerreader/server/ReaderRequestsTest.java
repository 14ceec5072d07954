/*
 * Calls ReaderRequests directly, with a Volley queue from NetworkingModule and account data kept
 * in the default shared preferences. It checks login, per-user ownership in the issue list, and
 * search that ignores case. Answers arrive through listeners, so each test collects them into a
 * final array or list and polls with idleUntil before asserting. Signing in partway through a test
 * changes what later requests report, as the ownership test shows.
 */
package com.dorvavo.magclonerreader.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.dorvavo.base.di.modules.NetworkingModule;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.GetIssues;
import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.datamodel.v5.GetSearchResults;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;
import com.dorvavo.testing.StandInServerRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderRequestsTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private final Application mApp = RuntimeEnvironment.getApplication();
  private AppInfo mAppInfo;
  private AccountData mAccountData;
  private ReaderRequests mReaderRequests;

  /**
   * Rebuilt before each test, so every test starts with fresh AppInfo, account and request
   * objects.
   */
  @Before
  public void setUp() {
    mAppInfo = new AppInfo(mApp);
    mAccountData = new AccountData(PreferenceManager.getDefaultSharedPreferences(mApp), new ServerAppInfo());
    mReaderRequests = new ReaderRequests(new NetworkingModule().provideRequestQueue(mApp), mAppInfo, mAccountData);
  }

  /**
   * Fetches the standalone magazine's issues and maps each id to whether it is owned. A repeated
   * id would overwrite the earlier entry, so the map size also shows the ids are distinct.
   */
  private Map<Integer, Boolean> ownership() {
    final ArrayList<Issue> issues = new ArrayList<>();
    // A one-element array lets the anonymous listener set a flag that the polling condition then
    // reads.
    final boolean[] answered = new boolean[1];
    mReaderRequests.getIssues(mAppInfo.getStandaloneMagazine(), new Response.Listener<GetIssues>() {
      @Override
      public void onResponse(GetIssues response) {
        issues.addAll(response.getIssuesArray(mAppInfo.getStandaloneMagazine()));
        answered[0] = true;
      }
    }, null, true);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return answered[0];
      }
    });
    Map<Integer, Boolean> owned = new HashMap<>();
    for (Issue issue : issues) {
      owned.put(issue.getId(), issue.isOwned());
    }
    return owned;
  }

  @Test
  public void readOnlyLoginChecksThePassword() {
    // A wrong password still gets an answer, with success false and no error.
    assertFalse(StandInServerRule.login("ann@example.com", "wrong").success);

    GetLogin login = StandInServerRule.login("ann@example.com", "plane123");
    assertTrue(login.success);
    assertEquals("user-ann", login.value.getUserGuid());
  }

  @Test
  public void issuesAreOwnedOnlyForTheSignedInUserWhoBoughtThem() {
    // Without a sign-in, ten issues come back and none of them is owned.
    Map<Integer, Boolean> anonymous = ownership();
    assertEquals(10, anonymous.size());
    assertFalse(anonymous.containsValue(true));

    StandInServerRule.signIn("ben@example.com", "chisel456");
    // After signing in, the same call marks only that user's purchases: 1010 and 1008, but not
    // 1009.
    Map<Integer, Boolean> ben = ownership();
    assertTrue(ben.get(1010));
    assertTrue(ben.get(1008));
    assertFalse(ben.get(1009));
  }

  @Test
  public void searchAnswersThePagesOfTheTitlesIssuesHoldingTheQueryInAnyCase() {
    final GetSearchResults[] answer = new GetSearchResults[1];
    // The query is in mixed case, and each hit is checked below against its lower-case form.
    mReaderRequests.search(mAppInfo.getStandaloneMagazine(), "DoveTail", new Response.Listener<GetSearchResults>() {
      @Override
      public void onResponse(GetSearchResults response) {
        answer[0] = response;
      }
    }, null);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return answer[0] != null;
      }
    });
    ArrayList<String> hits = new ArrayList<>();
    for (GetSearchResults.SearchResult result : answer[0].value) {
      assertTrue(result.Text.toLowerCase().contains("dovetail"));
      // Each hit is recorded as issue id and page, for example 1010:2.
      hits.add(result.Issue.getId() + ":" + result.Page);
    }
    // Order is compared exactly, so a change in result ordering also fails the test.
    assertEquals(Arrays.asList("1010:2", "1007:5", "1003:1"), hits);
  }
}
