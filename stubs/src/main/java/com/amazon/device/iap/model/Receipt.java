/*
 * Stand-in for the Amazon store's in-app purchasing SDK (billing services can't be had here).
 */
package com.amazon.device.iap.model;

/**
 * Proof of a purchase from the store.
 */
public class Receipt {
  private final String mReceiptId;
  private final String mSku;
  private final ProductType mProductType;

  /**
   * No purchase or cancel date here, and no receipt is ever cancelled.
   */
  public Receipt(String receiptId, String sku, ProductType productType) {
    mReceiptId = receiptId;
    mSku = sku;
    mProductType = productType;
  }

  public String getReceiptId() {
    return mReceiptId;
  }

  public String getSku() {
    return mSku;
  }

  public ProductType getProductType() {
    return mProductType;
  }
}
