/*
 * Covers the screens hosted by ActivityPmHome: a library of titles that opens a title's issues and
 * its store page, a title popup that clears downloads and hides or unhides the title, the
 * on-device list, a drawer reached from the branded home's drawer, and the read-only
 * PMLibraryTitles and PMLibraryIssues screens. launch stores each started activity in mActivity.
 * shown, grid, names and showOnDevice all read that field, so a launch must come before them. Grid
 * items are Magazine objects on title screens and Issue objects on issue screens, and names reads
 * either kind.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.ActivityLogin;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryIssues;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryTitles;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmLibraryIssues;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmOnDevice;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleGoogle;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.activities.gifting.GiftActivationActivity;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.testing.StandInServerRule;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PmLibraryTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private final Application mApp = RuntimeEnvironment.getApplication();
  private ActivityPmHome mActivity;

  /**
   * The bound on T means every activity launched here, PMLibraryIssues included, extends
   * ActivityPmHome.
   */
  private <T extends ActivityPmHome> T launch(Class<T> activity, Intent intent) {
    T launched = StandInServerRule.launchVisible(activity, intent).get();
    mActivity = launched;
    return launched;
  }

  private Fragment shown() {
    // Pending fragment transactions run first, so a fragment that was just committed or replaced
    // is the one found in content_frame.
    mActivity.getSupportFragmentManager().executePendingTransactions();
    StandInServerRule.settle();
    return mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  private GridView grid() {
    return (GridView) mActivity.findViewById(R.id.libraryGridView);
  }

  private ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<>();
    // The adapter null check gives an empty list for a screen that has set no adapter.
    for (int i = 0; grid().getAdapter() != null && i < grid().getAdapter().getCount(); i++) {
      Object item = grid().getAdapter().getItem(i);
      names.add(item instanceof Magazine ? ((Magazine) item).getName() : ((Issue) item).getName());
    }
    return names;
  }

  /**
   * Puts the whole of Ann's issue 9 on the device, as a download would.
   */
  private void downloadIssue9() throws Exception {
    FileTools fileTools = new FileTools(new StorageLocation(mApp));
    // The issue is parsed as owned with 8 pages, and eight empty page files follow, so its
    // download counts as complete.
    Issue issue = new Gson().fromJson("{\"Id\":1009,\"TitleId\":1000,\"NumberOfPages\":8,\"IsOwned\":true,"
        + "\"Name\":\"Issue 9 - November 2026\",\"LowCoverUrl\":\"" + mServer.getBaseUrl() + "images/covers/1009_low.png\"}", Issue.class);
    File pages = new File(fileTools.getIssueDirectory(issue), "low");
    pages.mkdirs();
    for (int page = 0; page < 8; page++) {
      new File(pages, page + ".png").createNewFile();
    }
    // The issue is also saved to a LocalIssueCache backed by JsonDB, alongside its files.
    new LocalIssueCache(new JsonDB(mApp), new LocalIssueCache.GsonFactory(new Gson()), fileTools).saveIssue(issue);
  }

  private void clickPopupItem(int id) {
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    // Finds the menu item by id, so the test does not depend on the order of items in the popup.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    StandInServerRule.settle();
  }

  @Test
  public void libraryListsTheUsersTitlesWhichOpenTheirIssuesAndThenTheStore() {
    StandInServerRule.signIn("ann@example.com", "plane123");
    launch(ActivityPmHome.class, new Intent(mApp, ActivityPmHome.class));
    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.LIBRARY);
    shown();
    // The signed-in account has two titles. The position of the title that is clicked is looked up
    // by name rather than assumed.
    assertEquals(2, names().size());

    int workshop = names().indexOf("Workshop Reader");
    grid().performItemClick(grid().getChildAt(workshop), workshop, 0);
    Fragment issues = shown();
    assertTrue(issues instanceof FragmentPmLibraryIssues);
    assertTrue(names().contains("Issue 9 - November 2026"));

    // The store menu item on the issues fragment must bring up FragmentPmStoreTitleGoogle.
    issues.onOptionsItemSelected(new RoboMenuItem(R.id.menu_store));
    assertTrue(shown() instanceof FragmentPmStoreTitleGoogle);
  }

  @Test
  public void aTitlesPopupHidesUnhidesAndClearsItsDownloadedIssues() throws Exception {
    StandInServerRule.signIn("ann@example.com", "plane123");
    downloadIssue9();
    launch(ActivityPmHome.class, new Intent(mApp, ActivityPmHome.class));
    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.LIBRARY);
    Fragment library = shown();
    ArchivedItems archive = new ArchivedItems(PreferenceManager.getDefaultSharedPreferences(mApp));
    Magazine workshop = (Magazine) grid().getAdapter().getItem(names().indexOf("Workshop Reader"));

    ((com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled) library).showPopupMenu(grid(), names().indexOf("Workshop Reader"));
    // menu_archive, once confirmed, shows the archived toast and removes the downloaded files, so
    // issue 9 goes from 8 of 8 pages to 0 percent.
    clickPopupItem(R.id.menu_archive);
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StandInServerRule.settle();
    assertTrue(ShadowToast.showedToast("All issues archived"));
    Issue issue9 = new Gson().fromJson("{\"Id\":1009,\"TitleId\":1000,\"NumberOfPages\":8}", Issue.class);
    assertEquals(0, new FileTools(new StorageLocation(mApp)).getIssueDownloadPercentage(issue9));

    ((com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled) library).showPopupMenu(grid(), names().indexOf("Workshop Reader"));
    // menu_hide is the action that marks the Magazine archived in ArchivedItems and drops it from
    // the grid. The index is looked up again each time because hiding and showing change the
    // grid's contents.
    clickPopupItem(R.id.menu_hide);
    assertTrue(archive.isMagazineArchived(workshop));
    assertFalse(names().contains("Workshop Reader"));

    // Viewing archived items brings the hidden title back, and menu_unhide then clears its
    // archived mark.
    library.onOptionsItemSelected(new RoboMenuItem(R.id.menu_view_archived));
    StandInServerRule.settle();
    assertTrue(names().contains("Workshop Reader"));
    ((com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled) library).showPopupMenu(grid(), names().indexOf("Workshop Reader"));
    clickPopupItem(R.id.menu_unhide);
    assertFalse(archive.isMagazineArchived(workshop));
  }

  private Fragment showOnDevice() {
    mActivity.findViewById(R.id.drawer_button_on_device).performClick();
    return shown();
  }

  @Test
  public void onDeviceListsCompleteDownloadsOnceOrSaysThereAreNone() throws Exception {
    StandInServerRule.signIn("ann@example.com", "plane123");
    launch(ActivityPmHome.class, new Intent(mApp, ActivityPmHome.class));
    showOnDevice();
    // Nothing is on the device yet, so libraryListErrorView is shown.
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.libraryListErrorView).getVisibility());

    downloadIssue9();
    Fragment onDevice = showOnDevice();
    assertEquals(1, names().size());
    // Coming back scans the device again, and merges what it finds without duplicates.
    onDevice.onPause();
    onDevice.onResume();
    StandInServerRule.settle();
    assertEquals(1, names().size());
  }

  @Test
  public void onDeviceSaysThereAreNoneWhenATitleAnswersWithoutIssuesAndAgainOnComingBack() throws Exception {
    StandInServerRule.signIn("ann@example.com", "plane123");
    // The service has answered Timber Projects' issues without a list.
    DiskBasedCache cache = new DiskBasedCache(new File(mApp.getCacheDir(), "volley"));
    cache.initialize();
    Cache.Entry answer = new Cache.Entry();
    answer.data = "{\"success\":true}".getBytes("UTF-8");
    answer.responseHeaders = new HashMap<>();
    answer.ttl = Long.MAX_VALUE;
    answer.softTtl = Long.MAX_VALUE;
    cache.put(mServer.getBaseUrl() + "issues?userGuid=user-ann&titleGuid=5d1f0c2a-7b3e-4c11-9a52-000000002000", answer);
    // Only part of one of its issues is on the device.
    StandInServerRule.downloadPages(2000, 2003, 1);
    launch(ActivityPmHome.class, new Intent(mApp, ActivityPmHome.class));

    Fragment onDevice = showOnDevice();
    // With no issue list to match and only one page on disk, the error view must show while the
    // empty view stays GONE, also after a pause and resume.
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.libraryListErrorView).getVisibility());
    assertEquals(View.GONE, mActivity.findViewById(R.id.empty).getVisibility());
    onDevice.onPause();
    onDevice.onResume();
    StandInServerRule.settle();
    assertEquals(View.GONE, mActivity.findViewById(R.id.empty).getVisibility());
  }

  @Test
  public void aTitleScreensDrawerSignsInListsDownloadsRedeemsAndRestores() throws Exception {
    // Issue 9 is put on the device before anyone signs in, and the on-device list later shows it.
    downloadIssue9();
    ActivityBrandedHome home = StandInServerRule.launchHome().get();
    home.findViewById(R.id.drawer_button_morefrompub).performClick();
    StandInServerRule.settle();
    GridView titles = (GridView) home.findViewById(R.id.pm_titles_grid);
    // Scans the titles adapter for the wanted name instead of relying on a fixed position.
    int timber = 0;
    while (!"Timber Projects".equals(((Magazine) titles.getAdapter().getItem(timber)).getName())) {
      timber++;
    }
    titles.performItemClick(titles.getChildAt(timber), timber, 0);
    // The title tap only records a started intent. That intent is launched here as ActivityPmHome.
    launch(ActivityPmHome.class, shadowOf(home).getNextStartedActivity());
    StandInServerRule.waitForStorePage(mActivity.getWindow().getDecorView(), false);
    final FragmentBaseStoreIssues page = (FragmentBaseStoreIssues) shown();
    assertFalse(page.getLatestIssue().isOwned());

    mActivity.findViewById(R.id.drawer_button_login).performClick();
    // The account is signed in before RESULT_SIGNED_IN is delivered for the login intent.
    // idleUntil then waits until the store page's latest issue reads as owned.
    StandInServerRule.signIn("ben@example.com", "chisel456");
    shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivity(), ActivityLogin.RESULT_SIGNED_IN, null);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return page.getLatestIssue().isOwned();
      }
    });

    assertTrue(showOnDevice() instanceof FragmentPmOnDevice);
    // Only the one fully downloaded issue appears in the on-device list.
    assertEquals("[Issue 9 - November 2026]", names().toString());
    mActivity.findViewById(R.id.drawer_button_voucher).performClick();
    assertEquals(GiftActivationActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    mActivity.findViewById(R.id.drawer_button_restore).performClick();
    StandInServerRule.settle();
    assertTrue(ShadowToast.showedToast("Restoring your purchases…"));
  }

  @Test
  public void theReadOnlyLibraryListsTitlesWhichOpenTheirIssuesAndItsHelp() {
    StandInServerRule.signIn("ann@example.com", "plane123");
    launch(ActivityPmHome.class, new Intent(mApp, ActivityPmHome.class));
    // PMLibraryTitles is put into content_frame directly instead of through the drawer, and
    // shown() runs the pending commit.
    mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, PMLibraryTitles.newInstance()).commit();
    Fragment titles = shown();
    assertEquals(2, names().size());
    MCPreferences preferences = new MCPreferences(PreferenceManager.getDefaultSharedPreferences(mApp));
    assertTrue(preferences.isAllTitleDataFresh());
    // Showing the hidden titles fetches nothing, so title data that has gone stale stays stale.
    PreferenceManager.getDefaultSharedPreferences(mApp).edit().putLong("last_title_update", 0).commit();
    titles.onOptionsItemSelected(new RoboMenuItem(R.id.menu_view_archived));
    assertFalse(preferences.isAllTitleDataFresh());
    // Tapping the first title must start PMLibraryIssues through an intent, which is captured for
    // the launch below.
    grid().performItemClick(grid().getChildAt(0), 0, 0);
    Intent opened = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(PMLibraryIssues.class.getName(), opened.getComponent().getClassName());

    titles.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help));
    // The help menu item must open a dialog whose list holds three entries.
    assertEquals(3, ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());

    // Launching the captured intent checks that the read-only issues screen lists at least one
    // issue.
    launch(PMLibraryIssues.class, opened);
    assertTrue(names().size() > 0);
  }
}
