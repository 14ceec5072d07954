/*
 * One row of the bookmarks list. Its kind is fixed at construction and read back through
 * getViewType, and public fields hold the issue link, issue name and title name.
 */
package com.dorvavo.magclonerreader.datamodel.pocketmags;

/**
 * A row of the bookmarks list: a title's header row, or an issue that has bookmarks.
 */
public class PMBookmarkIssue {
  public static final int VIEW_TYPE_HEADER = 0;
  public static final int VIEW_TYPE_ISSUE = 1;

  public String issueUrl;
  public String issueName;
  public String titleName;
  private final int mViewType;

  /**
   * The constructor takes any int without checking it, so only VIEW_TYPE_HEADER and
   * VIEW_TYPE_ISSUE give a row a meaning.
   */
  public PMBookmarkIssue(int viewType) {
    mViewType = viewType;
  }

  public int getViewType() {
    return mViewType;
  }
}
