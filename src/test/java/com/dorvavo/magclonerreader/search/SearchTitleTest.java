/*
 * Exercises title search end to end. A query submitted from the store page's search item starts
 * ActivitySearchTitle, and its result rows are read back as strings. Choosing a row returns a
 * result that is handed to the store fragment, which opens the reader for an owned issue or the
 * issue popup for an unowned one. Other tests cover the search view's suggestions, which mix
 * earlier queries with the publisher's titles, and clearing that history. searchFromStorePage must
 * run first in each test because it sets mHome, which choose reads.
 */
package com.dorvavo.magclonerreader.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.popups.issue.PopupIssue;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity;
import com.dorvavo.testing.StandInServerRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTitleTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  /**
   * The home activity that started the search; choose needs it to reach the store fragment.
   */
  private ActivityBrandedHome mHome;

  /** Submits the query on the store page's search item and opens the search screen it starts. */
  private ActivitySearchTitle searchFromStorePage(String query) {
    mHome = StandInServerRule.launchHome().get();
    MenuItem item = shadowOf(mHome).getOptionsMenu().findItem(R.id.menu_search);
    assertTrue(item.isVisible());
    ((SearchView) item.getActionView()).setQuery(query, true);
    Intent intent = shadowOf(mHome).getNextStartedActivity();
    assertEquals(ActivitySearchTitle.class.getName(), intent.getComponent().getClassName());
    // Built from the captured intent so it receives the query the store page put there.
    ActivitySearchTitle search = Robolectric.buildActivity(ActivitySearchTitle.class, intent).setup().get();
    waitForAnswer(search);
    return search;
  }

  /**
   * Polls until the empty-state view exists and holds text, which these tests treat as the sign
   * that the search has answered.
   */
  private static void waitForAnswer(final ActivitySearchTitle search) {
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        TextView empty = (TextView) search.findViewById(R.id.search_issue_empty);
        return empty != null && empty.getText().length() > 0;
      }
    });
  }

  /** The result rows as "issue name / page". */
  private static List<String> rows(ActivitySearchTitle search) {
    ListView list = (ListView) search.findViewById(R.id.search_issue_list);
    List<String> rows = new ArrayList<>();
    // The adapter is null before any answer, which gives an empty list. Each row is inflated fresh
    // from the adapter, so rows off screen are included too.
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      rows.add(((TextView) row.findViewById(R.id.search_issue_name)).getText() + " / "
          + ((TextView) row.findViewById(R.id.search_issue_page)).getText());
    }
    return rows;
  }

  /** Chooses a result and hands what the search screen answers to the store page. */
  private void choose(ActivitySearchTitle search, int position) {
    ListView list = (ListView) search.findViewById(R.id.search_issue_list);
    // The position is passed as both position and row id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    assertTrue(search.isFinishing());
    // The search screen must finish with result code 5001, and its result intent is then delivered
    // to the store fragment under request code 5002.
    assertEquals(5001, shadowOf(search).getResultCode());
    ((FragmentBaseStoreIssues) mHome.getSupportFragmentManager().findFragmentById(R.id.content_frame))
        .onActivityResult(5002, 5001, shadowOf(search).getResultIntent());
  }

  private static Cursor suggestions(SearchView view, String text) {
    view.setQuery("", false);
    view.setQuery(text, false);
    return view.getSuggestionsAdapter().getCursor();
  }

  @Test
  public void aResultOfAnOwnedIssueOpensTheReaderAtItsPage() {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    // Signed in, so the hits here belong to owned issues.
    ActivitySearchTitle search = searchFromStorePage("Dovetail");

    // Rows are listed newest issue first, with pages counted from one.
    assertEquals(Arrays.asList("Issue 10 - December 2026 / Page 3", "Issue 7 - September 2026 / Page 6",
        "Issue 3 - May 2026 / Page 2"), rows(search));
    choose(search, 0);
    // An owned issue is downloaded first, with the same progress dialog that the home button
    // shows.
    Dialog waiting = ShadowDialog.getLatestDialog();
    assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
    IssueDownloadService service = StandInServerRule.runStartedDownloads();

    Intent reader = StandInServerRule.waitForStartedActivity(mHome);
    assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals(1010, ((Issue) reader.getParcelableExtra("issue")).getId());
    // The row read "Page 3", and the reader gets page extra 2 because the rows count from one and
    // the extra from zero.
    assertEquals(2, reader.getIntExtra("page", -1));
    StandInServerRule.waitUntilDownloaded(service, 1010);
  }

  @Test
  public void aResultOfAnUnownedIssueOpensItsPopupAndAnEmptyResultSaysSo() {
    // Nobody is signed in, so the single hit is for an issue that is not owned.
    final ActivitySearchTitle search = searchFromStorePage("lathe");

    assertEquals(Arrays.asList("Issue 9 - November 2026 / Page 4"), rows(search));
    choose(search, 0);
    // Because the issue is not owned, the store page opens PopupIssue for 1009 instead of the
    // reader.
    Intent popup = StandInServerRule.waitForStartedActivity(mHome);
    assertEquals(PopupIssue.class.getName(), popup.getComponent().getClassName());
    assertEquals(1009, ((Issue) popup.getParcelableExtra("issue")).getId());

    ((SearchView) search.findViewById(R.id.search_title_view)).setQuery("xyzzy", true);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        TextView empty = (TextView) search.findViewById(R.id.search_issue_empty);
        // Checking isShown and the exact message tells the no-hits state apart from the text that
        // already marked the earlier answer.
        return empty.isShown() && "No pages hold \"xyzzy\".".equals(empty.getText().toString());
      }
    });
    assertEquals(new ArrayList<String>(), rows(search));
  }

  @Test
  public void submittedQueriesComeBackOnceAsSuggestionsWithTheTitles() {
    ActivitySearchTitle search = searchFromStorePage("Dovetail");
    final SearchView view = (SearchView) search.findViewById(R.id.search_title_view);
    // Resubmitting the same query in upper case must not add a second history entry, and the later
    // count shows it does not.
    view.setQuery("DOVETAIL", true);
    view.setQuery("lathe", true);

    // "dO" matches regardless of case and returns only the stored query, shown as first typed.
    Cursor cursor = suggestions(view, "dO");
    assertEquals(1, cursor.getCount());
    View row = view.getSuggestionsAdapter().getView(0, null, view);
    assertEquals("Dovetail", ((TextView) row.findViewById(R.id.search_suggestions_text)).getText().toString());
    // History rows carry an icon.
    assertNotNull(((ImageView) row.findViewById(R.id.search_suggestions_icon)).getDrawable());

    // Title suggestions arrive asynchronously, so the test keeps re-querying until "w" yields
    // exactly one row.
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return suggestions(view, "w").getCount() == 1;
      }
    });
    cursor = suggestions(view, "w");
    cursor.moveToFirst();
    // The columns are read by name from the suggestion cursor, and the image URL must end with the
    // path for title 1000.
    assertEquals("Workshop Reader", cursor.getString(cursor.getColumnIndex("titlename")));
    assertTrue(cursor.getString(cursor.getColumnIndex("imageurl")).endsWith("images/titles/1000_xlow.png"));
    // the two searches kept, then the publisher's three titles
    assertEquals(5, suggestions(view, "").getCount());

    // Clearing removes both stored queries and refreshes the cursor straight away, with no new
    // query typed.
    shadowOf(search).clickMenuItem(R.id.menu_clear_history);
    assertEquals(3, view.getSuggestionsAdapter().getCursor().getCount());
  }

  @Test
  public void aChosenTitleSuggestionOpensThatTitleAndStaysOutOfTheHistory() {
    ActivitySearchTitle search = searchFromStorePage("Dovetail");
    final SearchView view = (SearchView) search.findViewById(R.id.search_title_view);
    // Waits until "t" yields a single row, so position 0 below is certain to be that title.
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return suggestions(view, "t").getCount() == 1;
      }
    });
    ((AutoCompleteTextView) view.findViewById(R.id.search_src_text)).getOnItemClickListener().onItemClick(null, null, 0, 0);

    Intent opened = shadowOf(search).getNextStartedActivity();
    // A title suggestion opens that title's store home, with the magazine as an extra, instead of
    // running a search.
    assertEquals(ActivityPmHome.class.getName(), opened.getComponent().getClassName());
    assertEquals("Timber Projects", ((Magazine) opened.getParcelableExtra("storemagazine")).getName());
    // "Dovetail", then the publisher's three titles
    assertEquals(4, suggestions(view, "").getCount());
  }
}
