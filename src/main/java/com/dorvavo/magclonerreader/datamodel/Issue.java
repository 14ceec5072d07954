/*
 * Holds one issue as Gson reads it from the service, with fields named after the service's keys.
 * Its identity is the Id alone: equals and hashCode use only that. Lists and sets therefore treat
 * two copies of an issue as the same even when prices or ownership differ. The store's price
 * fields can be set after parsing. A parcel carries the whole object as JSON, so those values go
 * with it.
 */
package com.dorvavo.magclonerreader.datamodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;


/**
 * One issue of a title, as the service answers it. The store price fields are replaced by the
 * store's own prices once they are known. Two issues are equal when their ids are.
 */
public class Issue implements Parcelable {

  private int Id;
  private int TitleId;
  private String TitleGuid;
  private String TitleName;
  private String Name;
  private String IssueSynopsis;
  private boolean IsOwned;
  private boolean IsFree;
  private boolean IsSpecial;
  private boolean IsCustom;
  private boolean IsCustomOnly;
  private boolean HasEPub;
  private String AndroidInAppPurchaseString;
  private String AmazonSku;
  private int PricingTier;
  private String HumanPrice;
  private long PriceAmountMicros;
  private String CurrencyLocale;
  private String ContentSubCategoryName;
  private int ContentSubCategoryOrder;
  private String LowCoverUrl;
  private String MidCoverUrl;
  private String PagesUrl;
  private int NumberOfPages;

  public int getId() {
    return Id;
  }

  public int getTitleId() {
    return TitleId;
  }

  public String getTitleGuid() {
    return TitleGuid;
  }

  @Nullable
  public String getTitleName() {
    return TitleName;
  }

  public String getName() {
    return Name;
  }

  public String getIssueSynopsis() {
    // Never null: a missing synopsis reads as an empty string.
    return IssueSynopsis == null ? "" : IssueSynopsis;
  }

  public boolean isOwned() {
    return IsOwned;
  }

  public boolean isFree() {
    return IsFree;
  }

  public boolean isSpecial() {
    return IsSpecial;
  }

  public boolean isCustom() {
    return IsCustom;
  }

  public boolean isCustomOnly() {
    return IsCustomOnly;
  }

  public boolean getHasEPub() {
    return HasEPub;
  }

  public String getAndroidInAppPurchaseString() {
    return AndroidInAppPurchaseString;
  }

  @Nullable
  public String getAmazonSku() {
    return AmazonSku;
  }

  public int getPricingTier() {
    return PricingTier;
  }

  /**
   * @return the price to show, or null while the store has given none
   */
  @Nullable
  public String getHumanPrice() {
    return HumanPrice;
  }

  public void setHumanPrice(String humanPrice) {
    HumanPrice = humanPrice;
  }

  public long getPriceAmountMicros() {
    return PriceAmountMicros;
  }

  public void setPriceMicros(long priceMicros) {
    PriceAmountMicros = priceMicros;
  }

  public void setCurrencyLocale(String currencyLocale) {
    CurrencyLocale = currencyLocale;
  }

  public String getContentSubCategoryName() {
    // A missing name reads as an empty string.
    return ContentSubCategoryName == null ? "" : ContentSubCategoryName;
  }

  public int getContentSubCategoryOrder() {
    return ContentSubCategoryOrder;
  }

  public String getLowCoverUrl() {
    return LowCoverUrl;
  }

  public String getMidCoverUrl() {
    return MidCoverUrl;
  }

  /**
   * @param page zero-based page number
   */
  public String getLowPageUrl(int page) {
    // The page number and ".png" are appended with no separator, so PagesUrl has to end in one:
    // ".../pages/" and page 3 give ".../pages/3.png".
    return PagesUrl + page + ".png";
  }

  public int getNumberOfPages() {
    return NumberOfPages;
  }

  @Override
  public boolean equals(Object o) {
    // Objects of any other type, and null, compare unequal.
    return o instanceof Issue && ((Issue) o).Id == Id;
  }

  @Override
  public int hashCode() {
    // The id itself is the hash, matching equals.
    return Id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Every field, including prices set after parsing, goes in as one JSON string.
    GsonCreator.write(this, dest);
  }

  public static final Creator<Issue> CREATOR = new GsonCreator<>(Issue.class);
}
