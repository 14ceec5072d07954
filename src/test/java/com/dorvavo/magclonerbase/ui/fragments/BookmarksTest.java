/*
 * Exercises bookmarks end to end: the reader's bookmark action writes pages into BookmarkStore,
 * and the bookmarks screen reached through ActivityBrandedHome's navigation lists bookmarked
 * issues, then one issue's pages, opens the reader at a page and deletes a bookmark. Each test
 * builds its state with bookmarkTwoPages, then calls openBookmarks and, where pages matter,
 * chooseIssue, in that order. The view helpers read mActivity, which only openBookmarks sets.
 * Pages are stored zero-based and shown one-based, so stored pages 2 and 7 appear as Page 3 and
 * Page 8.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerbase.views.CheckableLayout;
import com.dorvavo.magclonerreader.databases.BookmarkStore;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.ImagePathBuilder;
import com.dorvavo.magclonerreader.utils.issueread.PathBuilderBase;
import com.dorvavo.testing.StandInServerRule;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private final Application mApp = RuntimeEnvironment.getApplication();
  private ActivityBrandedHome mActivity;

  /**
   * Builds an Issue by parsing JSON with Gson, fixing title 1000, its title name and 8 pages. The
   * low cover and page URLs point at the rule's base URL, and the cover path ends in the id
   * followed by _low.png.
   */
  private Issue issue(int id, String name) {
    String base = mServer.getBaseUrl();
    return new Gson().fromJson("{\"Id\":" + id + ",\"TitleId\":1000,\"TitleName\":\"Workshop Reader\",\"Name\":\"" + name
        + "\",\"NumberOfPages\":8,\"LowCoverUrl\":\"" + base + "images/covers/" + id + "_low.png\",\"PagesUrl\":\""
        + base + "images/pages/" + id + "/\"}", Issue.class);
  }

  /**
   * Opens the owned, downloaded issue 1010 in the reader at page 2, and bookmarks pages 2 and 7
   * through the reader's menu.
   */
  private Issue bookmarkTwoPages() throws Exception {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    Issue issue = issue(1010, "Issue 10 - December 2026");
    // The low folder under the issue directory gets eight empty files, 0.png to 7.png, so every
    // page index from 0 to 7 has a file.
    File pages = new File(new FileTools(new StorageLocation(mApp)).getIssueDirectory(issue), "low");
    pages.mkdirs();
    for (int page = 0; page < 8; page++) {
      new File(pages, page + ".png").createNewFile();
    }
    // The page extra 2 is a zero-based index, which is why the toast after bookmarking reads Page
    // 3.
    Intent intent = new Intent(mApp, ReaderActivity.class).putExtra("issue", issue).putExtra("page", 2);
    ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
    reader.onOptionsItemSelected(shadowOf(reader).getOptionsMenu().findItem(R.id.reader_menu_bookmark));
    assertEquals("Page 3 bookmarked", ShadowToast.getTextOfLatestToast());
    // Five next clicks move from index 2 to index 7, the last of eight pages, and that page is
    // bookmarked by the second menu action below.
    for (int i = 0; i < 5; i++) {
      reader.findViewById(R.id.reader_button_next).performClick();
    }
    reader.onOptionsItemSelected(shadowOf(reader).getOptionsMenu().findItem(R.id.reader_menu_bookmark));
    return issue;
  }

  private void openBookmarks() {
    mActivity = StandInServerRule.launchHome().get();
    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.BOOKMARKS);
    StandInServerRule.settle();
  }

  private ListView issues() {
    return (ListView) mActivity.findViewById(R.id.bookmarks_issues);
  }

  private GridView pages() {
    return (GridView) mActivity.findViewById(R.id.bookmarks_pages);
  }

  private void chooseIssue() {
    issues().performItemClick(issues().getChildAt(0), 0, 0);
    StandInServerRule.settle();
  }

  private ArrayList<String> pageLabels() {
    ArrayList<String> labels = new ArrayList<>();
    // Reads the laid-out children rather than adapter items; each must be a CheckableLayout
    // holding its label in card_textview_name.
    for (int i = 0; i < pages().getChildCount(); i++) {
      assertTrue(pages().getChildAt(i) instanceof CheckableLayout);
      labels.add(((TextView) pages().getChildAt(i).findViewById(R.id.card_textview_name)).getText().toString());
    }
    return labels;
  }

  @Test
  public void theReadersActionStoresThePagesShownOnceEach() throws Exception {
    Issue issue = bookmarkTwoPages();
    // Adding page 7 again through a new store must not add a row: the count stays 2, with pages in
    // the order 2 then 7.
    new BookmarkStore(mApp).add(issue, 7);
    // A fresh BookmarkStore is read, so the assertions check what was persisted rather than one
    // instance's memory.
    BookmarkStore store = new BookmarkStore(mApp);
    assertEquals(2, store.getBookmarks(1010).size());
    assertEquals(2, store.getBookmarks(1010).get(0).page);
    assertEquals(7, store.getBookmarks(1010).get(1).page);
    assertEquals("Issue 10 - December 2026", store.getIssues().get(0).getName());
  }

  @Test
  public void theBookmarkedIssuesAreListedUnderTheirTitle() throws Exception {
    bookmarkTwoPages();
    // Issue 1009 comes from the same helper, so it shares title 1000 with 1010. Its row, the
    // second, is expected to carry no title header view at all.
    new BookmarkStore(mApp).add(issue(1009, "Issue 9 - November 2026"), 0);
    openBookmarks();
    assertEquals(2, issues().getAdapter().getCount());
    View first = issues().getChildAt(0);
    assertEquals("Workshop Reader", ((TextView) first.findViewById(R.id.pmBookmarkIssueHeaderText)).getText().toString());
    assertEquals("Issue 10 - December 2026", ((TextView) first.findViewById(R.id.pmBookmarkIssueTextTitle)).getText().toString());
    View second = issues().getChildAt(1);
    assertNull(second.findViewById(R.id.pmBookmarkIssueHeaderText));
    assertEquals("Issue 9 - November 2026", ((TextView) second.findViewById(R.id.pmBookmarkIssueTextTitle)).getText().toString());
    // With the LOW folder, ImagePathBuilder turns a cover base such as .../covers/1010 into
    // .../covers/1010_low.png, the same URL the issue helper writes.
    assertEquals(mServer.getBaseUrl() + "images/covers/1010_low.png",
        ImagePathBuilder.getIssueCoverUrl(mServer.getBaseUrl() + "images/covers/1010", PathBuilderBase.FOLDER.LOW));
  }

  @Test
  public void choosingTheIssueListsItsPagesFromOneAndBackReturnsToTheIssues() throws Exception {
    bookmarkTwoPages();
    openBookmarks();
    chooseIssue();
    // Stored indexes 2 and 7 are expected to be labelled Page 3 and Page 8.
    assertEquals(Arrays.asList("Page 3", "Page 8"), pageLabels());

    // Back from the page grid must remove that grid, so pages() returns null. It must also show
    // the issue list again inside the same FragmentBookmarks.
    mActivity.onBackPressed();
    assertNull(pages());
    assertEquals(View.VISIBLE, issues().getVisibility());
    assertTrue(mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentBookmarks);
  }

  @Test
  public void choosingAPageOpensTheReaderThere() throws Exception {
    bookmarkTwoPages();
    openBookmarks();
    chooseIssue();
    // Position 1 is the Page 8 card; the reader must receive the stored index 7 as its page extra,
    // not the label number.
    pages().performItemClick(pages().getChildAt(1), 1, 0);
    Intent started = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(7, started.getIntExtra("page", -1));
    assertEquals(1010, ((Issue) started.getParcelableExtra("issue")).getId());
  }

  @Test
  public void removingABookmarkFromItsMenuLeavesTheOther() throws Exception {
    bookmarkTwoPages();
    openBookmarks();
    chooseIssue();
    // Item 0 of the first card's overflow menu removes page 2. Afterwards the grid holds only Page
    // 8, and the store keeps index 7 alone.
    pages().getChildAt(0).findViewById(R.id.card_button_overflow).performClick();
    ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
    popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
    StandInServerRule.settle();
    assertEquals(Arrays.asList("Page 8"), pageLabels());
    assertEquals(7, new BookmarkStore(mApp).getBookmarks(1010).get(0).page);
    assertEquals(1, new BookmarkStore(mApp).getBookmarks(1010).size());
  }

  @Test
  public void withNoBookmarksTheListIsEmpty() {
    // No bookmark was made, so the issue adapter must be empty and bookmarks_empty visible.
    openBookmarks();
    assertEquals(0, issues().getAdapter().getCount());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.bookmarks_empty).getVisibility());
  }
}
