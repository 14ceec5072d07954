/*
 * Asks the service for the custom content of each custom issue in a list, stores every piece that
 * arrives, and gives the listener one slot for each issue in the list's order. A shared counter
 * controls when that answer comes. It starts at one and rises by one for each request sent. It
 * falls by one for each reply, each error and the single runnable posted to the main thread at the
 * end, and the listener fires once, when it reaches zero.
 */
package com.dorvavo.magclonerbase.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.datamodel.custombuild.GetCustomIssue;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.server.ServerDataCustomBuild;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fetches the custom content of a list of issues from the service, and keeps it on the device.
 */
public class GetCustomIssues {
  private final ReaderRequests mReaderRequests;
  private final ServerDataCustomBuild mServerDataCustomBuild;

  @Inject
  public GetCustomIssues(ReaderRequests readerRequests, ServerDataCustomBuild serverDataCustomBuild) {
    mReaderRequests = readerRequests;
    mServerDataCustomBuild = serverDataCustomBuild;
  }

  /**
   * Answers on the main thread once every custom issue of the list has been asked for.
   */
  public void start(ArrayList<Issue> issues, final OnGetCustomIssues listener) {
    final ArrayList<CustomIssue> customIssues = new ArrayList<>();
    // A one-element array so the anonymous classes can change it; starting at one keeps replies
    // that come while the loop still runs from reaching zero early.
    final int[] pending = {1};
    final Runnable answer = new Runnable() {
      @Override
      public void run() {
        // Only the call that brings the count to zero answers. Example: three issues of which the
        // first and third are custom give 1 + 2 = 3, and two replies plus the posted runnable
        // bring it to 0.
        if (--pending[0] == 0) {
          listener.onGetCustomIssues(customIssues);
        }
      }
    };
    for (int i = 0; i < issues.size(); i++) {
      // Every issue gets a slot, so a non-custom issue, a failed request or an unsuccessful answer
      // leaves null at that index.
      customIssues.add(null);
      if (issues.get(i).isCustom()) {
        final int index = i;
        pending[0]++;
        mReaderRequests.getCustomIssue(issues.get(i).getId(), new Response.Listener<GetCustomIssue>() {
          @Override
          public void onResponse(GetCustomIssue response) {
            if (response.success && response.value != null) {
              mServerDataCustomBuild.putCustomIssue(response.value);
              customIssues.set(index, response.value);
            }
            answer.run();
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            answer.run();
          }
        });
      }
    }
    // The last decrement; with no custom issues it alone takes the count from one to zero, and the
    // listener gets a list of nulls, or an empty list for empty input.
    new Handler(Looper.getMainLooper()).post(answer);
  }

  public interface OnGetCustomIssues {
    /**
     * @param customIssues one for each issue asked for, in the same order; null for none
     */
    void onGetCustomIssues(@Nullable ArrayList<CustomIssue> customIssues);
  }
}
