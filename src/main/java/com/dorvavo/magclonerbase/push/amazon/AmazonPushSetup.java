/*
 * Gives Amazon builds a push registration entry point; register writes a single verbose log line
 * under the class tag and sends nothing.
 */
package com.dorvavo.magclonerbase.push.amazon;

import android.content.Context;

import com.dorvavo.magclonerreader.utils.MCLog;

/**
 * Registers the device for the Amazon store's push messages. This build has no push service: it
 * only logs.
 */
public class AmazonPushSetup {
  private static final String TAG = "AmazonPushSetup";

  public AmazonPushSetup(Context context) {
  }

  public void register() {
    MCLog.v(TAG, "No push service in this build");
  }
}
