/*
 * Reads the user's behaviour settings from shared preferences. The first-drawer flag is consumed
 * on its first read.
 */
package com.dorvavo.magclonerbase.mcutils;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's choices about how the app behaves.
 */
@Singleton
public class UserPreferences {
  /**
   * Public so that other code can use the same key the setting is stored under.
   */
  public static final String ANIMATE_SPECIALS = "animate_specials";
  private static final String SEEN_NAVIGATION_DRAWER = "seen_navigation_drawer";

  private final SharedPreferences mPreferences;

  @Inject
  public UserPreferences(SharedPreferences preferences) {
    mPreferences = preferences;
  }

  public boolean shouldAnimateSpecials() {
    // Defaults to true when the user has never set it.
    return mPreferences.getBoolean(ANIMATE_SPECIALS, true);
  }

  /**
   * @return true only the first time the drawer is opened
   */
  public boolean shouldShowNavigationDrawer() {
    // Reading and marking happen in one call: the first call returns true and every later one
    // false, so only the code that acts on it should call it.
    boolean firstTime = !mPreferences.getBoolean(SEEN_NAVIGATION_DRAWER, false);
    mPreferences.edit().putBoolean(SEEN_NAVIGATION_DRAWER, true).apply();
    return firstTime;
  }
}
