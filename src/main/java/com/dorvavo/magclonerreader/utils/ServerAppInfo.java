/*
 * Holds the most recent HomeLayout handed over by setAppSetupInfo, and answers each feature
 * question from its flag. Without a layout, voucher, restore, purchasing and login default to
 * shown, and the welcome screen defaults to hidden.
 */
package com.dorvavo.magclonerreader.utils;

import com.dorvavo.magclonerreader.datamodel.HomeLayout;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The features that the service allows, taken from the last home layout it sent. Until one has
 * come, the app's features are allowed and the welcome tour is not.
 */
@Singleton
public class ServerAppInfo {
  private HomeLayout mHomeLayout;

  @Inject
  public ServerAppInfo() {
  }

  /**
   * Passing null returns every answer to its default.
   */
  public void setAppSetupInfo(HomeLayout homeLayout) {
    mHomeLayout = homeLayout;
  }

  public boolean showWelcomeScreen() {
    // Its default is the reverse of the others, so the welcome screen never shows before a layout
    // arrives.
    return mHomeLayout != null && mHomeLayout.ShowWelcomeScreen;
  }

  public boolean showVoucher() {
    return mHomeLayout == null || mHomeLayout.ShowVoucher;
  }

  public boolean showRestore() {
    return mHomeLayout == null || mHomeLayout.ShowRestore;
  }

  public boolean showPurchasing() {
    return mHomeLayout == null || mHomeLayout.ShowPurchasing;
  }

  public boolean showLogin() {
    return mHomeLayout == null || mHomeLayout.ShowLogin;
  }
}
