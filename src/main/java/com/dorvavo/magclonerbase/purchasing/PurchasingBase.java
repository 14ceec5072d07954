/*
 * Handles the part of buying that needs no store. Free issues and credit spending are settled
 * here, while each store subclass supplies prices, store purchases and restores through the
 * abstract methods. Whatever route a purchase takes, it ends in one of the protected completion
 * methods. These always hide the loading dialog, then, only if a listener has been set, tell the
 * screen to refresh issue or subscription data and perhaps open the issue. The listener is
 * optional, so a completion that runs before setOnPurchaseComplete only hides the dialog.
 */
package com.dorvavo.magclonerbase.purchasing;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.magclonerbase.R;

import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.PurchaseIssueResponse;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.OnPurchaseComplete;

import java.util.ArrayList;

/**
 * What every store's purchase code shares: what needs no store, and telling the screen when a
 * purchase has gone through.
 */
public abstract class PurchasingBase {

  /**
   * Set once by the constructor; the context also shows the toasts of the credit flow.
   */
  protected Context mContext;
  protected AppRequests mAppRequests;
  protected AnalyticsSuite mAnalyticsSuite;
  /**
   * The credit subscription being bought.
   */
  protected SubsInfoAppData mPurchasingCredit;
  private OnPurchaseComplete mOnPurchaseComplete;

  protected PurchasingBase(Context context, AppRequests appRequests, AnalyticsSuite analyticsSuite) {
    mContext = context;
    mAppRequests = appRequests;
    mAnalyticsSuite = analyticsSuite;
  }

  public void setOnPurchaseComplete(OnPurchaseComplete onPurchaseComplete) {
    mOnPurchaseComplete = onPurchaseComplete;
  }

  /**
   * Takes what needs no store: a free issue is read at once.
   *
   * @return true when the purchase was handled here and no store is needed
   */
  public boolean startIssuePurchase(Context context, Issue issue, String sku) {
    // Only a free issue is settled here, as a successful, new, non-credit purchase that opens for
    // reading at once; any other issue returns false and is left to the store code.
    if (issue.isFree()) {
      purchaseIssueComplete(true, false, false, true, issue);
      return true;
    }
    return false;
  }

  /**
   * Spends one of the user's subscription credits on the issue.
   */
  public void addCreditIssue(final Issue issue) {
    // Returns at once; the outcome arrives later in the two listeners below.
    mAppRequests.spendCredit(issue, new Response.Listener<PurchaseIssueResponse>() {
      @Override
      public void onResponse(PurchaseIssueResponse response) {
        if (response.success) {
          // Uses the issue from the answer, not the argument, and passes showSuccessScreen false,
          // so the issue list refreshes but reading does not start; the credit completion then
          // refreshes the subscription data as well.
          purchaseIssueComplete(true, false, true, false, response.getIssue());
          creditPurchaseComplete(true, false);
        } else {
          // A reply the service marks unsuccessful only shows a toast; no completion method runs.
          Toast.makeText(mContext, R.string.dialog_error_purchasing_server, Toast.LENGTH_LONG).show();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Dialogs.showToastServerError(mContext);
      }
    });
  }

  /**
   * The store-specific steps; implementations report their outcome through the protected
   * completion methods below.
   */
  public abstract void startAutoSubPurchase(SubsInfoAppData data);

  public abstract void startCreditSubPurchase(SubsInfoAppData data, Magazine magazine);

  public abstract void getIssuePrices(ArrayList<Issue> issues);

  public abstract void getSubscriptionPrices(@Nullable ArrayList<SubsInfoAppData> subscriptions);

  public abstract void getAllPocketmagsPrices();

  public abstract void restorePurchases();

  protected void creditPurchaseComplete(boolean success, boolean showSuccessScreen) {
    // The dialog is hidden even on failure; the screen is told to refresh only after success.
    Dialogs.hideLoadingDialog();
    if (success && mOnPurchaseComplete != null) {
      mOnPurchaseComplete.refreshSubscriptionData();
    }
  }

  /**
   * Takes no success flag, so whenever a listener is set it refreshes both subscription and issue
   * data.
   */
  protected void purchaseAutoSubComplete(boolean showSuccessScreen) {
    Dialogs.hideLoadingDialog();
    if (mOnPurchaseComplete != null) {
      mOnPurchaseComplete.refreshSubscriptionData();
      mOnPurchaseComplete.refreshIssueData();
    }
  }

  /**
   * @param showSuccessScreen true when the user bought the issue just now and it should open
   */
  protected void purchaseIssueComplete(boolean success, boolean restored, boolean credit,
                                       boolean showSuccessScreen, @Nullable Issue issue) {
    // Reading starts only when all four hold: success, a listener, showSuccessScreen and a
    // non-null issue; addCreditIssue passes showSuccessScreen false, so a credit issue just
    // refreshes the list.
    Dialogs.hideLoadingDialog();
    if (success && mOnPurchaseComplete != null) {
      mOnPurchaseComplete.refreshIssueData();
      if (showSuccessScreen && issue != null) {
        mOnPurchaseComplete.startReading(issue);
      }
    }
  }
}
