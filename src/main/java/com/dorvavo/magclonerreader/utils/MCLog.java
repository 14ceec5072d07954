/*
 * Thin static wrappers that pass the tag and message unchanged to android.util.Log at the verbose,
 * info, error and wtf levels.
 */
package com.dorvavo.magclonerreader.utils;

import android.util.Log;

/**
 * The app's logger. Every message goes to android.util.Log under the caller's tag.
 */
public class MCLog {

  public static void v(String tag, String msg) {
    Log.v(tag, msg);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }

  public static void wtf(String tag, String msg) {
    Log.wtf(tag, msg);
  }
}
