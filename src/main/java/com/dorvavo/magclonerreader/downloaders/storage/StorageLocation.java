/*
 * Gives the app's folders for downloaded issues and for temporary share files, both inside the
 * app's private storage.
 */
package com.dorvavo.magclonerreader.downloaders.storage;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Where the app keeps downloaded issues and temporary files.
 */
@Singleton
public class StorageLocation {
  private final Context mContext;

  @Inject
  public StorageLocation(Context context) {
    mContext = context;
  }

  /**
   * @return the folder that holds a folder per title, each holding a folder per issue
   */
  public File getIssueStorageLocation() throws FileNotFoundException {
    // The folder is made on first use under getFilesDir. A failed mkdirs surfaces as
    // FileNotFoundException, which callers must handle.
    File folder = new File(mContext.getFilesDir(), "issues");
    if (!folder.isDirectory() && !folder.mkdirs()) {
      throw new FileNotFoundException("Can't make " + folder);
    }
    return folder;
  }

  public File getShareTempFileLocation() {
    // Returns the cache folder, which the system may clear, so files here cannot be relied on
    // across runs.
    return mContext.getCacheDir();
  }
}
