/*
 * Keeps the app's settings and remembered flags in the injected SharedPreferences, one key per
 * setting, each written with apply so that the call returns at once and the write reaches disk
 * later. Freshness checks compare a stored write time with the clock against a 15-minute window.
 * The rating card uses a day count in local time, so a remind-me lasts until local midnight.
 */
package com.dorvavo.magclonerreader.preferences;

import android.content.SharedPreferences;

import com.dorvavo.magclonerreader.datamodel.Magazine;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's own settings and what it remembers between runs.
 */
@Singleton
public class MCPreferences {
  /**
   * How long data loaded from the service counts as fresh.
   */
  static final long FRESH_MILLIS = 15 * 60 * 1000;

  private static final String SHOW_HIDDEN_ITEMS = "show_hidden_items";
  /**
   * A prefix with the title id appended, so title 42's time is stored under last_update_42.
   */
  private static final String LAST_UPDATE = "last_update_";
  private static final String LAST_TITLE_UPDATE = "last_title_update";
  private static final String SEEN_WELCOME_TOUR = "seen_welcome_tour";
  private static final String HAS_RESTORED = "has_restored";
  private static final String SEEN_AMAZON_MIGRATION = "seen_amazon_migration";
  private static final String RATING_REMIND_ME = "rating_remind_me_day";
  private static final String RATING_DISMISSED = "rating_dismissed";

  private final SharedPreferences mPreferences;

  @Inject
  public MCPreferences(SharedPreferences preferences) {
    mPreferences = preferences;
  }

  public boolean showHiddenItems() {
    return mPreferences.getBoolean(SHOW_HIDDEN_ITEMS, false);
  }

  public void setShowHiddenItems(boolean show) {
    mPreferences.edit().putBoolean(SHOW_HIDDEN_ITEMS, show).apply();
  }

  /**
   * Reads the time that setLastUpdate stored for the same title id.
   */
  public boolean isTitleDataFresh(Magazine magazine) {
    return isFresh(LAST_UPDATE + magazine.getTitleId());
  }

  public void setLastUpdate(int titleId) {
    // apply writes asynchronously, but reads through the same SharedPreferences see the new value
    // at once.
    mPreferences.edit().putLong(LAST_UPDATE + titleId, System.currentTimeMillis()).apply();
  }

  public boolean isAllTitleDataFresh() {
    return isFresh(LAST_TITLE_UPDATE);
  }

  public void setLastTitleUpdate() {
    mPreferences.edit().putLong(LAST_TITLE_UPDATE, System.currentTimeMillis()).apply();
  }

  private boolean isFresh(String key) {
    // A missing key reads as 0, so data never loaded is never fresh. A time saved 10 minutes ago
    // gives 600000 < 900000 and counts as fresh; at 15 minutes it turns stale.
    return System.currentTimeMillis() - mPreferences.getLong(key, 0) < FRESH_MILLIS;
  }

  public boolean seenWelcomeTour() {
    return mPreferences.getBoolean(SEEN_WELCOME_TOUR, false);
  }

  public void setSeenWelcomeTour() {
    mPreferences.edit().putBoolean(SEEN_WELCOME_TOUR, true).apply();
  }

  public boolean hasRestoredPurchases() {
    return mPreferences.getBoolean(HAS_RESTORED, false);
  }

  /**
   * Takes a flag, so it can also clear the restored state.
   */
  public void setHasRestored(boolean hasRestored) {
    mPreferences.edit().putBoolean(HAS_RESTORED, hasRestored).apply();
  }

  public boolean seenAmazonMigration() {
    return mPreferences.getBoolean(SEEN_AMAZON_MIGRATION, false);
  }

  public void setSeenAmazonMigration() {
    mPreferences.edit().putBoolean(SEEN_AMAZON_MIGRATION, true).apply();
  }

  /**
   * @return true once the user has dismissed the rating card, and on the day they asked to be
   * reminded
   */
  public boolean isRatingCardDone() {
    // The default of -1 never equals a real day, so with no remind-me stored only the dismissed
    // flag counts. A remind-me pressed today hides the card for today only.
    return mPreferences.getLong(RATING_REMIND_ME, -1) == today() || mPreferences.getBoolean(RATING_DISMISSED, false);
  }

  public void setHasPressedRatingRemindMe() {
    mPreferences.edit().putLong(RATING_REMIND_ME, today()).apply();
  }

  /**
   * @return the days from 1970 to today, in the device's time zone
   */
  private static long today() {
    long now = System.currentTimeMillis();
    // Adding the offset moves the day boundary to local midnight. At 23:30 UTC in a zone one hour
    // ahead, this counts the next day.
    return TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
  }

  public void setDismissedRatingPopup() {
    // Permanent: nothing here clears the flag.
    mPreferences.edit().putBoolean(RATING_DISMISSED, true).apply();
  }
}
