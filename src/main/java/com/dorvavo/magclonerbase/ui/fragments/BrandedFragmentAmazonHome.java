/*
 * Amazon Appstore version of the branded home screen. It registers itself with AmazonPurchasing on
 * attach and on every resume, requests issue and subscription prices, and receives price, purchase
 * and restore results through iAmazonPurchase. A price response hides unowned paid issues whose
 * SKUs Amazon reports unavailable, stores prices on the issues and in mPricing, then reloads the
 * views. A finished restore refreshes the data and, after a first-run restore started by
 * pixelMagsRestore, also shows the previous-company dialog.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import android.content.Context;
import android.widget.Toast;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.purchasing.AmazonPurchasing;
import com.dorvavo.magclonerbase.purchasing.PurchaseClickObserver;
import com.dorvavo.magclonerbase.purchasing.iAmazonPurchase;
import com.dorvavo.magclonerbase.push.amazon.AmazonPushSetup;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.popups.PopupAmazonMigration;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.debugTools.DebugSetup;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.MCLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Branded Home Fragment Amazon Implementation
 */
public class BrandedFragmentAmazonHome extends BrandedFragmentHomeBase implements iAmazonPurchase {

	// DEBUG
	private static final String TAG = "AmazonHome";


	/**
	 * Filled in onInject through the activity-scoped component built from this fragment's
	 * activity.
	 */
	@Inject
	AmazonPurchasing mAmazonPurchasing;

	@Inject
	PurchaseClickObserver mPurchaseClickObserver;

