/*
 * Stand-in for the Amazon store's in-app purchasing SDK (billing services can't be had here). It
 * answers product data from its catalogue file (stubs/amazon-catalogue.json) and answers unpaid:
 * no receipts, and every purchase fails, unless a test's own call sets otherwise.
 */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.dorvavo.stubs.server.StandInApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store's entry point: its answers go to the registered listener.
 */
public final class PurchasingService {
  private static final String USER_ID = "amazon-device-user";
  private static final Handler sHandler = new Handler(Looper.getMainLooper());
  private static final List<Receipt> sReceipts = new ArrayList<>();
  private static Map<String, Product> sCatalogue;
  private static PurchasingListener sListener;
  private static boolean sPaid;

  public static void registerListener(Context context, PurchasingListener listener) {
    sListener = listener;
  }

  /**
   * Returns void, whereas the SDK's request methods each return a RequestId.
   */
  public static void getUserData() {
    sHandler.post(new Runnable() {
      @Override
      public void run() {
        sListener.onUserDataResponse(USER_ID);
      }
    });
  }

  public static void getProductData(Set<String> skus) {
    final Map<String, Product> products = new HashMap<>();
    final Set<String> unavailable = new HashSet<>();
    for (String sku : skus) {
      if (catalogue().containsKey(sku)) {
        products.put(sku, catalogue().get(sku));
      } else {
        unavailable.add(sku);
      }
    }
    sHandler.post(new Runnable() {
      @Override
      public void run() {
        sListener.onProductDataResponse(new ProductDataResponse(products, unavailable));
      }
    });
  }

  /**
   * Unpaid, the purchase ends with no receipt.
   */
  public static void purchase(final String sku) {
    // No purchase screen is shown, and a SKU that is not in the catalogue gets a null receipt even
    // when paid.
    Product product = catalogue().get(sku);
    final Receipt receipt = sPaid && product != null ? new Receipt(StandInApiServer.sha1Hex(sku), sku, product.getProductType()) : null;
    if (receipt != null) {
      sReceipts.add(receipt);
    }
    sHandler.post(new Runnable() {
      @Override
      public void run() {
        sListener.onPurchaseResponse(sku, receipt);
      }
    });
  }

  /**
   * reset is ignored: every call answers all receipts kept since resetForTest, whereas the SDK
   * given false answers only those since the previous call.
   */
  public static void getPurchaseUpdates(boolean reset) {
    final List<Receipt> receipts = new ArrayList<>(sReceipts);
    sHandler.post(new Runnable() {
      @Override
      public void run() {
        sListener.onPurchaseUpdatesResponse(receipts);
      }
    });
  }

  /** Test hook, only tests call this: purchases succeed and their receipts are kept. */
  public static void setPaidForTest(boolean paid) {
    sPaid = paid;
  }

  /** Test hook, only tests call this: back to unpaid, with no receipts. */
  public static void resetForTest() {
    sPaid = false;
    sReceipts.clear();
  }

  private static Map<String, Product> catalogue() {
    if (sCatalogue == null) {
      sCatalogue = new HashMap<>();
      JsonObject file = JsonParser.parseReader(new InputStreamReader(
          PurchasingService.class.getResourceAsStream("/stubs/amazon-catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
      for (Map.Entry<String, JsonElement> item : file.getAsJsonObject("Products").entrySet()) {
        JsonObject product = item.getValue().getAsJsonObject();
        sCatalogue.put(item.getKey(), new Product(item.getKey(),
            ProductType.valueOf(product.get("Type").getAsString()), product.get("Price").getAsString()));
      }
    }
    return sCatalogue;
  }
}
