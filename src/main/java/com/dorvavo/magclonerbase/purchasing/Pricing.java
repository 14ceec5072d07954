/*
 * Keeps store prices in a private SharedPreferences file, so they can be shown without asking the
 * store again. Each price is stored as three entries under one stem: the display string, the
 * amount in micros and the currency code. Issues are keyed by product and subscriptions by numeric
 * id, under different prefixes, so the two never collide.
 */
package com.dorvavo.magclonerbase.purchasing;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import javax.inject.Inject;

/**
 * The store's prices as last seen: issues by their store product, subscriptions by their id.
 */
public class Pricing {
  private static final String PREFERENCES = "pricing";
  private static final String ISSUE = "issue_";
  private static final String SUBSCRIPTION = "sub_";
  private static final String HUMAN = "_human";
  private static final String MICROS = "_micros";
  private static final String CURRENCY = "_currency";

  private final SharedPreferences mPreferences;

  @Inject
  public Pricing(Context context) {
    mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public void addPriceToSharedPrefs(String sku, String price) {
    // Writes only the display string. The micros and currency for that product keep whatever was
    // stored before.
    mPreferences.edit().putString(ISSUE + sku + HUMAN, price).apply();
  }

  public void setIssueData(String sku, String humanPrice, long priceMicros, String currencyCode) {
    put(ISSUE + sku, humanPrice, priceMicros, currencyCode);
  }

  public void setSubscriptionData(int subscriptionId, String humanPrice, long priceMicros, String currencyCode) {
    put(SUBSCRIPTION + subscriptionId, humanPrice, priceMicros, currencyCode);
  }

  /**
   * Example: product "abc" is stored as issue_abc_human, issue_abc_micros and issue_abc_currency,
   * and subscription 7 as sub_7_human, sub_7_micros and sub_7_currency. apply writes to disk in
   * the background, but the new values are readable from this object at once.
   */
  private void put(String key, String humanPrice, long priceMicros, String currencyCode) {
    mPreferences.edit().putString(key + HUMAN, humanPrice).putLong(key + MICROS, priceMicros)
        .putString(key + CURRENCY, currencyCode).apply();
  }

  @Nullable
  public String getIssueHumanPrice(String iapSku) {
    return mPreferences.getString(ISSUE + iapSku + HUMAN, null);
  }

  public long getIssuePriceMicros(String iapSku) {
    // Returns 0 when nothing was stored, just as the string getters return null.
    return mPreferences.getLong(ISSUE + iapSku + MICROS, 0);
  }

  public String getIssueCurrencyLocale(String iapSku) {
    return mPreferences.getString(ISSUE + iapSku + CURRENCY, null);
  }

  @Nullable
  public String getSubscriptionHumanPrice(int subscriptionId) {
    return mPreferences.getString(SUBSCRIPTION + subscriptionId + HUMAN, null);
  }

  public long getSubscriptionPriceMicros(int subscriptionId) {
    return mPreferences.getLong(SUBSCRIPTION + subscriptionId + MICROS, 0);
  }

  public String getSubscriptionCurrencyLocale(int subscriptionId) {
    return mPreferences.getString(SUBSCRIPTION + subscriptionId + CURRENCY, null);
  }
}
