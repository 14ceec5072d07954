/*
 * Stores each issue's custom data as Gson JSON in JsonDB, under a key built from the issue id, and
 * reads it back the same way. putCustomIssue builds the key from IssueId and getCustomIssue builds
 * it from issue.getId(), so these two values must be the same number for a stored issue to be
 * found again.
 */
package com.dorvavo.magclonerreader.server;

import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * The service's custom data of issues, as last fetched, kept on the device.
 */
public class ServerDataCustomBuild {
  /**
   * This prefix starts every key; for example, issue 42 is kept under "custom_issue_42".
   */
  private static final String KEY = "custom_issue_";

  private final JsonDB mJsonDB;

  @Inject
  public ServerDataCustomBuild(JsonDB jsonDB) {
    mJsonDB = jsonDB;
  }

  /**
   * @param refresh unused: the kept data is what the last fetch brought
   * @return the issue's custom data, or null when none has been fetched
   */
  @Nullable
  public CustomIssue getCustomIssue(@Nullable Issue issue, boolean refresh) {
    return issue == null ? null : new Gson().fromJson(mJsonDB.getJson(KEY + issue.getId()), CustomIssue.class);
  }

  public void putCustomIssue(CustomIssue customIssue) {
    mJsonDB.putJson(KEY + customIssue.IssueId, new Gson().toJson(customIssue));
  }
}
