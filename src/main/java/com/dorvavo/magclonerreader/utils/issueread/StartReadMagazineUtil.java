package com.dorvavo.magclonerreader.utils.issueread;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.datamodel.Issue;

/**
 * Opens an owned issue for reading. A screen must set its callback first.
 */
public class StartReadMagazineUtil {

  private final Context mContext;
  private Callback mCallback;

  public StartReadMagazineUtil(Context context) {
    mContext = context;
  }

  public void setCallback(Callback callback) {
    mCallback = callback;
  }

  /**
   * @throws NullPointerException when no callback has been set
   */
  public void StartReadMagazine(Issue issue, @Nullable Bundle options, String source) {
    StartReadMagazine(issue, options, 0, source);
  }

  /**
   * @param page zero-based page to open at
   * @throws NullPointerException when no callback has been set
   */
  public void StartReadMagazine(Issue issue, @Nullable Bundle options, int page, String source) {
    if (mCallback == null) {
      throw new NullPointerException("No callback set");
    }
  }

  /**
   * The screen that asked for the issue to be read.
   */
  public interface Callback {
    /**
     * The user cancelled before the issue opened.
     */
    void onCancelled();
  }
}
