/*
 * Runs issue and subscription purchases through the Amazon PurchasingService. The service's
 * answers reach a PurchaseClickObserver, which calls back into onPurchaseResponse and
 * onPurchaseUpdates here. setListeners must come first: it wires the observer to this object and
 * to the screen, registers the observer, and asks for the user's data. Each receipt is verified by
 * the app's service before the screen hears of success, and a restore ends only after every
 * receipt has had an answer.
 */
package com.dorvavo.magclonerbase.purchasing;

import android.content.Context;
import android.support.annotation.Nullable;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.PurchaseIssueResponse;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.OnPurchaseComplete;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Buys through the Amazon store, and has the service verify each purchase as the Play path does.
 */
public class AmazonPurchasing extends PurchasingBase {
  private iAmazonPurchase mAmazonPurchase;
  private Issue mPurchasingIssue;

  public AmazonPurchasing(Context context, AppRequests appRequests, AnalyticsSuite analyticsSuite) {
    super(context, appRequests, analyticsSuite);
  }

  public void setListeners(iAmazonPurchase amazonPurchase, OnPurchaseComplete onPurchaseComplete,
                           PurchaseClickObserver.AmazonRegisterListener registerListener, PurchaseClickObserver observer) {
    mAmazonPurchase = amazonPurchase;
    setOnPurchaseComplete(onPurchaseComplete);
    observer.setListeners(this, amazonPurchase, registerListener);
    PurchasingService.registerListener(mContext, observer);
    PurchasingService.getUserData();
  }

  /**
   * Asks the store for the prices of the issues that are sold, if any is.
   */
  @Override
  public void getIssuePrices(ArrayList<Issue> issues) {
    Set<String> skus = new HashSet<>();
    for (Issue issue : issues) {
      // Free issues (tier 0) and issues without an Amazon product are skipped, and the set drops
      // repeated products. Example: tiers 0, 3 and 3, where the two tier-3 issues share one
      // product, ask the store for a single product.
      if (issue.getPricingTier() > 0 && issue.getAmazonSku() != null) {
        skus.add(issue.getAmazonSku());
      }
    }
    if (!skus.isEmpty()) {
      PurchasingService.getProductData(skus);
    }
  }

  public String getSubscriptionSku(SubsInfoAppData subscription) {
    return subscription.getInAppPurchaseString();
  }

  /**
   * The store's answer comes through iAmazonPurchase.addIssuePrices.
   */
  public void getSubscriptionData(Set<String> skus) {
    PurchasingService.getProductData(skus);
  }

  @Override
  public void getSubscriptionPrices(@Nullable ArrayList<SubsInfoAppData> subscriptions) {
    // Unlike the issue path, a non-null empty list still calls the store, with an empty set.
    if (subscriptions != null) {
      Set<String> skus = new HashSet<>();
      for (SubsInfoAppData subscription : subscriptions) {
        skus.add(getSubscriptionSku(subscription));
      }
      getSubscriptionData(skus);
    }
  }

  @Override
  public void getAllPocketmagsPrices() {
  }

  @Override
  public boolean startIssuePurchase(Context context, Issue issue, String amazonSku) {
    // When the base class does not take the purchase, the issue is remembered and the Amazon
    // purchase starts. True is returned either way.
    if (!super.startIssuePurchase(context, issue, amazonSku)) {
      mPurchasingIssue = issue;
      PurchasingService.purchase(amazonSku);
    }
    return true;
  }

  @Override
  public void startAutoSubPurchase(SubsInfoAppData subscription) {
    // Cleared so that a subscription receipt is never paired with an issue left over from an
    // earlier purchase.
    mPurchasingIssue = null;
    PurchasingService.purchase(getSubscriptionSku(subscription));
  }

  @Override
  public void startCreditSubPurchase(SubsInfoAppData subscription, Magazine magazine) {
    startAutoSubPurchase(subscription);
  }

  @Override
  public void restorePurchases() {
    restorePurchases(true);
  }

  public void restorePurchases(boolean showDialog) {
    if (showDialog) {
      mAmazonPurchase.showLoadingDialog();
    }
    // True asks the store for the whole purchase history, rather than only what changed since the
    // last request. The receipts arrive at onPurchaseUpdates.
    PurchasingService.getPurchaseUpdates(true);
  }

  void onPurchaseResponse(@Nullable final Receipt receipt) {
    // The observer passes the receipt on as the store gave it, so a null here means there is
    // nothing to verify.
    if (receipt == null) {
      mAmazonPurchase.purchaseUnSuccessful();
      return;
    }
    // Read now, before verification, so the issue reported to the screen is the one being bought
    // when the store answered.
    final Issue issue = mPurchasingIssue;
    verify(receipt, new Response.Listener<PurchaseIssueResponse>() {
      @Override
      public void onResponse(PurchaseIssueResponse response) {
        if (!response.success) {
          mAmazonPurchase.purchaseUnSuccessful();
        } else if (receipt.getProductType() == ProductType.SUBSCRIPTION) {
          purchaseAutoSubComplete(true);
          mAmazonPurchase.purchaseSubscriptionSuccessful(receipt);
        } else {
          purchaseIssueComplete(true, false, false, true, response.getIssue());
          mAmazonPurchase.purchaseIssueSuccessful(receipt, issue);
        }
      }
    });
  }

  /**
   * Has the service verify each of the store's receipts again, then tells the screen.
   */
  void onPurchaseUpdates(final List<Receipt> receipts) {
    if (receipts.isEmpty()) {
      mAmazonPurchase.restorePurchaseComplete(false);
      return;
    }
    // A one-element array lets the anonymous listeners count down a shared value. With 3 receipts
    // it goes 3, 2, 1, 0, and only the last answer ends the restore. Every answer counts, whether
    // verification succeeded or not.
    final int[] pending = {receipts.size()};
    for (Receipt receipt : receipts) {
      verify(receipt, new Response.Listener<PurchaseIssueResponse>() {
        @Override
        public void onResponse(PurchaseIssueResponse response) {
          if (--pending[0] == 0) {
            mAmazonPurchase.restorePurchaseComplete(true);
          }
        }
      });
    }
  }

  private void verify(Receipt receipt, final Response.Listener<PurchaseIssueResponse> listener) {
    mAppRequests.purchaseVerifyAmazon(receipt.getReceiptId(), receipt.getSku(), listener, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // An error becomes a freshly built response sent to the same listener. Each receipt
        // therefore gets exactly one answer, and the restore count still reaches zero.
        listener.onResponse(new PurchaseIssueResponse());
      }
    });
  }
}
