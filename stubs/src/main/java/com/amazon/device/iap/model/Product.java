/*
 * Stand-in for the Amazon store's in-app purchasing SDK (billing services can't be had here).
 */
package com.amazon.device.iap.model;

/**
 * A store item: its SKU, kind and price.
 */
public class Product {
  private final String mSku;
  private final ProductType mProductType;
  private final String mPrice;

  /**
   * The SDK's Product also carries a title, description and icon URL.
   */
  public Product(String sku, ProductType productType, String price) {
    mSku = sku;
    mProductType = productType;
    mPrice = price;
  }

  public String getSku() {
    return mSku;
  }

  public ProductType getProductType() {
    return mProductType;
  }

  public String getPrice() {
    return mPrice;
  }
}
