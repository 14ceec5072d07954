/*
 * Answers questions about the build from its boolean and string resources, read from the Context
 * on each call. Only the server URL can come from the default shared preferences, under
 * KEY_SERVER_URL, with the resource as the fallback. getStandaloneMagazine combines the guid, app
 * name and title id resources into a Magazine whose other fields are empty strings.
 */
package com.dorvavo.magclonerreader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.preference.PreferenceManager;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.Magazine;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What this build of the app is: its flavour flags and its own magazine, all from resources.
 */
@Singleton
public class AppInfo {
  /**
   * When this preference key holds a value, that value replaces the server_url resource in
   * getServerUrl.
   */
  public static final String KEY_SERVER_URL = "server_url";

  private final Context mContext;

  @Inject
  public AppInfo(Context context) {
    mContext = context;
  }

  public boolean isPocketmagsApp() {
    return mContext.getResources().getBoolean(R.bool.is_store_app);
  }

  public boolean isProofingApp() {
    return mContext.getResources().getBoolean(R.bool.is_proofing_app);
  }

  public boolean isAmazon() {
    return mContext.getResources().getBoolean(R.bool.is_amazon);
  }

  public boolean isSubscriptionOnly() {
    return mContext.getResources().getBoolean(R.bool.is_subscription_only);
  }

  public boolean isClientMultiTitleApp() {
    return mContext.getResources().getBoolean(R.bool.is_client_multi_title_app);
  }

  public boolean needsRestore() {
    return mContext.getResources().getBoolean(R.bool.needs_restore);
  }

  /**
   * The setting that points the app at the service may be overridden in the app's preferences.
   *
   * @return the service's base URL, ending with "/"
   */
  public String getServerUrl() {
    // The preference is read on every call, so a changed value applies to the next request built.
    return PreferenceManager.getDefaultSharedPreferences(mContext)
        .getString(KEY_SERVER_URL, mContext.getString(R.string.server_url));
  }

  /**
   * @return the Play store's public key of this app, which signs its purchases
   */
  public String getBillingKey() {
    return mContext.getString(R.string.billing_key);
  }

  /**
   * Opens the app's page in the store it came from.
   *
   * @param referrer told to the store where the user came from, or null
   */
  public Intent getAppStoreIntent(String packageName, @Nullable String referrer) {
    String uri = isAmazon() ? "amzn://apps/android?p=" + packageName : "market://details?id=" + packageName;
    return new Intent(Intent.ACTION_VIEW, Uri.parse(referrer == null ? uri : uri + "&referrer=" + referrer));
  }

  public int getTitleId() {
    // The title_id resource must hold a decimal integer; otherwise Integer.valueOf throws a
    // NumberFormatException.
    return Integer.valueOf(mContext.getString(R.string.title_id));
  }

  /**
   * The single magazine that a branded build sells.
   */
  public Magazine getStandaloneMagazine() {
    return new Magazine(mContext.getString(R.string.guid), mContext.getString(R.string.app_name), "", "",
        getTitleId(), "", "", "", "", "");
  }
}
