/*
 * Connects the store-title fragment to Google Play billing through an injected GooglePurchasing
 * object. The fragment registers itself as that object's callback when attached. Issue prices
 * arrive in onGetIssuePrices, which copies each matching SKU price into the Issue and into
 * mPricing. It then requests subscription prices, but only when subscriptions exist and no valid
 * subscription is held. onGetSubscriptionPrices fills the subscription objects the same way and
 * rebuilds the subscriptions bar. Activity results go to the billing helper first, and a restore
 * runs only while online and reloads data when it completes.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.billingutils.Inventory;
import com.dorvavo.magclonerbase.billingutils.SkuDetails;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasingCallback;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasingRestore;
import com.dorvavo.magclonerbase.purchasing.PurchasingBase;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.MCLog;

import javax.inject.Inject;

public class FragmentPmStoreTitleGoogle extends FragmentPmStoreTitle implements GooglePurchasingCallback, GooglePurchasingRestore.RestorePurchasesCallback {

    private static final String TAG = "FragmentPmStoreTitleGoogle";

    @Inject
    GooglePurchasing mGooglePurchasing;

    /**
     * A new activity component is built on every call, using the application's app component.
     * getActivity() must return non-null here, so this call only works while the fragment is
     * attached.
     */
    @Override
    public void onInject() {
        ((BaseApplication) (getActivity().getApplication()))
                .getAppComponent()
                .plusActivityComponent(new ActivityModule(getContext()))
                .inject(this);
    }

    /**
     * The mGooglePurchasing field must already be injected when onAttach runs; otherwise
     * registering the callback throws a NullPointerException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mGooglePurchasing.setGooglePurchasingCallback(this);
    }

    @Override
    protected PurchasingBase getPurchasingBase() {
        return mGooglePurchasing;
    }

    @Override
    public void onRestorePurchases() {
        restorePurchases();
    }

    @Override
    public void onGetIssuePrices(Inventory inventory) {
        MCLog.v(TAG, "Recieved IAP inventory");
        // If either the inventory or mIssues is null, the whole update is skipped, and
        // onIssuePricesReceived and the subscription request do not run.
        if (inventory != null && mIssues != null) {
            MCLog.v(TAG, "Looping through IAPs and issues");
            for (Issue issue : mIssues) {
                // An issue with no SKU entry in the inventory keeps whatever price fields it
                // already had.
                SkuDetails priceData = inventory.getSkuDetails(issue.getAndroidInAppPurchaseString());
                if (priceData != null) {
                    issue.setHumanPrice(priceData.getPrice());
                    issue.setPriceMicros(priceData.getPriceAmountMicros());
                    issue.setCurrencyLocale(priceData.getPriceCurrencyCode());
                    mPricing.setIssueData(issue.getAndroidInAppPurchaseString(), priceData.getPrice(), priceData.getPriceAmountMicros(), priceData.getPriceCurrencyCode());
                }
            }
            onIssuePricesReceived();

            // Subscription prices are requested only after the issue prices are applied, and only
            // when the subscription data exists and reports no valid subscription.
            if (subscriptionsAvailable()) {
                if (getSubscriptionsData() != null && !getSubscriptionsData().hasValidSubscription()) {
                    getSubscriptionPrices();
                }
            }

        }
    }

    @Override
    public void onGetSubscriptionPrices(Inventory inventory) {
        MCLog.v(TAG, "Received Subscription inventory");
        if (inventory != null) {
            // Any exception while filling subscription prices or building the bar is printed and
            // swallowed. In that case setupSubscriptionsBar may never run.
            try {

                if (subscriptionsAvailable()) {
                    if (getSubscriptionsData() != null) {
                        for (SubsInfoAppData subsObject : getSubscriptionsData().getListSubsInfoAppData()) {
                            SkuDetails priceData = inventory.getSkuDetails(subsObject.getInAppPurchaseString());
                            if (priceData != null) {
                                subsObject.setHumanPrice(priceData.getPrice());
                                subsObject.setPriceMicros(priceData.getPriceAmountMicros());
                                subsObject.setCurrencyLocale(priceData.getPriceCurrencyCode());
                                mPricing.setSubscriptionData(subsObject.getSubscriptionId(), priceData.getPrice(), priceData.getPriceAmountMicros(), priceData.getPriceCurrencyCode());
                            }
                        }
                    }
                }

                setupSubscriptionsBar();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onSetupComplete() {
    }

    @Override
    public Activity getPurchaseActivity() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d("GoogleHomeFragment", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        try {
            if (mGooglePurchasing == null) {
                getPurchasingBase();
            }
            // The billing helper gets the result first. Only results it declines are passed to
            // super, and any exception thrown in this block also routes the result to super.
            if (mGooglePurchasing.getHelper() != null && !mGooglePurchasing.getHelper().handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("billing", "onActivityResult handled by IABUtil.");
            }
        } catch (Exception ex) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void restorePurchases() {
        // When the device is offline, a no-internet toast is shown and no restore is attempted.
        if (!mDeviceInfo.isOnline()) {
            Dialogs.showToastNoInternet(mContext);
        } else {
            if (mGooglePurchasing == null) {
                getPurchasingBase();
            }
            mGooglePurchasing.restorePurchases(this);
        }
    }

    @Override
    public void onRestorePurchasesComplete() {
        // A completed restore triggers getData with both flags set to true, so the fragment
        // reloads its data.
        getData(true, true);
    }
}
