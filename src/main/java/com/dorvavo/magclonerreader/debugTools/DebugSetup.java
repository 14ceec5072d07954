/*
 * Debug switches that would force screens on; both return false unconditionally.
 */
package com.dorvavo.magclonerreader.debugTools;

/**
 * Switches that force screens on for debugging. All are off in a release build.
 */
public class DebugSetup {

  public static boolean displayWelcomeScreen() {
    return false;
  }

  public static boolean showAmazonMigration() {
    return false;
  }
}
