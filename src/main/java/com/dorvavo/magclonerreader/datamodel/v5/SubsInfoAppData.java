/*
 * One subscription offer of a title, parcelled through GsonCreator so that its private fields
 * travel between components. The price fields start with the service's values and are overwritten
 * through setHumanPrice, setPriceMicros and setCurrencyLocale. getNumberOfIssues turns the length
 * in months into a count of issues.
 */
package com.dorvavo.magclonerreader.datamodel.v5;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerreader.datamodel.GsonCreator;


/**
 * One subscription offer of a title. The store price fields are replaced by the store's own prices
 * once they are known.
 */
public class SubsInfoAppData implements Parcelable {

  private int SubscriptionId;
  private String Name;
  private String InAppPurchaseString;
  private boolean IsAutorenewable;
  private String HumanPrice;
  private long PriceAmountMicros;
  private String CurrencyLocale;
  private int LengthMonths;
  private int FreeTrialLength;

  public int getSubscriptionId() {
    return SubscriptionId;
  }

  public String getName() {
    return Name;
  }

  /**
   * May be null, so callers must check it before use.
   */
  @Nullable
  public String getInAppPurchaseString() {
    return InAppPurchaseString;
  }

  public boolean isAutorenewable() {
    return IsAutorenewable;
  }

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

  public String getCurrencyLocale() {
    return CurrencyLocale;
  }

  public void setCurrencyLocale(String currencyLocale) {
    CurrencyLocale = currencyLocale;
  }

  public int getLengthMonths() {
    return LengthMonths;
  }

  public int getFreeTrialLength() {
    return FreeTrialLength;
  }

  /**
   * @param frequency the title's issues per year
   */
  public int getNumberOfIssues(int frequency) {
    // Multiplies before dividing so that only the final step rounds down. At 13 issues a year, 12
    // months gives 13, and 6 months gives 78 / 12 = 6.
    return LengthMonths * frequency / 12;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written into the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writing and the CREATOR both go through GsonCreator, so the parcel's layout is whatever
    // GsonCreator writes and reads for this class.
    GsonCreator.write(this, dest);
  }

  public static final Creator<SubsInfoAppData> CREATOR = new GsonCreator<>(SubsInfoAppData.class);
}
