/*
 * Plain fields that Gson fills by the service's key names; the colour getters parse the stored
 * text on every call.
 */
package com.dorvavo.magclonerreader.datamodel;

import android.graphics.Color;
import android.support.annotation.ColorInt;

/**
 * How a title's store page looks and which of the app's features the service allows for it.
 */
public class HomeLayout {
  public String AppLogoURL;
  public String TitleColour;
  public String ButtonColour;
  public boolean ForceAPILogin;
  public boolean HasActiveApiSubscription;
  public boolean AmazonNewsstandMigration;
  public boolean ShowWelcomeScreen;
  public boolean ShowVoucher;
  public boolean ShowRestore;
  public boolean ShowPurchasing;
  public boolean ShowLogin;

  public boolean isForceAPILogin() {
    return ForceAPILogin;
  }

  public boolean hasActiveApiSubscription() {
    return HasActiveApiSubscription;
  }

  @ColorInt
  public int getTitleColour() {
    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
    // IllegalArgumentException on text it cannot parse.
    return Color.parseColor(TitleColour);
  }

  @ColorInt
  public int getButtonColour() {
    return Color.parseColor(ButtonColour);
  }

  public boolean isAmazonNewsstandMigration() {
    return AmazonNewsstandMigration;
  }
}
