/*
 * Provides one shared, injectable push registration object; checkRegistration writes one verbose
 * log line and does no other work.
 */
package com.dorvavo.magclonerbase.push.google;

import com.dorvavo.magclonerreader.utils.MCLog;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Registers the device for push messages. This build has no push service: it only logs.
 */
@Singleton
public class GooglePushSetup {
  private static final String TAG = "GooglePushSetup";

  @Inject
  public GooglePushSetup() {
  }

  public void checkRegistration() {
    MCLog.v(TAG, "No push service in this build");
  }
}
