/*
 * Hosts a title search. onCreate injects AppRequests, wires the SearchView, starts fetching the
 * publisher's titles and, on a fresh start, runs the query from the intent. Each search records
 * the query through PmSearchTitleUtil and swaps in a new FragmentSearchIssue. Typing rebuilds the
 * suggestion cursor from the history and mTitles. mTitles stays null until the publisher request
 * answers, so suggestions built before then are made without it. onDestroy sets the adapter's
 * cursor to null so the adapter drops its last cursor.
 */
package com.dorvavo.magclonerreader.search;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Response;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.pm.search.PmSearchTitleUtil;
import com.dorvavo.magclonerbase.pm.search.SearchSuggestionsAdapter;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetPublisherTitles;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Searches the pages of a title's issues. Every submitted query goes into the search history; the
 * search view suggests past searches and the publisher's titles, a chosen title opening its store
 * page. The chosen result comes back as RESULT_CHOSEN with the extras "issue" and "page".
 */
public class ActivitySearchTitle extends BaseActivity {
  /**
   * The request code that showSearch passes to startActivityForResult; callers can match it
   * together with RESULT_CHOSEN.
   */
  public static final int REQUEST_CODE = 5002;
  public static final int RESULT_CHOSEN = 5001;

  @Inject AppRequests mAppRequests;

  private Magazine mMagazine;
  private PmSearchTitleUtil mSearchTitleUtil;
  private ArrayList<Magazine> mTitles;
  private SearchView mSearchView;
  private SearchSuggestionsAdapter mSuggestionsAdapter;

  /**
   * Starting from a fragment sends the result back to that fragment's onActivityResult.
   */
  public static void showSearch(Fragment fragment, String query, Magazine magazine) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), ActivitySearchTitle.class)
        .putExtra("query", query).putExtra("magazine", magazine), REQUEST_CODE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BaseApplication) getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(this)).inject(this);
    setContentView(R.layout.activity_search_title);
    initUi();
    // The magazine must be read before the first search below, because search() hands it to the
    // fragment.
    mMagazine = getIntent().getParcelableExtra("magazine");
    mSearchTitleUtil = new PmSearchTitleUtil(PreferenceManager.getDefaultSharedPreferences(this));
    mSuggestionsAdapter = new SearchSuggestionsAdapter(this, null, 0);
    mSearchView = (SearchView) findViewById(R.id.search_title_view);
    mSearchView.setSuggestionsAdapter(mSuggestionsAdapter);
    mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        search(query);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String text) {
        showSuggestions(text);
        return true;
      }
    });
    mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
      @Override
      public boolean onSuggestionSelect(int position) {
        return false;
      }

      @Override
      public boolean onSuggestionClick(int position) {
        // The row is read from the adapter's current cursor at the clicked position. A history row
        // submits its text again as a query; any other row opens ActivityPmHome for the matching
        // entry in mTitles.
        Cursor cursor = mSuggestionsAdapter.getCursor();
        cursor.moveToPosition(position);
        if (mSuggestionsAdapter.getType(cursor) == PmSearchTitleUtil.TYPE_HISTORY) {
          // Passing true submits the query, which runs onQueryTextSubmit and so search().
          mSearchView.setQuery(mSuggestionsAdapter.getTitleName(cursor), true);
        } else {
          // A title's row id is its place in mTitles, which getCursor sorted.
          startActivity(ActivityPmHome.getIntent(ActivitySearchTitle.this,
              mTitles.get(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)))));
        }
        return true;
      }
    });
    // The titles arrive asynchronously. A response whose value is null leaves mTitles as it was.
    mAppRequests.getMoreFromPublisher(getString(R.string.guid), new Response.Listener<GetPublisherTitles>() {
      @Override
      public void onResponse(GetPublisherTitles response) {
        if (response.value != null) {
          mTitles = response.value.PublisherTitlesInfo;
        }
      }
    }, null);
    // Runs only on a fresh start. After recreation the fragment manager restores the earlier
    // FragmentSearchIssue, so searching again would record the query again and reload the results.
    if (savedInstanceState == null) {
      String query = getIntent().getStringExtra("query");
      mSearchView.setQuery(query, false);
      search(query);
    }
  }

  private void showSuggestions(String text) {
    mSuggestionsAdapter.changeCursor(mSearchTitleUtil.getCursor(text, mTitles));
  }

  /**
   * History receives the query as typed, but the fragment gets the trimmed form; for example, "
   * cats " reaches history unchanged and is searched as "cats".
   */
  private void search(String query) {
    mSearchTitleUtil.addSearchTextToHistory(query);
    mSearchView.clearFocus();
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.search_title_container, FragmentSearchIssue.newInstance(mMagazine, query.trim())).commit();
  }

  @Override
  protected void onDestroy() {
    mSuggestionsAdapter.changeCursor(null);
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_title_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_clear_history) {
      mSearchTitleUtil.clearSearchHistory();
      // Rebuilds the suggestions for the current text so the cleared history rows disappear at
      // once.
      showSuggestions(mSearchView.getQuery().toString());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
