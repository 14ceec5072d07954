/*
 * Connects the shared home screen to Google Play billing. It asks the store for issue and
 * subscription prices and copies the results onto Issue and SubsInfoAppData objects and into
 * mPricing. It then reloads the latest issue, the grid and the subscriptions bar. Each purchase
 * starts only after a server-availability check succeeds; otherwise a toast is shown.
 * mGooglePurchasing reports back through this fragment, which registers itself in onAttach and
 * again in onResume. mRequestedPrices records that a price request was sent, survives saved state
 * and stops onSetupComplete from asking twice.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.billingutils.Inventory;
import com.dorvavo.magclonerbase.billingutils.SkuDetails;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasingCallback;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasingRestore;
import com.dorvavo.magclonerbase.push.google.GooglePushSetup;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.MCLog;

import javax.inject.Inject;

public class BrandedFragmentGoogleHome extends BrandedFragmentHomeBase implements GooglePurchasingCallback, GooglePurchasingRestore.RestorePurchasesCallback {


    private static final String TAG = "GoogleHome";
    /**
     * Filled by onInject through the activity component.
     */
    @Inject
    GooglePurchasing mGooglePurchasing;

    @Inject
    GooglePushSetup mGooglePushSetup;

    /**
     * Becomes true only when a price request actually reaches a set-up billing object, so a
     * request skipped before setup is retried from onSetupComplete.
     */
    private boolean mRequestedPrices;

    @Override
    public void onInject() {
        ((BaseApplication) getActivity().getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(getContext())).inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering again in onResume makes the most recently resumed fragment the one that
        // receives setup, price and purchase callbacks.
        mGooglePurchasing.setGooglePurchasingCallback(this);
    }

    @Override
    protected void getIssuePrices() {
        super.getIssuePrices();
        // Subscription-only apps sell no single issues, so no issue prices are requested; when
        // billing is not yet set up, the flag stays false and onSetupComplete calls this method
        // again later.
        if(! mAppInfo.isSubscriptionOnly()){
            MCLog.v(TAG,"Starting get issue prices");
            if(mGooglePurchasing.isSetup()){
                mGooglePurchasing.getIssuePrices(mIssues);
                mRequestedPrices = true;
            }
        }
    }

    @Override
    protected void getSubscriptionPrices() {
        // Cached prices from mPricing are applied first so the bar can be drawn at once; fresh
        // store prices arrive later in onGetSubscriptionPrices.
        if(getSubscriptionsData() != null){
            try{
                if(subscriptionsAvailable()){
                    for(SubsInfoAppData subsObject:getSubscriptionsData().getListSubsInfoAppData()){
                        subsObject.setHumanPrice(mPricing.getSubscriptionHumanPrice(subsObject.getSubscriptionId()));
                        subsObject.setPriceMicros(mPricing.getSubscriptionPriceMicros(subsObject.getSubscriptionId()));
                        subsObject.setCurrencyLocale(mPricing.getSubscriptionCurrencyLocale(subsObject.getSubscriptionId()));
                    }
                }
                setupSubscriptionsBar();
            }catch(Exception ex){
                ex.printStackTrace();
            }

            // The request result comes back asynchronously through onGetSubscriptionPrices.
            if(mGooglePurchasing.isSetup() && getSubscriptionsData() != null){
                mGooglePurchasing.getSubscriptionPrices(getSubscriptionsData().getListSubsInfoAppData());
                mRequestedPrices = true;
            }
        }
    }

    @Override
    public void startSubscriptionPurchase(final SubsInfoAppData sub) {
        // Both a false success flag and a network error end in the same toast, and no purchase
        // flow is opened.
        mAppRequests.isServerAvailable(
                new Response.Listener<BaseJsonResponse>() {
                    @Override
                    public void onResponse(BaseJsonResponse baseJsonResponse) {
                        if(baseJsonResponse.success){
                            // Auto-renewable subscriptions use the subscription flow; the others
                            // are bought as credits tied to mMagazine.
                            if(sub.isAutorenewable()){
                                mGooglePurchasing.startAutoSubPurchase(sub);
                            }else{
                                mGooglePurchasing.startCreditSubPurchase(sub, mMagazine);
                            }
                        }else {
                            purchaseStartError();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        purchaseStartError();
                    }
                });    }

    @Override
    public void restorePurchases() {
        // Restoring needs the store, so an offline device only gets a toast.
        if(!mDeviceInfo.isOnline()){
            Dialogs.showToastNoInternet(mContext);
        }else{
            mGooglePurchasing.restorePurchases(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mGooglePurchasing.setGooglePurchasingCallback(this);
    }

    @Override
    public void beginSingleIssuePurchase(final Issue issue) {
        mAppRequests.isServerAvailable(
                new Response.Listener<BaseJsonResponse>() {
                    @Override
                    public void onResponse(BaseJsonResponse baseJsonResponse) {
                        if(baseJsonResponse.success){
                            // The issue's Android product id is also the key used to find its SKU
                            // in onGetIssuePrices.
                            mGooglePurchasing.startIssuePurchase(mContext, issue, issue.getAndroidInAppPurchaseString());
                        }else {
                            purchaseStartError();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        purchaseStartError();
                    }
                });
    }

    @Override
    public void onRestorePurchases() {
        restorePurchases();
    }

    private void purchaseStartError(){
        Toast.makeText(mContext,"Problem starting purchase, please try again", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onGetIssuePrices(Inventory inventory) {
    try{
        MCLog.v(TAG, "Recieved IAP inventory");
        // Returning here also skips issuePricesAdded at the end of the method.
        if(inventory == null || mIssues == null){
            return;
        }
        MCLog.v(TAG, "Looping through IAPs and issues");
        SkuDetails skuDetails;
        for(Issue issue:mIssues){
            // An issue whose product id has no SKU in the inventory keeps its earlier price
            // fields; micros are the price times one million, so 1.99 becomes 1990000.
            skuDetails = inventory.getSkuDetails(issue.getAndroidInAppPurchaseString());
            if(null != skuDetails ){
                issue.setHumanPrice(skuDetails.getPrice());
                issue.setPriceMicros(skuDetails.getPriceAmountMicros());
                issue.setCurrencyLocale(skuDetails.getPriceCurrencyCode());
                // Stored by product id so getSubscriptionPrices-style cached lookups and later
                // screens can reuse the price without another store call.
                mPricing.setIssueData(issue.getAndroidInAppPurchaseString(),skuDetails.getPrice(),skuDetails.getPriceAmountMicros(),skuDetails.getPriceCurrencyCode());
            }
        }
        if(subscriptionsAvailable()){
            if(getSubscriptionsData() != null){
                // Subscription prices are chained after issue prices only when the user holds no
                // valid subscription.
                if(!getSubscriptionsData().hasValidSubscription()){
                    getSubscriptionPrices();
                }
            }
        }
        // Reloading after the prices are set lets the latest issue and grid display them.
        loadLatestIssue();
        loadGridIssues();
        setupSubscriptionsBar();
    }catch(IllegalStateException ex){
        ex.printStackTrace();
    }
        // Placed after the catch, so the base class is still told prices were added when the
        // refresh throws IllegalStateException.
        issuePricesAdded();
    }

    @Override
    public void onGetSubscriptionPrices(Inventory inventory) {
        MCLog.v(TAG,"Received Subscription inventory");
        // A null inventory leaves every subscription unchanged, but subscriptionPricesAdded still
        // runs.
        if(inventory != null){
            try{
                if(subscriptionsAvailable()){
                    if(getSubscriptionsData() != null){
                        SkuDetails skuDetails;
                        for(final SubsInfoAppData subsObject:getSubscriptionsData().getListSubsInfoAppData()){
                            // Looked up by in-app purchase string, while mPricing is keyed by
                            // subscription id, matching the id-based reads in
                            // getSubscriptionPrices.
                            skuDetails = inventory.getSkuDetails(subsObject.getInAppPurchaseString());
                            if(null != skuDetails) {
                                subsObject.setHumanPrice(skuDetails.getPrice());
                                subsObject.setPriceMicros(skuDetails.getPriceAmountMicros());
                                subsObject.setCurrencyLocale(skuDetails.getPriceCurrencyCode());
                                mPricing.setSubscriptionData(subsObject.getSubscriptionId(), skuDetails.getPrice(), skuDetails.getPriceAmountMicros(), skuDetails.getPriceCurrencyCode());
                            }
                        }
                    }
                }
                setupSubscriptionsBar();
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        subscriptionPricesAdded();
    }

    @Override
    protected void pixelMagsRestore() {

    }

    @Override
    protected void setUpPushNotifications() {
        mGooglePushSetup.checkRegistration();
    }



    @Override
    protected void addCreditIssue(Issue issue) {
        mGooglePurchasing.addCreditIssue(issue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GoogleHomeFragment", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // When getHelper returns null the condition is false, so the else branch logs and super is
        // not called.
        try{
        // Pass on the activity result to the helper for handling
            if (mGooglePurchasing.getHelper() != null && !mGooglePurchasing.getHelper().handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            }
            else {
                Log.d("billing", "onActivityResult handled by IABUtil.");
            }
        }catch (Exception e){
            // If the helper throws, the result falls back to the base handling.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onSetupComplete() {
        // Guards against a second request when setup completes after prices were already
        // requested, for example after the flag is restored from saved state.
        if(!mRequestedPrices){
            if(mIssues != null){
                getIssuePrices();
            }
            if(subscriptionsAvailable()){
            }
        }
    }

    @Override
    public Activity getPurchaseActivity() {
        return getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated fragment knows a price request was already made.
        outState.putBoolean(KEY_REQUESTED_PRICES, mRequestedPrices);
    }

    @Override
    public void getDataFromSavedState(Bundle savedInstanceState) {
        // Restored before the base class reads its own saved data.
        mRequestedPrices = savedInstanceState.getBoolean(KEY_REQUESTED_PRICES);
        super.getDataFromSavedState(savedInstanceState);
    }

    @Override
    protected void indexMagazine() {
    }

    @Override
    public void onRestorePurchasesComplete() {
        // Reloads data with both flags set once the store restore has finished.
        this.getData(true,true);
    }

    /**
     * Bundle key shared by onSaveInstanceState and getDataFromSavedState.
     */
    private static final String KEY_REQUESTED_PRICES = "requestedprices";
}
