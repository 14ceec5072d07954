/*
 * Stand-in for the Amazon store's in-app purchasing SDK (billing services can't be had here).
 */
package com.amazon.device.iap;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.List;

/**
 * Told the store's answers, on the main thread.
 */
public interface PurchasingListener {

  /**
   * The SDK's listener receives response objects here, not bare values.
   */
  void onUserDataResponse(String userId);

  void onProductDataResponse(ProductDataResponse response);

  /**
   * @param receipt the purchase's receipt, or null when nothing was bought
   */
  void onPurchaseResponse(String sku, Receipt receipt);

  void onPurchaseUpdatesResponse(List<Receipt> receipts);
}
