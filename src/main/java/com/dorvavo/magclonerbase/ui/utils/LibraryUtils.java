package com.dorvavo.magclonerbase.ui.utils;

import android.view.View;
import android.widget.PopupMenu;

import com.dorvavo.magclonerreader.datamodel.Issue;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * What the library does with an owned issue.
 */
public class LibraryUtils {

  @Inject
  public LibraryUtils() {
  }

  public PopupMenu getPopupMenu(Issue issue, View anchor, OnLibraryUtilsListener listener) {
    return new PopupMenu(anchor.getContext(), anchor);
  }

  public ArrayList<Issue> getDownloadedIssues(ArrayList<Issue> issues) {
    return new ArrayList<>();
  }

  public void deleteIssue(Issue issue, OnLibraryUtilsListener listener) {
  }

  /**
   * Told what to show again after an action on an issue.
   */
  public interface OnLibraryUtilsListener {
    void refresh();

    void refreshDownload(Issue issue);

    void refreshDownload(int issueId);

    void reBindToService();
  }
}
