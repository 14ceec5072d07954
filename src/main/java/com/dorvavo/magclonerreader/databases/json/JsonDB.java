/*
 * Maps names and folders to files and moves whole texts in and out of them as UTF-8. Texts stored
 * by name go in a "jsondb" folder under the app's files folder, with the key as the file name.
 * Texts stored for a folder go in that folder's issue.bin. Every write replaces the whole file, a
 * missing file reads as null, and I/O failures come out as IllegalStateException.
 */
package com.dorvavo.magclonerreader.databases.json;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Keeps JSON texts in files. A text stored by name lives under the app's files folder; a text
 * stored for a folder lives in that folder's issue.bin.
 */
public class JsonDB {
  static final String FOLDER_FILE = "issue.bin";
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final File mFolder;

  public JsonDB(Context context) {
    mFolder = new File(context.getFilesDir(), "jsondb");
  }

  public void putJson(String key, String json) {
    write(new File(mFolder, key), json);
  }

  @Nullable
  public String getJson(String key) {
    return read(new File(mFolder, key));
  }

  public void deleteJson(String key) {
    // A missing file makes this do nothing.
    new File(mFolder, key).delete();
  }

  public void putJson(File location, String json) {
    write(new File(location, FOLDER_FILE), json);
  }

  /**
   * @param location a folder that a text was stored for, or the issue.bin file in it
   * @throws IllegalStateException when the text is there but can't be read
   */
  @Nullable
  public String getJson(File location) {
    // A folder gets its issue.bin; any other path is read as given.
    return read(location.isDirectory() ? new File(location, FOLDER_FILE) : location);
  }

  private static void write(File file, String json) {
    // Creates the parent folders first, so the first write under a new key or folder needs no
    // setup.
    file.getParentFile().mkdirs();
    try {
      // FileOutputStream truncates the file, so the old text is fully replaced.
      OutputStream out = new FileOutputStream(file);
      try {
        out.write(json.getBytes(UTF8));
      } finally {
        out.close();
      }
    } catch (IOException e) {
      throw new IllegalStateException("Can't write " + file, e);
    }
  }

  @Nullable
  private static String read(File file) {
    // Missing paths, and folders, read as null.
    if (!file.isFile()) {
      return null;
    }
    try {
      InputStream in = new FileInputStream(file);
      try {
        // Sized from the file's length; the loop keeps reading because one read may return fewer
        // bytes.
        byte[] bytes = new byte[(int) file.length()];
        int read = 0;
        while (read < bytes.length) {
          int n = in.read(bytes, read, bytes.length - read);
          if (n < 0) {
            // At an early end of the stream only the bytes read so far are decoded.
            break;
          }
          read += n;
        }
        return new String(bytes, 0, read, UTF8);
      } finally {
        in.close();
      }
    } catch (IOException e) {
      throw new IllegalStateException("Can't read " + file, e);
    }
  }
}
