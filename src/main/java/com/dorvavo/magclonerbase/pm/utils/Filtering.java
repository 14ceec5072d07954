/*
 * Prunes lists of issues by changing the caller's own list.
 */
package com.dorvavo.magclonerbase.pm.utils;

import com.dorvavo.magclonerreader.datamodel.Issue;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

/**
 * Drops what this build can't show from lists of issues.
 */
public class Filtering {

  @Inject
  public Filtering() {
  }

  /**
   * Removes, in place, the issues that exist only as custom content.
   */
  public void removeCustomOnlyIssues(ArrayList<Issue> issues) {
    // Removing through the iterator avoids the ConcurrentModificationException that a list remove
    // inside a for-each loop would throw. An empty list is left unchanged.
    Iterator<Issue> iterator = issues.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().isCustomOnly()) {
        iterator.remove();
      }
    }
  }
}
