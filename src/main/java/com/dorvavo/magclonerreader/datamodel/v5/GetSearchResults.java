/*
 * Answer envelope listing search hits, each naming the issue, the zero-based page and the matching
 * text.
 */
package com.dorvavo.magclonerreader.datamodel.v5;

import com.dorvavo.magclonerreader.datamodel.Issue;

import java.util.ArrayList;

/**
 * The pages of a title's issues whose text holds a search query.
 */
public class GetSearchResults extends BaseJsonResponse {
  public ArrayList<SearchResult> value;

  public static class SearchResult {
    public Issue Issue;
    /** Zero-based. */
    public int Page;
    public String Text;
  }
}
