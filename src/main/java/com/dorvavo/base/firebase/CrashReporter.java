/*
 * Writes a message and a throwable to Android's error log under one fixed tag.
 */
package com.dorvavo.base.firebase;

import android.util.Log;

/**
 * Reports errors that the app survives. This build has no crash-reporting service: they go to
 * the log.
 */
public class CrashReporter {
  private static final String TAG = "CrashReporter";

  /**
   * The method is static, so callers need no injection to use it.
   */
  public static void log(String message, Throwable t) {
    Log.e(TAG, message, t);
  }
}
