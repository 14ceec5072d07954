/*
 * Tests the suggestion cursor of PmSearchTitleUtil. History rows come first with type 0 and an
 * empty URL; title rows follow with type 1 and the title's cover file. Both kinds match the query
 * only at the start of the text, ignoring case. History keeps one entry per text, comparing
 * trimmed and ignoring case.
 */
package com.dorvavo.magclonerbase.pm.search;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.preference.PreferenceManager;

import com.dorvavo.magclonerreader.datamodel.Magazine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PmSearchTitleUtilTest {
  /**
   * The history lives in the default preferences, which Robolectric makes fresh for each test.
   */
  private final PmSearchTitleUtil mUtil =
      new PmSearchTitleUtil(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));

  private static Magazine title(String name) {
    // The name plus ".png", passed as the eighth argument, is what appears in the URL column.
    return new Magazine("", name, "", "", 1, "", "", name + ".png", "", "");
  }

  /** The cursor's rows as "type:name:url". */
  private List<String> rows(String query, ArrayList<Magazine> titles) {
    Cursor cursor = mUtil.getCursor(query, titles);
    List<String> rows = new ArrayList<>();
    while (cursor.moveToNext()) {
      rows.add(cursor.getInt(cursor.getColumnIndex(PmSearchTitleUtil.COLUMN_TYPE)) + ":"
          + cursor.getString(cursor.getColumnIndex(PmSearchTitleUtil.COLUMN_TITLE_NAME)) + ":"
          + cursor.getString(cursor.getColumnIndex(PmSearchTitleUtil.COLUMN_URL)));
    }
    return rows;
  }

  @Test
  public void historyComesBeforeTitlesAndBothMatchTheStartOfTheQueryInAnyCase() {
    mUtil.addSearchTextToHistory("Workbench");
    mUtil.addSearchTextToHistory("dovetail");
    ArrayList<Magazine> titles = new ArrayList<>(Arrays.asList(title("Workshop"), title("Timber"), title("woodturning")));

    // "wO" matches Workbench from history and both titles that start with "wo". The expected order
    // puts woodturning before Workshop, unlike the input list.
    assertEquals(Arrays.asList("0:Workbench:", "1:woodturning:woodturning.png", "1:Workshop:Workshop.png"),
        rows("wO", titles));
    assertEquals(Arrays.asList("0:dovetail:"), rows("DOVE", titles));
    // "tail" finds nothing: "dovetail" does not start with it, and a null title list adds no rows.
    assertEquals(new ArrayList<String>(), rows("tail", null));
  }

  @Test
  public void aRepeatInAnotherCaseIsNotAddedAndClearingEmptiesTheHistory() {
    // The surrounding spaces are trimmed and the first spelling is kept. The two later case
    // variants are treated as repeats.
    mUtil.addSearchTextToHistory(" Dovetail ");
    mUtil.addSearchTextToHistory("DOVETAIL");
    mUtil.addSearchTextToHistory("dovetail");

    // An empty query matches every history entry.
    assertEquals(Arrays.asList("0:Dovetail:"), rows("", null));
    mUtil.clearSearchHistory();
    assertEquals(new ArrayList<String>(), rows("", null));

    mUtil.addSearchTextToHistory("lathe");
    mUtil.addSearchTextToHistory("chisel");
    // Compared as sets, so the order of history rows is not checked.
    assertEquals(new HashSet<>(Arrays.asList("0:lathe:", "0:chisel:")), new HashSet<>(rows("", null)));
  }
}