	@Override
	public void onInject() {
		((BaseApplication) getActivity().getApplication()).getAppComponent()
				.plusActivityComponent(new ActivityModule(getActivity())).inject(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Registers this fragment for both purchase callbacks, plus a listener that passes the
		// Amazon user id to the activity's login controller.
		mAmazonPurchasing.setListeners(this, this, new PurchaseClickObserver.AmazonRegisterListener() {
			@Override
			public void setCurrentUser(String amazonUserId) {

				if(mContext == null){
					mContext = getActivity();
				}

				if(mContext == null || amazonUserId == null)
					getActivity().finish();

				ActivityBrandedHome a = (ActivityBrandedHome) getActivity();
				if (a != null) {
					a.getLoginController().registerAmazon(amazonUserId);
				} else {
					getActivity().finish();
				}
			}
		}, mPurchaseClickObserver);
	}

	@Override
	protected void getIssuePrices() {
		super.getIssuePrices();

		// Subscription-only apps skip per-issue pricing; otherwise the prices come back through
		// addIssuePrices.
		if (!mAppInfo.isSubscriptionOnly()) {
			MCLog.v(TAG, "Starting get issue prices");
			mAmazonPurchasing.getIssuePrices(mIssues);
		}

	}

	@Override
	public void restorePurchases() {
		// Get user purchases from Amazon to see what they have access to
		restorePurchases(true);
	}

	@Override
	protected void getSubscriptionPrices() {

		// See if the there are any subscriptions to add, otherwise refresh the screen now

		if (subscriptionsAvailable() && getSubscriptionsData() != null) {
			// Get the sub price - only 1 subscription is possible with Amazon
			Set<String> skus = new HashSet<>();
			// Grab the specific sku for Amazon - only 1 will be active at anyone time
			skus.add(mAmazonPurchasing.getSubscriptionSku(getSubscriptionsData().getListSubsInfoAppData().get(0)));
			// A single SKU is requested, taken from the first subscription entry.
			mAmazonPurchasing.getSubscriptionData(skus);
		}

		// Runs whether or not a subscription request was made, without waiting for its response.
		subscriptionPricesAdded();
	}

	@Override
	public void startSubscriptionPurchase(SubsInfoAppData sub) {
		if (!mDeviceInfo.isOnline()) {
			Dialogs.showToastNoInternet(mContext);
		} else {
			mAmazonPurchasing.startAutoSubPurchase(sub);
		}
	}

	@Override
	public void addIssuePrices(ProductDataResponse productDataResponse) {

		// The response is ignored when offline or when no issue list is loaded.
		if (mDeviceInfo.isOnline() &&
				mIssues != null) {

			// Could download responses from amazon be cached?

			boolean allPaidIssuesFree = true;
			// Example: pricing tiers 0, 0, 2 stop the loop at the third issue with the flag false.
			// If every tier is 0, nothing is pruned, priced or reloaded.
			for (Issue issue : mIssues) {
				if (issue.getPricingTier() > 0) {
					allPaidIssuesFree = false;
					break;
				}
			}

			if (!allPaidIssuesFree) {
				// Let us know about any issues that are missing on Amazon.
				Set<String> missingItems = productDataResponse.getUnavailableSkus();
				if (missingItems.size() > 0) {
					mAppRequests.sendMissingIaps("Missing IAPs - " + getString(R.string.app_name), "Amazon: " + mAppInfo.isAmazon() + "\n\n" + missingItems.toString());

					// Remove from array of issues so that they are not displayed
					ArrayList<Issue> issuesToRemove = new ArrayList<Issue>();
					for (String missingSku : missingItems) {
						for (Issue i: mIssues) {
							// Example: if SKU X is unavailable, a paid, unowned issue with SKU X
							// is removed, but a free or owned issue with X stays.
							if (i.getAmazonSku() != null && i.getAmazonSku().equals(missingSku) && !i.isFree() && !i.isOwned()) {
								issuesToRemove.add(i);
							}
						}
					}
					// Issues are removed after the loops, so mIssues is not modified while it is
					// being iterated.
					mIssues.removeAll(issuesToRemove);
				}

				// Get the prices and set in Issue
				Map<String, Product> items = productDataResponse.getProductData();

				for (String key : items.keySet()) {
					// An exception is caught per product, so the loop goes on to the next key.
					try {
						Product product = items.get(key);

						if (product != null) {
							// Only ENTITLED products set issue prices, and only on the first issue
							// whose Amazon SKU matches, because of the break.
							if (product.getProductType() == ProductType.ENTITLED) {
								for (Issue i : mIssues) {
									if (i.getAmazonSku() != null && i.getAmazonSku().equals(product.getSku())) {
										i.setHumanPrice(product.getPrice());
										// The price is also recorded in mPricing, keyed by the
										// issue's Android in-app purchase string.
										mPricing.setIssueData(
												i.getAndroidInAppPurchaseString(),
												product.getPrice(),
												0,
												"");
										break;
									}
								}
							} else if (product.getProductType() == ProductType.SUBSCRIPTION) {
								// Set the subscription model after the issues have finished.
							}
						}
					} catch (Exception e) {
					}
				}

				// The latest-issue and grid views are reloaded only after the removals and prices
				// above.
				loadLatestIssue();
				loadGridIssues();
				issuePricesAdded();
			}

		}
	}

	@Override
	public void purchaseSubscriptionSuccessful(Receipt receipt) {
	}

	@Override
	public void purchaseIssueSuccessful(Receipt receipt, Issue issue) {
	}

	@Override
	public void purchaseUnSuccessful() {
	}

	@Override
	public void restorePurchaseComplete(boolean didRestore) {
		// Update the app data now the purchases have been restored
		Dialogs.hideLoadingDialog();
		Toast.makeText(mContext, "Purchases restored. Refreshing data.", Toast.LENGTH_LONG).show();

		getData(true, true);

		// The previous-company dialog appears only when something was restored and
		// pixelMagsRestore started this restore.
		if(didRestore && mRestorePixelMags) {
			Dialogs.previousCompanyRestore(mContext);
		}
	}


	@Override
	public void restorePurchases(boolean showDialog) {
		if (!mDeviceInfo.isOnline()) {
			Dialogs.showToastNoInternet(mContext);
		} else {
			mAmazonPurchasing.restorePurchases();
		}
	}

	@Override
	public void showLoadingDialog() {
		Dialogs.showLoadingDialog(mContext);
	}

	@Override
	public void onResume() {
		super.onResume();
		mAmazonPurchasing.setListeners(
				this,
				this,
				new PurchaseClickObserver.AmazonRegisterListener() {
					@Override
					public void setCurrentUser(String amazonUserId) {

						if(mContext == null){
							mContext = getActivity();
						}

						if(mContext == null || amazonUserId == null)
							getActivity().finish();

						ActivityBrandedHome a = (ActivityBrandedHome) getActivity();
						if (a != null) {
							a.getLoginController().registerAmazon(amazonUserId);
						} else {
							getActivity().finish();
						}
					}
				}, mPurchaseClickObserver);

		// Each resume, after the listeners are set again, also requests a restore, passing false
		// to AmazonPurchasing.
		mAmazonPurchasing.restorePurchases(false);
	}

	@Override
	public void beginSingleIssuePurchase(Issue issue) {
		// The purchase uses the issue's Amazon SKU.
		mAmazonPurchasing.startIssuePurchase(mContext, issue, issue.getAmazonSku());
	}

	@Override
	protected void addCreditIssue(Issue issue) {
		mAmazonPurchasing.addCreditIssue(issue);
	}

	// Restore functions *****************************************************************************************//

	private boolean mRestorePixelMags;

	@Override
	protected void pixelMagsRestore() {
		// Restore purchases for pixelmags if this is the first time the app
		// has been run and they need to restore purchases
		if (mAppInfo.needsRestore() && !mPreferences.hasRestoredPurchases()) {
			// The flag is saved before the restore starts, so later launches skip this block even
			// if the restore does not finish.
			mPreferences.setHasRestored(true);
			restorePurchases();
			mRestorePixelMags = true;
		}
	}

	@Override
	protected void showSubscriptionsPopup() {

		if (!mDeviceInfo.isOnline()) {
			Dialogs.showToastNoInternet(mContext);
		} else {
			if (subscriptionsAvailable() && getSubscriptionsData() != null) {
				// Only the first subscription entry is offered.
				mAmazonPurchasing.startAutoSubPurchase(getSubscriptionsData().getListSubsInfoAppData().get(0));
			}
		}
	}

	@Override
	protected void setUpPushNotifications() {
		// Set up push notifications
		new AmazonPushSetup(mContext).register();
	}

	@Override
	protected void indexMagazine() {
	}

	@Override
	protected void doLoadedIssues() {
		super.doLoadedIssues();

		// See if we need to show the migration popup
		if (DebugSetup.showAmazonMigration() ||
				!mPreferences.seenAmazonMigration() && getHomeLayout() != null && getHomeLayout().isAmazonNewsstandMigration()) {

			// Only trigger the popup if the user has some purchase
			if (hasPurchases()){
				PopupAmazonMigration.show(this);
			}

			// The popup is marked seen even when no purchases kept it from showing, so it is not
			// offered again.
			mPreferences.setSeenAmazonMigration();
		}
	}
}
