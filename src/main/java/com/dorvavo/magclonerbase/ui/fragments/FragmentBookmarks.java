/*
 * Runs in two modes picked by the fragment arguments: without them it lists the bookmarked issues,
 * and with an issue id it shows that issue's bookmarked pages in a grid. A row click in the list
 * adds a new instance in pages mode to this fragment's child manager. Removing a bookmark from a
 * page's menu updates the store and the grid, then asks the parent list to reload. A page click
 * opens the reader at that page.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseFragment;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.BookmarksAdapter;
import com.dorvavo.magclonerbase.adapters.PMBookmarksAdapter;
import com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled;
import com.dorvavo.magclonerreader.databases.BookmarkStore;
import com.dorvavo.magclonerreader.datamodel.Bookmark;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.pocketmags.PMBookmarkIssue;
import com.dorvavo.magclonerreader.utils.MCLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The bookmarks screen: the issues that have bookmarks, under a header per title. Choosing one
 * shows its bookmarked pages in a child of this screen (one with an issue id argument), which
 * Back takes away again.
 */
public class FragmentBookmarks extends BaseFragment implements OnPopupMenuCalled {
  private static final String TAG = "FragmentBookmarks";
  /**
   * Whether this key is present in the arguments decides the mode; the issues list itself is
   * created without arguments.
   */
  private static final String ARG_ISSUE_ID = "issueId";

  /**
   * The store is built again in every onCreateView, and the list and the pages both use it.
   */
  private BookmarkStore mBookmarkStore;
  private ListView mIssuesList;
  /**
   * The sorted list, whose indexes match the rows one to one, so a click position maps straight
   * back to its issue.
   */
  private ArrayList<Issue> mIssues;
  private Issue mIssue;
  private ArrayList<Bookmark> mBookmarks;
  private BookmarksAdapter mPagesAdapter;

  @Override
  public void onInject() {
    ((BaseApplication) getActivity().getApplication()).getAppComponent()
        .plusActivityComponent(new ActivityModule(getActivity())).inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mBookmarkStore = new BookmarkStore(getActivity());
    // getInt returns 0 if the bundle has arguments but no issue id, so pages mode then asks the
    // store for issue 0.
    if (getArguments() != null) {
      return createPages(inflater, container, getArguments().getInt(ARG_ISSUE_ID));
    }
    View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
    mIssuesList = (ListView) view.findViewById(R.id.bookmarks_issues);
    mIssuesList.setEmptyView(view.findViewById(R.id.bookmarks_empty));
    mIssuesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // This relies on showIssues making exactly one row per issue, in mIssues order.
        showPages(mIssues.get(position));
      }
    });
    showIssues();
    return view;
  }

  /**
   * Lists the issues that have bookmarks by title; the first issue of a title has its header.
   */
  void showIssues() {
    mIssues = mBookmarkStore.getIssues();
    Collections.sort(mIssues, new Comparator<Issue>() {
      @Override
      public int compare(Issue a, Issue b) {
        // Comparing instead of subtracting avoids int overflow on large ids, and Collections.sort
        // is stable, so issues of one title keep the store's order. For title ids 3, 1, 3, the
        // order becomes 1, 3, 3.
        return a.getTitleId() < b.getTitleId() ? -1 : (a.getTitleId() == b.getTitleId() ? 0 : 1);
      }
    });
    ArrayList<PMBookmarkIssue> rows = new ArrayList<>();
    for (int i = 0; i < mIssues.size(); i++) {
      Issue issue = mIssues.get(i);
      // On the sorted ids 1, 3, 3, the flags come out true, true, false: a title's first issue
      // gets a header row and the later ones plain issue rows.
      boolean first = i == 0 || mIssues.get(i - 1).getTitleId() != issue.getTitleId();
      PMBookmarkIssue row = new PMBookmarkIssue(first ? PMBookmarkIssue.VIEW_TYPE_HEADER : PMBookmarkIssue.VIEW_TYPE_ISSUE);
      // The regular expression only removes a trailing "_low.png", so "cover_low.png" becomes
      // "cover", and a URL without that ending is kept whole.
      row.issueUrl = issue.getLowCoverUrl().replaceFirst("_low\\.png$", "");
      row.issueName = issue.getName();
      row.titleName = issue.getTitleName();
      rows.add(row);
    }
    mIssuesList.setAdapter(new PMBookmarksAdapter(getActivity(), rows, true));
  }

  private void showPages(Issue issue) {
    MCLog.v(TAG, "Showing the bookmarks of issue " + issue.getId());
    Bundle args = new Bundle();
    args.putInt(ARG_ISSUE_ID, issue.getId());
    FragmentBookmarks pages = new FragmentBookmarks();
    pages.setArguments(args);
    // As the activity's primary navigation fragment, this screen's own back stack is popped first.
    getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commitNow();
    // Adding to the back stack is what lets Back remove the pages grid and leave the list
    // underneath.
    getChildFragmentManager().beginTransaction().add(R.id.bookmarks_pages_frame, pages).addToBackStack(null).commit();
  }

  private View createPages(LayoutInflater inflater, ViewGroup container, int issueId) {
    GridView grid = (GridView) inflater.inflate(R.layout.fragment_bookmark_pages, container, false);
    // mIssue and mBookmarks are set only in pages mode, and both the click handler and the popup
    // menu index into them.
    mIssue = mBookmarkStore.getIssue(issueId);
    mBookmarks = mBookmarkStore.getBookmarks(issueId);
    mPagesAdapter = new BookmarksAdapter(getActivity(), mBookmarks, mIssue, this);
    grid.setAdapter(mPagesAdapter);
    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The callback is set again on every click because the reader helper is shared, and this
        // instance must receive its result.
        mStartReadMagazineUtil.setCallback(FragmentBookmarks.this);
        // The bookmark's page is passed as the start page, so the reader opens where the bookmark
        // is.
        mStartReadMagazineUtil.StartReadMagazine(mIssue, null, mBookmarks.get(position).page, TAG);
      }
    });
    return grid;
  }

  /**
   * A page's menu: its one choice removes the bookmark.
   */
  @Override
  public void showPopupMenu(View v, final int position) {
    PopupMenu popup = new PopupMenu(getActivity(), v);
    popup.getMenu().add(R.string.bookmarks_remove);
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        // The list entry is removed first and its page is used to delete the stored bookmark, so
        // the list, the store and the grid agree; position is the adapter's index at the time the
        // menu opened.
        mBookmarkStore.remove(mIssue.getId(), mBookmarks.remove(position).page);
        mPagesAdapter.notifyDataSetChanged();
        // Only a pages instance has a FragmentBookmarks parent, and the parent reloads its issues
        // from the store so its list shows the removal.
        if (getParentFragment() instanceof FragmentBookmarks) {
          ((FragmentBookmarks) getParentFragment()).showIssues();
        }
        return true;
      }
    });
    popup.show();
  }

  /**
   * The pages grid only uses the menu by position, so the issue and magazine overloads do nothing
   * here.
   */
  @Override
  public void showPopupMenu(View v, Issue issue) {
  }

  @Override
  public void showPopupMenu(View v, Magazine magazine) {
  }
}
