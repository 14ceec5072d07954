/*
 * Builds a page action for a title from its name and an optional link, and marks the start and end
 * of a visit to it. start and stop only write verbose log lines, so both calls should be given the
 * same Action.
 */
package com.dorvavo.magclonerbase.indexing;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.utils.MCLog;

import javax.inject.Inject;

/**
 * Tells the device's search which title store page the user is on. This build has no app
 * indexing service: it logs what it would index.
 */
public class PmAppIndexing {
  private static final String TAG = "PmAppIndexing";

  @Inject
  public PmAppIndexing() {
  }

  /**
   * What the user does on the page: view the title.
   */
  public static class Action {
    final String mName;
    /**
     * May be null, in which case the start log prints "null".
     */
    final Uri mUri;

    Action(String name, @Nullable Uri uri) {
      mName = name;
      mUri = uri;
    }
  }

  /**
   * Reads only the Magazine's name, so the magazine must not be null.
   */
  public Action getTitleStoreAction(Magazine magazine, @Nullable Uri slugUri) {
    return new Action(magazine.getName(), slugUri);
  }

  public void start(Action action) {
    MCLog.v(TAG, "Viewing " + action.mName + " " + action.mUri);
  }

  public void stop(Action action) {
    // Logs only the name, not the link.
    MCLog.v(TAG, "Left " + action.mName);
  }
}
