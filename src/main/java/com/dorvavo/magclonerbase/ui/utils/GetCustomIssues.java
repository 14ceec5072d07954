package com.dorvavo.magclonerbase.ui.utils;

import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fetches the custom content of a list of issues.
 */
public class GetCustomIssues {

  @Inject
  public GetCustomIssues() {
  }

  public void start(ArrayList<Issue> issues, OnGetCustomIssues listener) {
  }

  public interface OnGetCustomIssues {
    /**
     * @param customIssues one for each issue asked for, in the same order; null for none
     */
    void onGetCustomIssues(@Nullable ArrayList<CustomIssue> customIssues);
  }
}
