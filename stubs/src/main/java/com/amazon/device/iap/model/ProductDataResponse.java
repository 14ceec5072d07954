/*
 * Stand-in for the Amazon store's in-app purchasing SDK (billing services can't be had here).
 */
package com.amazon.device.iap.model;

import java.util.Map;
import java.util.Set;

/**
 * The store's answer to a question about SKUs: the products it sells and the SKUs it doesn't.
 */
public class ProductDataResponse {
  private final Map<String, Product> mProductData;
  private final Set<String> mUnavailableSkus;

  /**
   * The SDK's response also carries a request id and status.
   */
  public ProductDataResponse(Map<String, Product> productData, Set<String> unavailableSkus) {
    mProductData = productData;
    mUnavailableSkus = unavailableSkus;
  }

  public Map<String, Product> getProductData() {
    return mProductData;
  }

  public Set<String> getUnavailableSkus() {
    return mUnavailableSkus;
  }
}
