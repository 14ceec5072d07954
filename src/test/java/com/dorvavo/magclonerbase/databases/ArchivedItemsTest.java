/*
 * Robolectric tests of ArchivedItems writing to the application's default SharedPreferences. They
 * check three things: archiving a title covers that title's issues by title id, archiving the same
 * issue twice stores it only once, and removeArchivedIssues filters the caller's own list.
 */
package com.dorvavo.magclonerbase.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a fresh application, so the archive starts empty every time.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivedItemsTest {

  private final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  private final ArchivedItems mArchive = new ArchivedItems(mPreferences);

  /**
   * Builds an Issue from JSON holding only Id and TitleId, so every other field keeps its default.
   */
  private static Issue issue(int id, int titleId) {
    return new Gson().fromJson("{\"Id\":" + id + ",\"TitleId\":" + titleId + "}", Issue.class);
  }

  @Test
  public void anIssueCountsAsArchivedWhenItsTitleIs() {
    // After this, only issues whose TitleId is the 2000 passed here count as archived.
    mArchive.addMagazineToArchive(new Magazine("g", "Title", "", "", 2000, "", "", "", "", ""));

    assertTrue(mArchive.isIssueArchived(issue(2001, 2000)));
    assertFalse(mArchive.isIssueArchived(issue(1001, 1000)));
    // An issue whose own Id is 2000 but whose title is 0 is not archived, which shows the match is
    // on the title id.
    assertFalse(mArchive.isIssueArchived(issue(2000, 0)));
  }

  @Test
  public void addingAnIssueTwiceWritesItOnce() {
    // A one-element array lets the anonymous listener change the count.
    final int[] writes = new int[1];
    // Counts every preference change, so an expected count of 1 shows the second add wrote
    // nothing.
    mPreferences.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
      @Override
      public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        writes[0]++;
      }
    });
    mArchive.addIssueToArchive(issue(1001, 1000));
    mArchive.addIssueToArchive(issue(1001, 1000));

    assertEquals(1, writes[0]);
  }

  @Test
  public void removeArchivedIssuesEditsTheListInPlace() {
    mArchive.addIssueToArchive(issue(1002, 1000));
    ArrayList<Issue> issues = new ArrayList<>(Arrays.asList(issue(1001, 1000), issue(1002, 1000), issue(1003, 1000)));
    // A second reference to the same list, used to prove the method did not swap in a new one.
    ArrayList<Issue> same = issues;

    mArchive.removeArchivedIssues(issues);

    assertSame(same, issues);
    // The unarchived issues remain in their original order, 1001 then 1003.
    assertEquals(Arrays.asList(issue(1001, 1000), issue(1003, 1000)), issues);
  }
}
