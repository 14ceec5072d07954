/*
 * Callbacks the Play purchasing code makes to its screen, on top of those from OnPurchaseComplete
 * and BaseView. Both price callbacks may receive a null inventory and must cope with it.
 */
package com.dorvavo.magclonerbase.purchasing;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.dorvavo.base.mvp.BaseView;
import com.dorvavo.magclonerbase.billingutils.Inventory;
import com.dorvavo.magclonerreader.utils.OnPurchaseComplete;

/**
 * The screen that buys through the Play store: it is told of the store's setup, prices and
 * purchases.
 */
public interface GooglePurchasingCallback extends OnPurchaseComplete, BaseView {

  void onSetupComplete();

  Activity getPurchaseActivity();

  void onGetIssuePrices(@Nullable Inventory inventory);

  void onGetSubscriptionPrices(@Nullable Inventory inventory);

  void onRestorePurchases();
}
