/*
 * Answer envelope for a title's issues, with the list, a search flag and a slug URL inside value.
 * getIssuesArray keeps only the issues of one magazine.
 */
package com.dorvavo.magclonerreader.datamodel.v5;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;

import java.util.ArrayList;

/**
 * A title's issues, newest first.
 */
public class GetIssues extends BaseJsonResponse {

  @Nullable
  public IssuesValue value;

  /**
   * @return the issues of the asked-for magazine, or null when the answer holds none
   */
  @Nullable
  public ArrayList<Issue> getIssuesArray(Magazine magazine) {
    // Null means the answer had no list at all; a list with no match gives an empty list instead.
    if (value == null || value.Issues == null) {
      return null;
    }
    ArrayList<Issue> issues = new ArrayList<>();
    for (Issue issue : value.Issues) {
      // Compares title ids. For issues of titles 5, 5 and 7 and a magazine of title 5, the result
      // holds the first two, in the answer's order.
      if (issue.getTitleId() == magazine.getTitleId()) {
        issues.add(issue);
      }
    }
    return issues;
  }

  public static class IssuesValue {
    public ArrayList<Issue> Issues;
    public boolean TitleAllowSearch;
    public String FullSlugURL;

    public Uri getFullSlugURL() {
      return Uri.parse(FullSlugURL);
    }
  }
}
