/*
 * Connects the app's purchase screens to Google Play In-app Billing through an optional IabHelper,
 * whose setup starts asynchronously in the constructor. Price requests made before setup succeeds
 * are parked in fields and replayed by the setup listener. Each start method launches a flow whose
 * result comes back to onIabPurchaseFinished. That method sends successful purchases to the server
 * over Volley requests, and from there on to the completion and analytics calls.
 * getAllPurchasesForRestore and restorePurchase are package-level entry points for restoring,
 * using the same verification with a restore flag. Most purchase paths call
 * GooglePurchasingCallback without a null check, so it should be registered before any purchase
 * starts.
 */
package com.dorvavo.magclonerbase.purchasing;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.billingutils.IabResult;
import com.dorvavo.magclonerbase.billingutils.Inventory;
import com.dorvavo.magclonerbase.billingutils.Purchase;
import com.dorvavo.magclonerbase.billingutils.SkuDetails;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;
import com.dorvavo.magclonerreader.datamodel.v5.PurchaseIssueResponse;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.MCLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Component class for interacting with Google In-App Purchases.
 * Contains convenience methods for purchasing single issues and
 * subscriptions from within the app.
 */
public class GooglePurchasing extends PurchasingBase
    implements IabHelper.OnIabPurchaseFinishedListener {

    private static final String TAG = "GooglePurchasing";

    /**
     * Credit purchases carry a developer payload made of this prefix, the title GUID, the marker
     * below and the subscription id. For example, GUID abc and id 42 give credit_abctitlesubid=42,
     * which verifyPurchaseOnServer splits back apart.
     */
    private static final String CREDIT_PREFIX = "credit_";
    private static final String CREDIT_TITLESUBSCRIPTIONID = "titlesubid=";

    /**
     * Exclusive upper bound of the tier loop: tiers 1 to 65 are queried, so one request asks for
     * 65 SKUs.
     */
    private static final int MAXIMUM_PM_TIERS = 66;

    /**
     * Receives each tier price found by the tier price query, so it can be stored in shared
     * preferences.
     */
    private final Pricing mPricing;

    /**
     * In app purchase helper, can be null.
     */
    @Nullable
    private IabHelper mHelper;

    /**
     * The subscription data when the auto-renewing purchase was started.
     */
    private SubsInfoAppData mAutoSubData;

    /**
     * Callback to attach to.
     */
    private GooglePurchasingCallback mGooglePurchasingCallback;
    /**
     * SKUs parked by getPricesForSkus while a query cannot run. Only the latest list is kept,
     * since each deferral overwrites it.
     */
    private List<String> mIssueSkus;
    /**
     * Set when an issue price request was deferred; the setup listener replays mIssueSkus when it
     * is true.
     */
    private boolean isNeedGetIssuePrices;
    /**
     * Set when tier prices were requested before setup finished, so the setup listener can run the
     * tier query afterwards.
     */
    private boolean isNeedPocketmagsPrices;
    /**
     * Becomes true only inside the successful setup listener; launches and queries check it before
     * touching the helper.
     */
    private boolean isSetup = false;
    /**
     * Stops getPricesForSkus from starting a second issue price query. It is cleared when the
     * query listener runs, whatever the result.
     */
    private boolean isFetchingPrices;

    /**
     * Whether the outcome of the current purchase should be shown to the user.
     */
    private boolean mShowSuccessScreen;

    /**
     * Setup begins immediately, so a callback set later only hears onSetupComplete if it is
     * registered before the asynchronous setup finishes.
     */
    public GooglePurchasing(final Context context,
                            final Pricing pricing,
                            final AppRequests appRequests,
                            @Nullable final IabHelper helper,
                            final AnalyticsSuite analyticsSuite) {
        super(context, appRequests, analyticsSuite);
        mHelper = helper;
        mPricing = pricing;
        setUpBilling();
    }

    /**
     * The same object serves as the UI callback here and is passed to the base class as its
     * purchase completion listener.
     */
    public void setGooglePurchasingCallback(final GooglePurchasingCallback callback) {
        mGooglePurchasingCallback = callback;
        setOnPurchaseComplete(callback);
    }

    public boolean isSetup() {
        return isSetup;
    }

    /**
     * Setup the IAB Helper.
     * The onSetupComplete() method in the GooglePurchasingCallback
     * is invoked once the Google IAB system is ready.
     * This method does nothing if there is no helper.
     */
    private void setUpBilling() {
        // The guard makes repeated calls harmless after success and turns the method into a no-op
        // with no helper. After a failed setup isSetup stays false, and nothing here retries.
        if (mHelper != null && !isSetup()) {
            mHelper.enableDebugLogging(false);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(final IabResult result) {
                    // On failure only a log line is written; deferred price requests stay parked
                    // and onSetupComplete is not called.
                    if (!result.isSuccess()) {
                        Log.d("billing", "Problem setting up In-app Billing: " + result);
                    } else {
                        Log.d("billing", "Hooray, IAB is fully set up!");
                        isSetup = true;

                        // Replays requests made before setup finished, in this order: issue
                        // prices, then tier prices, then the setup callback.
                        if (isNeedGetIssuePrices) {
                            getPricesForSkus(mIssueSkus);
                        }
                        if (isNeedPocketmagsPrices) {
                            getAllPocketmagsPrices();
                        }
                        if (mGooglePurchasingCallback != null) {
                            mGooglePurchasingCallback.onSetupComplete();
                        }
                    }
                }
            });
        }
    }

    /**
     * The base class gets the first chance; if it reports the issue handled, this returns true
     * without using the helper. With no helper it returns false. Otherwise it returns true even
     * when setup has not finished and no flow starts.
     */
    @Override
    public boolean startIssuePurchase(Context context, Issue issue, String sku) {
        if (super.startIssuePurchase(context, issue, sku)) {
            return true;
        } else if (mHelper == null) {
            return false;
        }

        try {
            if (isSetup) {
                mShowSuccessScreen = true;
                // The issue id, as a string, goes along as extra data; the outcome arrives in
                // onIabPurchaseFinished.
                mHelper.launchPurchaseFlow(mGooglePurchasingCallback.getPurchaseActivity(),
                        sku,
                        2001, this, String.valueOf(issue.getId()));
            }
        } catch (Exception e) {
            // A launch failure hides the loading dialog and shows an error saying the failure
            // happened before payment.
            e.printStackTrace();
            mGooglePurchasingCallback.hideLoadingDialog();
            mGooglePurchasingCallback.showDialog(R.string.error, R.string.dialog_purchase_error_before_payment);
        }
        return true;
    }

    @Override
    public void startAutoSubPurchase(final SubsInfoAppData data) {
        // Remembers the plan so purchaseComplete can report it to analytics once the server
        // accepts the purchase.
        mAutoSubData = data;
        MCLog.v(TAG, "startAutoSubPurchase: " + data.getInAppPurchaseString());
        // A missing SKU is reported to the server with the app name and subscription id, and no
        // flow is launched.
        if (data.getInAppPurchaseString() == null) {
            MCLog.wtf(TAG, "Subscription purchase string is null");
            mAppRequests.sendMissingIaps(mContext.getString(R.string.app_name), "Autosub SKU == null\n\n" + data.getSubscriptionId());
        } else {
            try {
                // Uses the subscription flow with the subscription id as extra data. When not set
                // up, nothing starts and no dialog is changed.
                if (isSetup && mHelper != null) {
                    mShowSuccessScreen = true;
                    mHelper.launchSubscriptionPurchaseFlow(
                            mGooglePurchasingCallback.getPurchaseActivity(),
                            data.getInAppPurchaseString(), 2002, this, String.valueOf(data.getSubscriptionId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                mGooglePurchasingCallback.hideLoadingDialog();
            }
        }
    }

    @Override
    public void startCreditSubPurchase(SubsInfoAppData data, Magazine magazine) {
        // Kept in the inherited mPurchasingCredit field so purchaseComplete can pass it to
        // analytics.
        mPurchasingCredit = data;
        if (data.getInAppPurchaseString() == null) {
            MCLog.wtf(TAG, "Subscription purchase string is null");
            mAppRequests.sendMissingIaps(mContext.getString(R.string.app_name), "Credit sub SKU == null\n\n" + data.getSubscriptionId());
        } else {

            try {
                if (isSetup && mHelper != null) {
                    // Encodes title and subscription for the server in the layout described at
                    // CREDIT_PREFIX. The credit plan is launched as a normal in-app flow, not a
                    // subscription flow.
                    String devPayload = CREDIT_PREFIX + magazine.getTitleGuid() + CREDIT_TITLESUBSCRIPTIONID + data.getSubscriptionId();
                    mShowSuccessScreen = true;
                    mHelper.launchPurchaseFlow(
                            mGooglePurchasingCallback.getPurchaseActivity(),
                            data.getInAppPurchaseString(), 2003, this, devPayload);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The loading dialog is hidden right after the launch attempt, whether the flow
            // started, was skipped or threw.
            mGooglePurchasingCallback.hideLoadingDialog();
        }
    }

    /**
     * Each call builds a new restore object bound to this instance and the given callback.
     */
    public void restorePurchases(@NonNull GooglePurchasingRestore.RestorePurchasesCallback callback) {
        GooglePurchasingRestore restore = new GooglePurchasingRestore(this, callback);
        restore.restorePurchases();
    }

    /**
     * Query all owned purchases so they can be restored.
     * The listener is told about a busy helper with an error result.
     */
    void getAllPurchasesForRestore(final IabHelper.QueryInventoryFinishedListener listener) {
        // When setup has not finished or there is no helper, the listener is never called.
        try {
            if (isSetup && mHelper != null) {
                mHelper.queryInventoryAsync(listener);
            }
        } catch (IllegalStateException e) {
            // A busy helper is reported to the listener as a failed IabResult with code 6 and a
            // null inventory.
            listener.onQueryInventoryFinished(new IabResult(6, "Another aysnc operation in progress"), null);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
            listener.onQueryInventoryFinished(new IabResult(6, "Another aysnc operation in progress"), null);
        }
    }

    /**
     * Restored purchases go through the same server check, marked as a restore and with failure
     * dialogs turned off.
     */
    void restorePurchase(final Purchase purchase) {
        verifyPurchaseOnServer(purchase, true, false);
    }

    /**
     * Consume a Pocketmags in-app purchase to allow for re-purchase.
     * Other purchases are left untouched.
     *
     * @param purchaseToConsume The purchase which should be consumed.
     */
    private void consumePurchase(Purchase purchaseToConsume) {
        MCLog.v(TAG, "Starting consume of purchase:" + purchaseToConsume.getSku());

        // Only in-app items whose SKU and package name match the fixed values are consumed;
        // subscriptions and other SKUs are left alone. The consume result is only logged, and
        // errors from a busy helper are swallowed.
        if (purchaseToConsume.getItemType().equals("inapp")
                && purchaseToConsume.getSku().contains("com.triactivemedia.")
                && purchaseToConsume.getPackageName().equals("com.triactivemedia.pocketmags")) {
            MCLog.v(TAG, "Starting consume purchases");
            try {
                if (mHelper != null) {
                    mHelper.consumeAsync(purchaseToConsume, new IabHelper.OnConsumeFinishedListener() {
                        @Override
                        public void onConsumeFinished(final Purchase purchase, final IabResult result) {
                            MCLog.v(TAG, "Consume purchases complete");
                        }
                    });
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getIssuePrices(ArrayList<Issue> issues) {
        MCLog.v(TAG, "Creating list of issues to get IAP details for");

        final List<String> skus = new ArrayList<>();

        // Collects unique, non-empty SKUs of paid issues not yet owned, also skipping the literal
        // string "null". For example, SKUs A, A and "null", plus a free issue with SKU B, yield
        // just [A].
        for (Issue issue : issues) {
            if (issue.getAndroidInAppPurchaseString() != null
                    && !issue.getAndroidInAppPurchaseString().equals("")
                    && !issue.getAndroidInAppPurchaseString().equals("null")
                    && !skus.contains(issue.getAndroidInAppPurchaseString())
                    && !issue.isFree()
                    && !issue.isOwned()) {
                skus.add(issue.getAndroidInAppPurchaseString());
            }
        }

        getPricesForSkus(skus);
    }

    private void getPricesForSkus(List<String> skus) {
        // Before setup the list is parked, and the setup listener replays it.
        if (!isSetup) {
            mIssueSkus = skus;
            isNeedGetIssuePrices = true;
        } else {
            MCLog.v(TAG, skus.toString());

            MCLog.v(TAG, "Creating the listener for the issue IAP info");
            // Create the listener for the issue IAP info
            final IabHelper.QueryInventoryFinishedListener queryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
                public void onQueryInventoryFinished(final IabResult result,
                                                     final Inventory inventory) {
                    // Cleared before the callback runs, so a new price query may start from within
                    // onGetIssuePrices. The inventory is forwarded even when the query failed.
                    isFetchingPrices = false;
                    if (mGooglePurchasingCallback != null) {
                        MCLog.v(TAG, "Received IAP info");
                        mGooglePurchasingCallback.onGetIssuePrices(inventory);
                    }
                }
            };

            // A query already in flight, or a missing helper, parks the list instead of starting a
            // second query.
            if (isSetup && mHelper != null && !isFetchingPrices) {
                MCLog.v(TAG, "Starting async process to get IAP info");
                // Start the asynchronous process to get the IAP info
                try {
                    mHelper.queryInventoryAsync(true, skus, null, queryFinishedListener);
                    // The flags change only after the async call returns without throwing, so a
                    // rejected start leaves the request parked.
                    isFetchingPrices = true;
                    isNeedGetIssuePrices = false;
                } catch (IllegalStateException e) {
                    isNeedGetIssuePrices = true;
                    mIssueSkus = skus;
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                    isNeedGetIssuePrices = true;
                    mIssueSkus = skus;
                }
            } else {
                isNeedGetIssuePrices = true;
                mIssueSkus = skus;
            }
        }
    }

    @Override
    public void getSubscriptionPrices(@Nullable final ArrayList<SubsInfoAppData> issuesInfo) {
        // A null list does nothing, and no callback fires.
        if (issuesInfo != null) {

            List<String> autoRenewable = new ArrayList<>();
            List<String> nonAutoRenewable = new ArrayList<>();

            // Auto-renewing plans go in the second list and the rest in the first, matching
            // getPricesForSkus, which passes issue SKUs first and null second.
            for (SubsInfoAppData subInfo : issuesInfo) {
                if (subInfo.isAutorenewable()) {
                    autoRenewable.add(subInfo.getInAppPurchaseString());
                } else {
                    nonAutoRenewable.add(subInfo.getInAppPurchaseString());
                }
            }

            // Create the listener for the subscription IAP info
            IabHelper.QueryInventoryFinishedListener queryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {

                public void onQueryInventoryFinished(IabResult result,
                                                     Inventory inventory) {
                    // Result success is not checked; the inventory is handed over as delivered.
                    if (mGooglePurchasingCallback != null) {
                        mGooglePurchasingCallback.onGetSubscriptionPrices(inventory);
                    }
                }
            };
            // Start the asynchronous process to get the IAP info
            if (isSetup && mHelper != null) {
                // Errors from a busy or unready helper are only logged, so the callback does not
                // fire for this call.
                try {
                    mHelper.queryInventoryAsync(true, nonAutoRenewable, autoRenewable, queryFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void getAllPocketmagsPrices() {

        // The callback hears first with a null inventory, before any query, and again with the
        // real inventory on success.
        if (mGooglePurchasingCallback != null) {
            mGooglePurchasingCallback.onGetIssuePrices(null);
        }

        if (!isSetup) {
            // Parked until setup succeeds; the setup listener then calls this method again.
            isNeedPocketmagsPrices = true;
        } else {

            final List<String> skus = new ArrayList<>();

            // Builds tier1 through tier65 from the fixed prefix.
            for (int i = 1; i < MAXIMUM_PM_TIERS; i++) {
                final String sku = "com.triactivemedia.tier" + i;
                skus.add(sku);
            }

            IabHelper.QueryInventoryFinishedListener queryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {

                @Override
                public void onQueryInventoryFinished(final IabResult result, final Inventory inventory) {

                    // On failure nothing is stored and no second callback is made.
                    if (result.isSuccess()) {
                        MCLog.v(TAG, "Received IAP info");
                        for (String sku :
                                skus) {
                            // Tiers missing from the inventory are skipped; each one found has its
                            // price saved under its SKU.
                            SkuDetails details = inventory.getSkuDetails(sku);
                            if (details != null) {
                                mPricing.addPriceToSharedPrefs(details.getSku(), details.getPrice());
                            }
                        }
                        if (mGooglePurchasingCallback != null) {
                            mGooglePurchasingCallback.onGetIssuePrices(inventory);
                        }
                    }
                }
            };

            // Any exception from starting the query is logged and dropped.
            try {
                if (mHelper != null) {
                    mHelper.queryInventoryAsync(true, skus, null, queryFinishedListener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Query the IAP details of a single item.
     *
     * @param sku      Purchase SKU.
     * @param listener Callback to execute once info has been retrieved.
     */
    void getItemPrice(final String sku,
                      final IabHelper.QueryInventoryFinishedListener listener) {
        // Before setup, or with no helper, the listener is never called. Only the busy-helper
        // exception is caught here.
        if (isSetup) {
            final List<String> skus = new ArrayList<>();
            skus.add(sku);

            try {
                if (mHelper != null) {
                    mHelper.queryInventoryAsync(true, skus, null, listener);
                }
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The no-argument override does nothing; restores go through the overload that takes a
     * callback.
     */
    @Override
    public void restorePurchases() {
        // no-op
    }

    /**
     * Sends a Play purchase to the server and routes the outcome. Success goes to restoreComplete
     * when restoring, else to purchaseComplete. A rejection or network error builds an IabResult
     * with code -1003 and shows it only when showSuccessScreen is true. Each response path first
     * hides the loading dialog shown here.
     */
    private void verifyPurchaseOnServer(final Purchase purchase, final boolean isRestore, final boolean showSuccessScreen) {

        mGooglePurchasingCallback.showLoadingDialog();

        MCLog.v(TAG, "Developer payload: " + purchase.getDeveloperPayload());
        // Credit purchases are recognised by a tier SKU plus the credit payload prefix. A tier SKU
        // without that prefix falls through to the subscription or single issue branches.
        if (purchase.getSku().startsWith("com.triactivemedia.tier")
                && purchase.getDeveloperPayload().startsWith(CREDIT_PREFIX)) {
            MCLog.v(TAG, "Starting credit subscription purchase");
            String devPayload = purchase.getDeveloperPayload();
            // With payload credit_abctitlesubid=42, the GUID is the text from index 7 up to the
            // marker, giving abc. The id is the text after the 11-character marker, giving 42.
            String titleGuid = devPayload.substring(CREDIT_PREFIX.length(), devPayload.indexOf(CREDIT_TITLESUBSCRIPTIONID));
            String titleSubId = devPayload.substring(devPayload.indexOf(CREDIT_TITLESUBSCRIPTIONID) + CREDIT_TITLESUBSCRIPTIONID.length());

            // Integer.valueOf throws on a non-numeric id before any request is sent.
            mAppRequests.purchaseCreditSubscription(titleGuid,
                    Integer.valueOf(titleSubId)
                    , purchase.getOriginalJson(),
                    purchase.getSignature(),
                    new Response.Listener<BaseJsonResponse>() {
                        @Override
                        public void onResponse(BaseJsonResponse response) {
                            mGooglePurchasingCallback.hideLoadingDialog();
                            if (response != null && response.success) {
                                MCLog.i("MagClonerPurchase", "Credit subscription purchase success");

                                if (isRestore) {
                                    restoreComplete(purchase);
                                } else {
                                    purchaseComplete(purchase, showSuccessScreen, null);
                                }
                            } else {
                                MCLog.i("MagClonerPurchase", "Credit subscription purchase verification failed");
                                IabResult result = new IabResult(-1003, "Signature verification failed for sku " + purchase.getSku());
                                if (showSuccessScreen) {
                                    showPurchaseFailDialog(result);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mGooglePurchasingCallback.hideLoadingDialog();
                            MCLog.i("MagClonerPurchase", "Credit subscription purchase verification failed");
                            IabResult result = new IabResult(-1003, "Signature verification failed for sku " + purchase.getSku());
                            if (showSuccessScreen) {
                                showPurchaseFailDialog(result);
                            }
                        }
                    });
        } else if (purchase.getItemType().equals("subs")) {
            // Subscriptions are checked by order id, purchase token, package name and SKU, rather
            // than by the signed JSON the other two branches send.
            MCLog.v("MagClonerPurchase", "Starting subscription verification");
            String packageName = mContext.getPackageName();

            MCLog.v(TAG, "Starting auto sub purchase");
            mAppRequests.purchaseAutoSubGoogle2(purchase.getDeveloperPayload(), purchase.getOrderId(), purchase.getToken(), packageName, purchase.getSku(), new Response.Listener<BaseJsonResponse>() {
                @Override
                public void onResponse(BaseJsonResponse response) {
                    mGooglePurchasingCallback.hideLoadingDialog();
                    if (response != null && response.success) {
                        MCLog.i("MagClonerPurchase", "Autosub purchase success");

                        if (isRestore) {
                            restoreComplete(purchase);
                        } else {
                            purchaseComplete(purchase, showSuccessScreen, null);
                        }
                    } else {
                        MCLog.i("MagClonerPurchase", "Autosub purchase verification failed");
                        IabResult result = new IabResult(-1003, "Signature verification failed for sku " + purchase.getSku());
                        if (showSuccessScreen) {
                            showPurchaseFailDialog(result);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mGooglePurchasingCallback.hideLoadingDialog();
                    MCLog.i("MagClonerPurchase", "Autosub purchase verification failed");
                    IabResult result = new IabResult(-1003, "Signature verification failed for sku " + purchase.getSku());
                    if (showSuccessScreen) {
                        showPurchaseFailDialog(result);
                    }
                }
            });
        } else {
            // Anything else is treated as a single issue and checked with the signed purchase
            // JSON. On success the issue returned by the server is passed to purchaseComplete.
            MCLog.v(TAG, "Starting issue verification");
            mAppRequests.purchaseVerifySingleIssueGoogle(purchase.getOriginalJson(),
                    purchase.getSignature(), new Response.Listener<PurchaseIssueResponse>() {
                        @Override
                        public void onResponse(PurchaseIssueResponse response) {
                            mGooglePurchasingCallback.hideLoadingDialog();
                            if (response != null && response.success) {
                                MCLog.i("MagClonerPurchase", "Single issue purchase success");

                                if (isRestore) {
                                    restoreComplete(purchase);
                                } else {
                                    purchaseComplete(purchase, showSuccessScreen, response.getIssue());
                                }
                            } else {
                                // result wasn't "OK" so the verification failed.
                                MCLog.i("MagClonerPurchase", "Single issue purchase verification failed");
                                IabResult result = new IabResult(-1003, "Signature verification failed for sku " + purchase.getSku());
                                if (showSuccessScreen) {
                                    showPurchaseFailDialog(result);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mGooglePurchasingCallback.hideLoadingDialog();
                            MCLog.i("MagClonerPurchase", "Single issue purchase verification failed");
                            // result wasn't "OK" so the verification failed.
                            IabResult result = new IabResult(-1003, "Signature verification failed for sku " + purchase.getSku());
                            if (showSuccessScreen) {
                                showPurchaseFailDialog(result);
                            }
                        }
                    });
        }
    }

    /**
     * General Callback Methods
     */

    @Override
    public void onIabPurchaseFinished(final IabResult result, Purchase purchase) {
        // Launches in this class name this object as their listener, so the result decides between
        // server verification and local failure handling.
        if (result.isSuccess()) {
            // Here is where we verify against our server.
            MCLog.v(TAG, "Purchase success");
            // The flag set by the launching method decides whether a later verification failure is
            // shown to the user.
            verifyPurchaseOnServer(purchase, false, mShowSuccessScreen);
        } else {
            MCLog.v(TAG, "Purchase failure");
            mGooglePurchasingCallback.hideLoadingDialog();
            // Going by the log lines, code 7 is an item already owned and triggers a restore
            // through the callback. Code -1005 is a user cancel and shows nothing. Codes 4, 5 and
            // any other code show the failure dialog when it is enabled.
            if (result.getResponse() == 7) {
                MCLog.v(TAG, "Item already owned");
                if (mGooglePurchasingCallback != null) {
                    mGooglePurchasingCallback.onRestorePurchases();
                }
            } else if (result.getResponse() == -1005) {
                MCLog.v(TAG, "User cancelled");
            } else if (result.getResponse() == 4
                    || result.getResponse() == 5) {
                MCLog.v(TAG, "Item unavailable");
                if (mShowSuccessScreen) {
                    showPurchaseFailDialog(result);
                }
            } else {
                MCLog.v(TAG, "Other error: " + result.getMessage());
                if (mShowSuccessScreen) {
                    showPurchaseFailDialog(result);
                }
            }
        }
    }

    /**
     * Callback Methods Once The Processes Are Complete
     */

    private void restoreComplete(final Purchase purchase) {
        // A restored purchase is consumed when it matches the consumable rules, and no completion
        // screen is shown.
        consumePurchase(purchase);
        mGooglePurchasingCallback.hideLoadingDialog();
    }

    /**
     * The showSuccessScreen flag is passed on to the completion methods.
     */
    private void purchaseComplete(final Purchase purchase, boolean showSuccessScreen, @Nullable Issue issue) {
        MCLog.v(TAG, "purchaseComplete. Getting id");

        // Reopens the loading dialog that the verification response just hid. On an exception it
        // is hidden again and a server error dialog is shown.
        mGooglePurchasingCallback.showLoadingDialog();

        try {

            String sku = purchase.getSku();
            // Uses the same branch order as verifyPurchaseOnServer. Credit tier purchases are
            // consumed so the tier can be bought again, then reported with mPurchasingCredit;
            // subscriptions are reported with mAutoSubData.
            if (sku.startsWith("com.triactivemedia.tier")
                    && purchase.getDeveloperPayload().startsWith(CREDIT_PREFIX)) {
                Log.v(TAG, "Complete purchase of pocketmags credit subscription");
                consumePurchase(purchase);
                creditPurchaseComplete(true, showSuccessScreen);
                mAnalyticsSuite.buySubscription(mPurchasingCredit);
            } else if (purchase.getItemType().equals("subs")) {
                Log.v(TAG, "Complete purchase of monthly sub");
                purchaseAutoSubComplete(showSuccessScreen);
                mAnalyticsSuite.buySubscription(mAutoSubData);
            } else {
                Log.v(TAG, "Complete purchase of single issue");
                purchaseIssueComplete(true, false, false, showSuccessScreen, issue);

                // Single issues bought with a tier SKU are consumed after completion, while other
                // issue SKUs are kept. The issue passed to analytics is null unless the server
                // returned one.
                if (sku.startsWith("com.triactivemedia.tier")) {
                    consumePurchase(purchase);
                }
                mAnalyticsSuite.buyIssue(issue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mGooglePurchasingCallback.hideLoadingDialog();
            mGooglePurchasingCallback.showDialog(R.string.error, R.string.dialog_error_purchasing_server);
        }
    }

    /**
     * Helper Methods
     */

    private void showPurchaseFailDialog(final IabResult result) {
        // Joins the fixed error text and the result message with a newline, for example the -1003
        // message that names the SKU.
        String messageText = mContext.getString(R.string.dialog_purchase_error_during_payment) + "\n" + result.getMessage();
        mGooglePurchasingCallback.showDialog(R.string.error, messageText);
    }

    /**
     * Returns the same helper this class uses, or null when it was built without one.
     */
    @Nullable
    public IabHelper getHelper() {
        return mHelper;
    }

}
