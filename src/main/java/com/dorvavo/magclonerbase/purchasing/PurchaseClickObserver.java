/*
 * Receives every Amazon store callback and forwards it. User data goes to the register listener,
 * product data to the screen, and purchase and history receipts to AmazonPurchasing for
 * verification. setListeners is called from AmazonPurchasing.setListeners before the observer is
 * registered, and it must run first because every callback uses these fields.
 */
package com.dorvavo.magclonerbase.purchasing;

import android.support.annotation.Nullable;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.List;

import javax.inject.Inject;

/**
 * Hears the Amazon store's answers and hands each to whom it concerns.
 */
public class PurchaseClickObserver implements PurchasingListener {
  private AmazonPurchasing mAmazonPurchasing;
  private iAmazonPurchase mAmazonPurchase;
  private AmazonRegisterListener mRegisterListener;

  @Inject
  public PurchaseClickObserver() {
  }

  void setListeners(AmazonPurchasing amazonPurchasing, iAmazonPurchase amazonPurchase,
                    AmazonRegisterListener registerListener) {
    mAmazonPurchasing = amazonPurchasing;
    mAmazonPurchase = amazonPurchase;
    mRegisterListener = registerListener;
  }

  @Override
  public void onUserDataResponse(String userId) {
    mRegisterListener.setCurrentUser(userId);
  }

  @Override
  public void onProductDataResponse(ProductDataResponse response) {
    // Prices for both issues and subscriptions arrive here.
    mAmazonPurchase.addIssuePrices(response);
  }

  @Override
  public void onPurchaseResponse(String sku, @Nullable Receipt receipt) {
    // The sku argument is not used. The purchase is identified by the receipt and by the issue
    // AmazonPurchasing remembered.
    mAmazonPurchasing.onPurchaseResponse(receipt);
  }

  @Override
  public void onPurchaseUpdatesResponse(List<Receipt> receipts) {
    mAmazonPurchasing.onPurchaseUpdates(receipts);
  }

  /**
   * Told which store user the device has.
   */
  public interface AmazonRegisterListener {
    void setCurrentUser(@Nullable String amazonUserId);
  }
}
