/*
 * Builds the library's popup menu for one issue and carries out its actions on the device's files.
 * Which items show depends on the percentage FileTools reports. Download starts
 * IssueDownloadService and asks the listener to rebind. Delete asks for confirmation, removes the
 * issue's folder tree and tells the listener to refresh that issue. getDownloadedIssues filters a
 * list by the same percentage.
 */
package com.dorvavo.magclonerbase.ui.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.FileTools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * What the library does with an owned issue.
 */
public class LibraryUtils {
  /**
   * Item ids the click listener tells apart; any id other than ITEM_DOWNLOAD is taken as delete.
   */
  private static final int ITEM_DOWNLOAD = 1;
  private static final int ITEM_DELETE = 2;

  private final FileTools mFileTools;

  @Inject
  public LibraryUtils(FileTools fileTools) {
    mFileTools = fileTools;
  }

  /**
   * "Download" while not all pages are on the device, "Delete download" once any is.
   */
  public PopupMenu getPopupMenu(final Issue issue, View anchor, final OnLibraryUtilsListener listener) {
    final Context context = anchor.getContext();
    int percent = mFileTools.getIssueDownloadPercentage(issue);
    PopupMenu popup = new PopupMenu(context, anchor);
    // At 0 percent only Download shows, at 100 only Delete download, and in between, say at 40,
    // both.
    if (percent < 100) {
      popup.getMenu().add(Menu.NONE, ITEM_DOWNLOAD, Menu.NONE, R.string.library_download);
    }
    if (percent > 0) {
      popup.getMenu().add(Menu.NONE, ITEM_DELETE, Menu.NONE, R.string.library_delete_download);
    }
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ITEM_DOWNLOAD) {
          IssueDownloadService.startDownload(context, issue);
          // Called after startDownload, so the service has been asked to start before the listener
          // binds again.
          listener.reBindToService();
        } else {
          Dialogs.showDeleteIssueDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Only the confirming button deletes; any other button leaves the files as they are.
              if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteIssue(issue, listener);
              }
            }
          });
        }
        // Returning true marks the click as handled.
        return true;
      }
    });
    return popup;
  }

  /**
   * Removes the issue's folder with all its files.
   */
  public void deleteIssue(Issue issue, OnLibraryUtilsListener listener) {
    delete(mFileTools.getIssueDirectory(issue));
    listener.refreshDownload(issue);
  }

  /**
   * Works depth-first, children before their folder, because File.delete removes a folder only
   * once it is empty; a plain file has no children (listFiles gives null) and is deleted directly.
   */
  private static void delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    file.delete();
  }

  /**
   * Reads the device's storage: call it off the main thread.
   *
   * @return the issues with any page on the device
   */
  public ArrayList<Issue> getDownloadedIssues(List<Issue> issues) {
    ArrayList<Issue> downloaded = new ArrayList<>();
    for (Issue issue : issues) {
      // Any page present counts, so a partly downloaded issue is included.
      if (mFileTools.getIssueDownloadPercentage(issue) > 0) {
        downloaded.add(issue);
      }
    }
    return downloaded;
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
