/*
 * Stand-in for the Play store's billing helper (billing services can't be had here). It sells
 * from its catalogue file (stubs/play-catalogue.json), whose prices it answers to every user, and
 * answers unpaid: no owned purchases, every purchase flow ends without payment, unless a test's own
 * call sets otherwise.
 */
package com.dorvavo.magclonerbase.billingutils;

/** The store's price for one SKU. */
public class SkuDetails {

  private final String mSku;
  private final String mPrice;
  private final long mPriceAmountMicros;
  private final String mPriceCurrencyCode;

  SkuDetails(String sku, String price, long priceAmountMicros, String priceCurrencyCode) {
    mSku = sku;
    mPrice = price;
    mPriceAmountMicros = priceAmountMicros;
    mPriceCurrencyCode = priceCurrencyCode;
  }

  public String getSku() { return mSku; }
  /** The price as shown to the user, e.g. "£4.99". */
  public String getPrice() { return mPrice; }
  /** The price in millionths of the currency unit, e.g. 4990000. */
  public long getPriceAmountMicros() { return mPriceAmountMicros; }
  /** ISO 4217 code, e.g. "GBP". */
  public String getPriceCurrencyCode() { return mPriceCurrencyCode; }
}
