/*
 * Stores, per title, the set of special-issue ids the user has already been shown. The count of
 * new specials is the number of ids not yet in that set.
 */
package com.dorvavo.magclonerbase.databases;

import android.content.SharedPreferences;

import com.dorvavo.magclonerreader.datamodel.Issue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Remembers which special issues the user has seen, per title.
 */
public class SpecialIssues {
  /**
   * The title id is appended to this prefix. An app of one title passes "", so it uses the bare
   * prefix as its key.
   */
  private static final String SEEN_SPECIALS = "seen_specials_";

  private final SharedPreferences mPreferences;

  @Inject
  public SpecialIssues(SharedPreferences preferences) {
    mPreferences = preferences;
  }

  /**
   * Counts the specials that are new since the user last saw the list, and marks all as seen.
   *
   * @param titleId the title's id in an app of many titles, "" in an app of one
   */
  public int getNumberOfNewSpecials(ArrayList<Issue> specials, String titleId) {
    // The stored set is copied before changes, because a set returned by getStringSet must not be
    // modified. The copy is also a different object, so putStringSet saves it.
    Set<String> seen = new HashSet<>(mPreferences.getStringSet(SEEN_SPECIALS + titleId, new HashSet<String>()));
    int newSpecials = 0;
    for (Issue special : specials) {
      // add returns true only for an id not yet in the set. With seen {1, 2} and specials 2, 3, 3
      // the count is 1, and the repeated 3 is counted once.
      if (seen.add(String.valueOf(special.getId()))) {
        newSpecials++;
      }
    }
    // Every listed id is marked seen, so the next call with the same list returns 0. An empty list
    // returns 0 and rewrites the set unchanged.
    mPreferences.edit().putStringSet(SEEN_SPECIALS + titleId, seen).apply();
    return newSpecials;
  }
}
