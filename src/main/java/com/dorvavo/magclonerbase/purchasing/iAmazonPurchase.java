/*
 * Callbacks the Amazon store flow drives: price lists, successful and failed purchases, restore
 * results, and showing and hiding the loading dialog.
 */
package com.dorvavo.magclonerbase.purchasing;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.Receipt;
import com.dorvavo.magclonerreader.datamodel.Issue;

/**
 * The screen that buys through the Amazon store: it is told the store's prices and purchases.
 */
public interface iAmazonPurchase {

  void addIssuePrices(ProductDataResponse productDataResponse);

  void purchaseSubscriptionSuccessful(Receipt receipt);

  /**
   * An issue purchase carries the issue its receipt belongs to; a subscription receipt comes
   * alone.
   */
  void purchaseIssueSuccessful(Receipt receipt, Issue issue);

  void purchaseUnSuccessful();

  /**
   * @param didRestore true when the store had purchases to restore
   */
  void restorePurchaseComplete(boolean didRestore);

  void restorePurchases(boolean showDialog);

  void showLoadingDialog();

  void hideLoadingDialog();
}
