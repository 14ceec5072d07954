/*
 * Stores bookmarks as JSON texts in JsonDB. Each bookmarked issue has one text under "Bookmarks_"
 * plus its id, and one further text lists the ids. Adding writes the id list when an issue is new,
 * then the issue's entry. Removing rewrites the entry, or deletes it and takes the id out of the
 * list once no bookmark is left. Every read parses the stored text again, so returned lists are
 * new objects, and editing them stores nothing.
 */
package com.dorvavo.magclonerreader.databases;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.datamodel.Bookmark;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the user's bookmarks on the device through JsonDB: one entry for each bookmarked issue
 * (the issue itself, so the list needs no network, and its pages in order), and one entry that
 * lists the bookmarked issues' ids.
 */
public class BookmarkStore {
  private static final String KEY_ISSUES = "BookmarkedIssues";
  /**
   * Prefix of each issue's key: issue 42 is kept under "Bookmarks_42".
   */
  private static final String KEY_ISSUE = "Bookmarks_";

  private final JsonDB mJsonDB;
  private final Gson mGson = new Gson();

  public BookmarkStore(Context context) {
    mJsonDB = new JsonDB(context);
  }

  /**
   * Bookmarks the page; a page bookmarked already stays as it is.
   *
   * @param page zero-based page number
   */
  public void add(Issue issue, int page) {
    Entry entry = getEntry(issue.getId());
    if (entry == null) {
      entry = new Entry();
      ArrayList<Integer> ids = getIssueIds();
      // Ids are appended, which gives getIssues its first-bookmarked order.
      ids.add(issue.getId());
      mJsonDB.putJson(KEY_ISSUES, mGson.toJson(ids));
    }
    // The stored issue is replaced by the one passed in, so the entry holds the latest issue data.
    entry.issue = issue;
    int i = 0;
    // Finds the first bookmark at or after the page, keeping the list sorted. Example: pages [2,
    // 5] and page 4 stop at index 1; 5 is not 4, so 4 goes in there, giving [2, 4, 5]. Page 5
    // stops at the same index and is not added twice.
    while (i < entry.bookmarks.size() && entry.bookmarks.get(i).page < page) {
      i++;
    }
    if (i == entry.bookmarks.size() || entry.bookmarks.get(i).page != page) {
      Bookmark bookmark = new Bookmark();
      bookmark.page = page;
      entry.bookmarks.add(i, bookmark);
    }
    mJsonDB.putJson(KEY_ISSUE + issue.getId(), mGson.toJson(entry));
  }

  /**
   * Removes the page's bookmark; an issue left without bookmarks leaves the list.
   */
  public void remove(int issueId, int page) {
    Entry entry = getEntry(issueId);
    if (entry == null) {
      return;
    }
    // Walks backwards so a removal does not shift the items still to be checked; every bookmark on
    // that page goes.
    for (int i = entry.bookmarks.size() - 1; i >= 0; i--) {
      if (entry.bookmarks.get(i).page == page) {
        entry.bookmarks.remove(i);
      }
    }
    if (entry.bookmarks.isEmpty()) {
      mJsonDB.deleteJson(KEY_ISSUE + issueId);
      ArrayList<Integer> ids = getIssueIds();
      // Boxed so the list's remove(Object) runs, not remove(int), which would treat the id as an
      // index.
      ids.remove(Integer.valueOf(issueId));
      mJsonDB.putJson(KEY_ISSUES, mGson.toJson(ids));
    } else {
      mJsonDB.putJson(KEY_ISSUE + issueId, mGson.toJson(entry));
    }
  }

  /**
   * @return the issues that have bookmarks, in the order they were first bookmarked
   */
  public ArrayList<Issue> getIssues() {
    ArrayList<Issue> issues = new ArrayList<>();
    for (int id : getIssueIds()) {
      Issue issue = getIssue(id);
      // An id whose entry is missing is skipped.
      if (issue != null) {
        issues.add(issue);
      }
    }
    return issues;
  }

  @Nullable
  public Issue getIssue(int issueId) {
    Entry entry = getEntry(issueId);
    return entry == null ? null : entry.issue;
  }

  /**
   * @return the issue's bookmarks by page
   */
  public ArrayList<Bookmark> getBookmarks(int issueId) {
    Entry entry = getEntry(issueId);
    return entry == null ? new ArrayList<Bookmark>() : entry.bookmarks;
  }

  private ArrayList<Integer> getIssueIds() {
    String json = mJsonDB.getJson(KEY_ISSUES);
    // Arrays.asList is fixed-size, so it is copied into an ArrayList that add and remove can
    // change; no stored list gives an empty one.
    return json == null ? new ArrayList<Integer>() : new ArrayList<>(Arrays.asList(mGson.fromJson(json, Integer[].class)));
  }

  @Nullable
  private Entry getEntry(int issueId) {
    String json = mJsonDB.getJson(KEY_ISSUE + issueId);
    return json == null ? null : mGson.fromJson(json, Entry.class);
  }

  private static class Entry {
    Issue issue;
    /**
     * Starts empty, so a new entry can take its first bookmark.
     */
    ArrayList<Bookmark> bookmarks = new ArrayList<>();
  }
}
