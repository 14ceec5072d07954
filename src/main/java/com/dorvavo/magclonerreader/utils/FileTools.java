package com.dorvavo.magclonerreader.utils;

import com.dorvavo.magclonerreader.datamodel.Issue;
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
   * @return the issue's folder: &lt;storage&gt;/&lt;title id&gt;/&lt;issue id&gt;
   */
  public File getIssueDirectory(Issue issue) {
    try {
      return new File(new File(mStorageLocation.getIssueStorageLocation(), String.valueOf(issue.getTitleId())),
          String.valueOf(issue.getId()));
    } catch (FileNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
