/*
 * Stand-in for the Play store's billing helper (billing services can't be had here). It sells
 * from its catalogue file (stubs/play-catalogue.json), whose prices it answers to every user, and
 * answers unpaid: no owned purchases, every purchase flow ends without payment, unless a test's own
 * call sets otherwise.
 */
package com.dorvavo.magclonerbase.billingutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The app's billing helper. Every answer is posted to the main looper. The store behind it (owned
 * purchases, whether payment is made) is static: one store per process, shared by
 * all helpers. Each helper runs one inventory query or consume at a time.
 */
public class IabHelper {

  public static final int BILLING_RESPONSE_RESULT_OK = 0;
  public static final int IABHELPER_USER_CANCELLED = -1005;

  // The store, guarded by IabHelper.class.
  private static final List<Purchase> sOwned = new ArrayList<>();
  private static Map<String, SkuDetails> sCatalogue;
  private static List<String> sQueriedSkus = new ArrayList<>();
  private static boolean sPaid;
  private static int sOrderCount;

  private final Context mContext;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  /** The async operation still pending, or null. */
  private String mAsyncOperation;

  /** The key is not used: nothing is signed by Google here. */
  public IabHelper(Context context, String base64PublicKey) {
    mContext = context;
  }

  /** The stand-in logs nothing. */
  public void enableDebugLogging(boolean enable) {
  }

  /** Setup always succeeds. */
  public void startSetup(final OnIabSetupFinishedListener listener) {
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
      }
    });
  }

  /**
   * requestCode is ignored, and no async flag is taken, so a purchase may start while a query or
   * consume is pending. The sample helper's launchPurchaseFlow flags the operation and throws if
   * another is pending.
   */
  public void launchPurchaseFlow(Activity act, String sku, int requestCode,
      OnIabPurchaseFinishedListener listener, String extraData) {
    launchFlow(act, sku, "inapp", listener, extraData);
  }

  public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
      OnIabPurchaseFinishedListener listener, String extraData) {
    launchFlow(act, sku, "subs", listener, extraData);
  }

  /**
   * No activity is started: the outcome is posted to the listener. Unpaid, that is
   * IABHELPER_USER_CANCELLED and a null purchase; paid (setPaidForTest), a new owned purchase.
   */
  private void launchFlow(Activity act, final String sku, final String itemType,
      final OnIabPurchaseFinishedListener listener, final String extraData) {
    final String packageName = act != null ? act.getPackageName() : mContext.getPackageName();
    final boolean paid;
    synchronized (IabHelper.class) {
      paid = sPaid;
    }
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        if (!paid) {
          listener.onIabPurchaseFinished(
              new IabResult(IABHELPER_USER_CANCELLED, "Payment not made"), null);
          return;
        }
        Purchase purchase;
        synchronized (IabHelper.class) {
          int n = ++sOrderCount;
          purchase = new Purchase(itemType, "order-" + n, packageName, sku,
              System.currentTimeMillis(), extraData, "token-" + n);
          sOwned.add(purchase);
        }
        listener.onIabPurchaseFinished(
            new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
      }
    });
  }

  /** Queries the owned purchases only (no prices). */
  public void queryInventoryAsync(QueryInventoryFinishedListener listener)
      throws IabAsyncInProgressException {
    queryInventoryAsync(false, null, null, listener);
  }

  /**
   * Answers success with the owned purchases and, when querySkuDetails, the catalogue's prices of
   * the SKUs asked for and of the owned ones.
   */
  public void queryInventoryAsync(final boolean querySkuDetails, List<String> moreItemSkus,
      List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
      throws IabAsyncInProgressException {
    // There is no setup check, so the query runs even before startSetup has answered; the sample
    // helper throws unless setup is done.
    flagStartAsync("refresh inventory");
    final List<String> skus = new ArrayList<>();
    if (moreItemSkus != null) {
      skus.addAll(moreItemSkus);
    }
    if (moreSubsSkus != null) {
      skus.addAll(moreSubsSkus);
    }
    if (querySkuDetails) {
      synchronized (IabHelper.class) {
        sQueriedSkus = new ArrayList<>(skus);
      }
    }
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
          for (Purchase purchase : sOwned) {
            inventory.addPurchase(purchase);
            skus.add(purchase.getSku());
          }
          for (String sku : skus) {
            if (querySkuDetails && catalogue().containsKey(sku)) {
              inventory.addSkuDetails(catalogue().get(sku));
            }
          }
        }
        flagEndAsync();
        listener.onQueryInventoryFinished(
            new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
      }
    });
  }

  /** Removes the purchase (matched by token) from the store's owned purchases; answers success. */
  public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
      throws IabAsyncInProgressException {
    // Any item type is consumed, subscriptions included, and an unmatched token still answers
    // success; the sample helper answers a failure for all but in-app items.
    flagStartAsync("consume");
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        synchronized (IabHelper.class) {
          for (Iterator<Purchase> it = sOwned.iterator(); it.hasNext(); ) {
            if (it.next().getToken().equals(purchase.getToken())) {
              it.remove();
            }
          }
        }
        flagEndAsync();
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK,
            "Successful consume of sku " + purchase.getSku()));
      }
    });
  }

  /** No billing activity is ever started, so no activity result is ever this helper's. */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }

  private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
    if (mAsyncOperation != null) {
      throw new IabAsyncInProgressException("Can't start async operation (" + operation
          + ") because another async operation (" + mAsyncOperation + ") is in progress.");
    }
    mAsyncOperation = operation;
  }

  private synchronized void flagEndAsync() {
    mAsyncOperation = null;
  }

  /** Test hook, only tests call this: when true, purchase flows are paid for and succeed. */
  public static synchronized void setPaidForTest(boolean paid) {
    sPaid = paid;
  }

  /** Test hook, only tests call this: back to unpaid, nothing owned, nothing queried. */
  public static synchronized void resetForTest() {
    sPaid = false;
    sOwned.clear();
    sQueriedSkus = new ArrayList<>();
    sOrderCount = 0;
  }

  /**
   * Test hook, only tests call this: the item and subs SKUs asked for by the last
   * queryInventoryAsync with SKU details.
   */
  public static synchronized List<String> getQueriedSkusForTest() {
    return Collections.unmodifiableList(new ArrayList<>(sQueriedSkus));
  }

  /** The catalogue's SkuDetails by SKU, read once; the caller holds IabHelper.class. */
  private static Map<String, SkuDetails> catalogue() {
    if (sCatalogue == null) {
      sCatalogue = new HashMap<>();
      JsonObject file = JsonParser.parseReader(new InputStreamReader(
          IabHelper.class.getResourceAsStream("/stubs/play-catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
      for (Map.Entry<String, JsonElement> item : file.getAsJsonObject("Products").entrySet()) {
        JsonObject product = item.getValue().getAsJsonObject();
        sCatalogue.put(item.getKey(), new SkuDetails(item.getKey(), product.get("Price").getAsString(),
            product.get("PriceAmountMicros").getAsLong(), product.get("CurrencyCode").getAsString()));
      }
    }
    return sCatalogue;
  }

  public interface OnIabSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
  }
  public interface OnIabPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase info);
  }
  public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(IabResult result, Inventory inv);
  }
  public interface OnConsumeFinishedListener {
    void onConsumeFinished(Purchase purchase, IabResult result);
  }

  /** Thrown when an async operation is asked for while another one is still pending. */
  public static class IabAsyncInProgressException extends Exception {
    public IabAsyncInProgressException(String message) {
      super(message);
    }
  }
}
