/*
 * Stand-in for the Play store's billing helper (billing services can't be had here). It sells
 * from its catalogue file (stubs/play-catalogue.json), whose prices it answers to every user, and
 * answers unpaid: no owned purchases, every purchase flow ends without payment, unless a test's own
 * call sets otherwise.
 */
package com.dorvavo.magclonerbase.billingutils;

import com.dorvavo.stubs.server.StandInApiServer;
import com.google.gson.JsonObject;

/**
 * A purchase the store made. The signature is the lower-case hex SHA-1 of the original JSON
 * (UTF-8), which is what the stand-in magazine service verifies.
 */
public class Purchase {

  private final String mItemType;
  private final String mOrderId;
  private final String mPackageName;
  private final String mSku;
  private final String mDeveloperPayload;
  private final String mToken;
  private final String mOriginalJson;
  private final String mSignature;

  /**
   * Built from its fields, whereas the sample Purchase parses the store's JSON and signature. The
   * purchase time and state go only into the JSON, with no getters for them.
   */
  Purchase(String itemType, String orderId, String packageName, String sku, long purchaseTime,
      String developerPayload, String token) {
    mItemType = itemType;
    mOrderId = orderId;
    mPackageName = packageName;
    mSku = sku;
    mDeveloperPayload = developerPayload == null ? "" : developerPayload;
    mToken = token;
    JsonObject json = new JsonObject();
    json.addProperty("orderId", orderId);
    json.addProperty("packageName", packageName);
    json.addProperty("productId", sku);
    json.addProperty("purchaseTime", purchaseTime);
    json.addProperty("purchaseState", 0);
    json.addProperty("developerPayload", mDeveloperPayload);
    json.addProperty("purchaseToken", token);
    mOriginalJson = json.toString();
    mSignature = StandInApiServer.sha1Hex(mOriginalJson);
  }

  /** "inapp" or "subs". */
  public String getItemType() { return mItemType; }
  public String getOrderId() { return mOrderId; }
  public String getPackageName() { return mPackageName; }
  public String getSku() { return mSku; }
  /** The extra data given when the purchase flow was launched ("" when none). */
  public String getDeveloperPayload() { return mDeveloperPayload; }
  public String getToken() { return mToken; }
  public String getOriginalJson() { return mOriginalJson; }
  public String getSignature() { return mSignature; }
}
