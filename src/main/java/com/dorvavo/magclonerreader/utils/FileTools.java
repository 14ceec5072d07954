/*
 * Maps issues and custom content to folders under the root given by StorageLocation. Issues go to
 * root/title id/issue id and custom content to root/custom/issue id. Download progress is measured
 * by counting the finished .png files in a folder against the expected total. When storage is
 * unavailable, every path method throws IllegalStateException.
 */
package com.dorvavo.magclonerreader.utils;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Where an issue's files are on the device, and how much of them is there.
 */
@Singleton
public class FileTools {
  private final StorageLocation mStorageLocation;

  @Inject
  public FileTools(StorageLocation storageLocation) {
    mStorageLocation = storageLocation;
  }

  /**
   * @return the share of the issue's pages on the device, in percent
   */
  public int getIssueDownloadPercentage(Issue issue) {
    // Counts the "low" subfolder, the same one FilePathBuilder writes to for FOLDER.LOW.
    return percent(new File(getIssueDirectory(issue), "low"), issue.getNumberOfPages());
  }

  /**
   * @return the share of the custom content's files on the device, in percent
   */
  public int getCustomIssueDownloaded(CustomIssue customIssue) {
    return percent(getCustomIssueDirectory(customIssue), customIssue.NumberOfFiles);
  }

  public boolean isEpubDownloaded(Issue issue) {
    // Checks only that the file exists, not that it is complete.
    return new File(getIssueDirectory(issue), "issue.epub").exists();
  }

  public File getCustomIssueDirectory(CustomIssue customIssue) {
    return new File(storage("custom"), String.valueOf(customIssue.IssueId));
  }

  /**
   * Counts the whole files: a file still being downloaded has another ending.
   */
  private static int percent(File folder, int total) {
    String[] files = folder.list();
    // list() returns null when the folder does not exist yet. A total of zero or less returns 0
    // instead of dividing by zero.
    if (files == null || total <= 0) {
      return 0;
    }
    int whole = 0;
    for (String file : files) {
      if (file.endsWith(".png")) {
        whole++;
      }
    }
    // Integer division rounds down: 7 of 20 pages gives 700 / 20 = 35. The cap keeps stray extra
    // .png files from reporting more than 100.
    return Math.min(100, whole * 100 / total);
  }

  /**
   * @return the issue's folder: &lt;storage&gt;/&lt;title id&gt;/&lt;issue id&gt;
   */
  public File getIssueDirectory(Issue issue) {
    return new File(storage(String.valueOf(issue.getTitleId())), String.valueOf(issue.getId()));
  }

  private File storage(String child) {
    try {
      // Wraps the checked FileNotFoundException in an unchecked one, so callers of the path
      // methods need no try block.
      return new File(mStorageLocation.getIssueStorageLocation(), child);
    } catch (FileNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
