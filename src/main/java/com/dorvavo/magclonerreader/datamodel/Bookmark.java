package com.dorvavo.magclonerreader.datamodel;

/**
 * A bookmarked page of an issue.
 */
public class Bookmark {
  /**
   * Zero-based page number.
   */
  public int page;
}
