/*
 * Stand-in for the Play store's billing helper (billing services can't be had here). It sells
 * from its catalogue file (stubs/play-catalogue.json), whose prices it answers to every user, and
 * answers unpaid: no owned purchases, every purchase flow ends without payment, unless a test's own
 * call sets otherwise.
 */
package com.dorvavo.magclonerbase.billingutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What one inventory query found: the owned purchases and the prices of the SKUs asked about. */
public class Inventory {

  private final Map<String, SkuDetails> mSkuMap = new HashMap<>();
  private final List<Purchase> mPurchases = new ArrayList<>();

  Inventory() {
  }

  /** The price of the SKU, or null when the store gave none for it. */
  public SkuDetails getSkuDetails(String sku) { return mSkuMap.get(sku); }
  /** The owned purchases, in the order they were made. */
  public List<Purchase> getAllPurchases() { return new ArrayList<>(mPurchases); }

  void addSkuDetails(SkuDetails details) {
    mSkuMap.put(details.getSku(), details);
  }

  /**
   * Purchases of the same SKU are all kept in order, whereas the sample Inventory maps purchases
   * by SKU and keeps one each.
   */
  void addPurchase(Purchase purchase) {
    mPurchases.add(purchase);
  }
}
