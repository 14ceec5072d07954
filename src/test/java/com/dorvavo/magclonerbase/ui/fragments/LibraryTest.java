/*
 * Drives BrandedFragmentLibrary inside ActivityBrandedHome: which owned issues appear, how the
 * action bar spinner filters them, per-card download progress, the get-started buttons of an empty
 * library, downloading, opening and deleting an issue, and hiding archived issues. openLibrary
 * must run before grid, filter, select or progressShown, because they read mActivity and mLibrary,
 * which it sets. Purchases are posted to the server and accounts are signed in before openLibrary,
 * so the first load already includes them.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.ActivityLogin;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.testing.StandInServerRule;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
  private static final String GUID = "5d1f0c2a-7b3e-4c11-9a52-000000001000";

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private final Application mApp = RuntimeEnvironment.getApplication();
  private final FileTools mFileTools = new FileTools(new StorageLocation(mApp));
  private ActivityBrandedHome mActivity;
  private BrandedFragmentLibrary mLibrary;

  private void openLibrary() {
    mActivity = StandInServerRule.launchHome().get();
    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.LIBRARY);
    mLibrary = (BrandedFragmentLibrary) mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    StandInServerRule.settle();
  }

  private GridView grid() {
    return (GridView) mActivity.findViewById(R.id.libraryGridView);
  }

  /**
   * Reads adapter items, so it covers every issue the current filter keeps, not only the cards
   * laid out on screen.
   */
  private ArrayList<Integer> shownIds() {
    ArrayList<Integer> ids = new ArrayList<>();
    for (int i = 0; i < grid().getAdapter().getCount(); i++) {
      ids.add(((Issue) grid().getAdapter().getItem(i)).getId());
    }
    return ids;
  }

  private Spinner filter() {
    return (Spinner) mActivity.getSupportActionBar().getCustomView();
  }

  private ArrayList<String> filterNames() {
    ArrayList<String> names = new ArrayList<>();
    for (int i = 0; i < filter().getAdapter().getCount(); i++) {
      names.add(filter().getAdapter().getItem(i).toString());
    }
    return names;
  }

  /**
   * Calls the spinner's listener directly with a null view, so the filter applies at once and the
   * listener must not use its view argument. Positions follow filterNames: 0 is all issues and 1
   * is on this device.
   */
  private void select(int filterPosition) {
    filter().getOnItemSelectedListener().onItemSelected(filter(), null, filterPosition, 0);
  }

  @Test
  public void libraryListsTheUsersOwnedIssuesAndItsFiltersFollowSubcategoryRuns() throws Exception {
    // The credit spend for issue 1007 is posted before sign-in, and the expected list then holds
    // 1007 between 1009 and 1006.
    mServer.post("credits/spend", "titleGuid=" + GUID + "&issueId=1007&userGuid=user-ann");
    StandInServerRule.signIn("ann@example.com", "plane123");
    openLibrary();

    assertEquals(Arrays.asList(1009, 1007, 1006), shownIds());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.libaryStorageSpace).getVisibility());
    String used = ((TextView) mActivity.findViewById(R.id.textLibraryStorageUsed)).getText().toString();
    // Accepts one or two decimals and GB or MB, for example 12.34 GB used or 0.5 MB used.
    assertTrue(used, used.matches("\\d+\\.\\d{1,2} (GB|MB) used"));
    // Subcategory orders 1, 2, 1 give three entries after "all", "on device" and "specials".
    assertEquals(Arrays.asList("All issues", "On this device", "Specials", "Monthly", "Specials", "Monthly"), filterNames());

    // Position 2, the first Specials entry, keeps only 1007. Position 3, the first Monthly run,
    // keeps 1009 and 1006. Position 1, on this device, is empty because nothing was downloaded,
    // and that brings up libraryListErrorView.
    select(2);
    assertEquals(Arrays.asList(1007), shownIds());
    select(3);
    assertEquals(Arrays.asList(1009, 1006), shownIds());
    select(1);
    assertEquals(0, grid().getAdapter().getCount());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.libraryListErrorView).getVisibility());
  }

  @Test
  public void repeatedSubcategoriesMakeOneFilterEntry() throws Exception {
    mServer.post("voucher", "code=GIFT-1002&userGuid=user-ben");
    StandInServerRule.signIn("ben@example.com", "chisel456");
    openLibrary();
    // Orders 1, 1, 1, 3: one entry for the run of Monthly, one for Archive.
    assertEquals(Arrays.asList("All issues", "On this device", "Monthly", "Archive"), filterNames());
  }

  /**
   * Reads the private mPercent field of the progress view by reflection, on the laid-out child at
   * that position.
   */
  private int progressShown(int position) {
    return ReflectionHelpers.getField(grid().getChildAt(position).findViewById(R.id.card_issue_progress), "mPercent");
  }

  @Test
  public void aFilteredLibraryShowsAndUpdatesEachIssuesOwnDownload() throws Exception {
    mServer.post("voucher", "code=GIFT-1002&userGuid=user-ben");
    StandInServerRule.signIn("ben@example.com", "chisel456");
    // Issue 1010 gets 8 page files and 1002 gets 4. With eight pages each, 1002 is expected to
    // show 4/8 = 50.
    StandInServerRule.downloadPages(1000, 1010, 8);
    StandInServerRule.downloadPages(1000, 1002, 4);
    openLibrary();

    // Issue 2 now stands where the custom issue 8 stood before the filter.
    select(1);
    StandInServerRule.settle();
    assertEquals(Arrays.asList(1010, 1002), shownIds());
    assertEquals(50, progressShown(1));

    select(3);
    StandInServerRule.settle();
    assertEquals(Arrays.asList(1002), shownIds());
    StandInServerRule.downloadPages(1000, 1002, 8);
    // Once the filter keeps only 1002, it sits at position 0, so updateDownloadStatus must find
    // its card in the filtered list. With 8 of 8 pages on disk it must then show 100.
    mLibrary.updateDownloadStatus(1002);
    assertEquals(100, progressShown(0));
  }

  @Test
  public void anEmptyLibraryShowsTheGetStartedButtons() {
    // No account is signed in, so the library is empty and the get-started panel is shown.
    openLibrary();
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.library_get_started_root).getVisibility());

    mActivity.findViewById(R.id.library_get_started_button_login).performClick();
    assertEquals(ActivityLogin.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    // The library is reopened before each following button, so each click lands on a get-started
    // panel that is on screen.
    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.LIBRARY);
    mActivity.findViewById(R.id.library_get_started_button_restore).performClick();
    StandInServerRule.settle();
    assertTrue(ShadowToast.showedToast("Restoring your purchases…"));
    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.LIBRARY);
    mActivity.findViewById(R.id.library_get_started_button_home).performClick();
    assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentBaseStoreIssues);
  }

  @Test
  public void anOwnedIssueDownloadsOpensAndItsDownloadCanBeDeleted() {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    openLibrary();
    // Tapping the first owned issue, 1010, before it is downloaded starts IssueDownloadService.
    // runStartedDownloads and waitUntilDownloaded take that download to its end before the reader
    // start is checked.
    grid().performItemClick(grid().getChildAt(0), 0, 0);
    IssueDownloadService service = StandInServerRule.runStartedDownloads();
    StandInServerRule.waitUntilDownloaded(service, 1010);
    assertEquals(ReaderActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    Issue issue = (Issue) grid().getAdapter().getItem(0);
    assertEquals(100, mFileTools.getIssueDownloadPercentage(issue));

    // A downloaded issue opens at once.
    grid().performItemClick(grid().getChildAt(0), 0, 0);
    assertEquals(ReaderActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());

    // Popup item 0 followed by the dialog's positive button deletes the download, taking the
    // percentage from 100 to 0.
    mLibrary.showPopupMenu(grid().getChildAt(0), 0);
    shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
        .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StandInServerRule.settle();
    assertEquals(0, mFileTools.getIssueDownloadPercentage(issue));
  }

  @Test
  public void theStorePagesPinDeletesTheLatestIssuesDownload() throws Exception {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    mActivity = StandInServerRule.launchHome().get();
    // A minimal Issue with id 1010, title 1000 and 8 pages locates the directory the home page's
    // pin should clear. One page file makes it a partial download.
    Issue latest = new Gson().fromJson("{\"Id\":1010,\"TitleId\":1000,\"NumberOfPages\":8}", Issue.class);
    File pages = new File(mFileTools.getIssueDirectory(latest), "low");
    pages.mkdirs();
    new File(pages, "0.png").createNewFile();

    mActivity.findViewById(R.id.home_latest_issue_issuepinprogress).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    StandInServerRule.settle();
    // The whole low folder must be gone, not only the file inside it.
    assertFalse(pages.exists());
  }

  @Test
  public void archivedIssuesHideUntilTheMenuShowsThemAndTheChoiceIsKept() {
    StandInServerRule.signIn("ann@example.com", "plane123");
    // Issue 1009 is archived in the default shared preferences before the library opens, so the
    // first listing shows only 1006.
    new ArchivedItems(PreferenceManager.getDefaultSharedPreferences(mApp))
        .addIssueToArchive(new Gson().fromJson("{\"Id\":1009}", Issue.class));
    openLibrary();
    assertEquals(Arrays.asList(1006), shownIds());

    Menu menu = shadowOf(mActivity).getOptionsMenu();
    mLibrary.onOptionsItemSelected(menu.findItem(R.id.menu_view_archived));
    assertEquals(Arrays.asList(1009, 1006), shownIds());
    // The choice is kept as show_hidden_items in the same default preferences.
    assertTrue(PreferenceManager.getDefaultSharedPreferences(mApp).getBoolean("show_hidden_items", false));
  }
}
