/*
 * Amazon Appstore version of the title store page. It supplies AmazonPurchasing as the purchaser
 * and registers this fragment as that purchaser's listener on attach. It also turns product data
 * responses into issue and subscription prices. addIssuePrices fills issues, the pricing cache and
 * subscriptions, redraws the page, then requests subscription data at most once per instance,
 * tracked by hasRequestedSubPrices. A finished purchase restore forces a server reload of the
 * data.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.content.Context;
import android.widget.Toast;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.purchasing.AmazonPurchasing;
import com.dorvavo.magclonerbase.purchasing.PurchaseClickObserver;
import com.dorvavo.magclonerbase.purchasing.PurchasingBase;
import com.dorvavo.magclonerbase.purchasing.iAmazonPurchase;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.MCLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class FragmentPmStoreTitleAmazon extends FragmentPmStoreTitle implements iAmazonPurchase
{
	private static final String TAG = "FragPmStoreTitleAmazon";

	/**
	 * Filled by this class's own onInject, which injects the subclass type so these fields are set
	 * along with the parent's.
	 */
	@Inject AmazonPurchasing mAmazonPurchasing;
	@Inject PurchaseClickObserver mPurchaseClickObserver;

	/**
	 * Set when getSubscriptionPrices runs and checked in addIssuePrices, so repeated product
	 * responses don't request subscription data again.
	 */
	private boolean hasRequestedSubPrices;

	@Override
	public void onInject()
	{
		((BaseApplication) getActivity().getApplication()).getAppComponent()
				.plusActivityComponent(new ActivityModule(getActivity()))
				.inject(this);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Routes purchase results, restores, user registration and purchase clicks from
		// AmazonPurchasing back to this fragment.
		mAmazonPurchasing.setListeners(this, this, new PurchaseClickObserver.AmazonRegisterListener()
		{
			@Override
			public void setCurrentUser(String amazonUserId)
			{
				// Registers the Amazon user id with the host's login controller, and finishes the
				// host activity when no context or user id is available.
				if (mContext == null)
					mContext = getActivity();

				if (mContext == null || amazonUserId == null)
					getActivity().finish();

				ActivityPmHome activity = (ActivityPmHome) getActivity();
				if (activity != null)
				{
					activity.getLoginController().registerAmazon(amazonUserId);
				}
				else
				{
					getActivity().finish();
				}

			}
		}, mPurchaseClickObserver);
	}

	@Override
	protected PurchasingBase getPurchasingBase()
	{
		return mAmazonPurchasing;
	}

	/**
	 * Replaces the parent version completely, so neither the base work nor the subscription-only
	 * check runs; prices always go straight to Amazon.
	 */
	@Override
	protected void getIssuePrices()
	{
		MCLog.v("AmazonHome", "Starting get issue prices");
		mAmazonPurchasing.getIssuePrices(mIssues);
	}


	@Override
	public void addIssuePrices(ProductDataResponse productDataResponse)
	{
		// Responses that arrive offline, or before any issues have loaded, are ignored.
		if (mDeviceInfo.isOnline())
		{
			// Counts issues with a pricing tier above 0; if all are free, the issue lookup below
			// is skipped.
			int notFree = 0;
			if(mIssues != null)
			{
				for (Issue issue : mIssues)
					if (issue.getPricingTier() > 0)
						notFree++;
			}
			else
				return;

			final Map<String, Product> items = productDataResponse.getProductData();
			if (notFree > 0)
			{
				for (Issue issue : mIssues)
				{
					// Only issues that are neither free nor owned are priced. The product found by
					// Amazon SKU must be an entitlement or a consumable, and its SKU must equal
					// the issue's.
					if (!issue.isFree() && !issue.isOwned())
					{
						Product product = items.get(issue.getAmazonSku());
						if (product != null)
						{
							if (product.getProductType() == ProductType.ENTITLED || product.getProductType() == ProductType.CONSUMABLE)
							{
								if (issue.getAmazonSku() != null && issue.getAmazonSku().equals(product.getSku()))
								{
									issue.setHumanPrice(product.getPrice());
									// Caches the price text under the SKU; this response supplies
									// no micros or currency locale.
									mPricing.setIssueData(issue.getAmazonSku(), product.getPrice(), 0l, "");
								}
							}
						}
					}
				}
			}

			if (subscriptionsAvailable() && getSubscriptionsData() != null)
			{
				for (SubsInfoAppData sub : getSubscriptionsData().getListSubsInfoAppData())
				{
					// Subscriptions are priced from the same response, matched by their in-app
					// purchase string.
					Product product = items.get(sub.getInAppPurchaseString());

					if (product != null)
						sub.setHumanPrice(product.getPrice());
				}
			}

			onIssuePricesReceived();

			// Subscription data is requested only when the user holds no valid subscription and no
			// request has been made yet.
			if (subscriptionsAvailable() && getSubscriptionsData() != null && !getSubscriptionsData().hasValidSubscription())
			{
				if (!hasRequestedSubPrices)
					getSubscriptionPrices();

			}
		}
	}

	@Override
	protected void getSubscriptionPrices()
	{
		// The flag is set before the checks, so even a request skipped here is not retried from
		// addIssuePrices.
		hasRequestedSubPrices = true;
		if (mAmazonPurchasing != null && subscriptionsAvailable() && getSubscriptionsData() != null)
		{
			Set<String> skus = new HashSet<>();
			// Only the SKU built from the first subscription entry is requested.
			skus.add(mAmazonPurchasing.getSubscriptionSku(getSubscriptionsData().getListSubsInfoAppData().get(0)));
			mAmazonPurchasing.getSubscriptionData(skus);
		}
	}

	/**
	 * Purchase result callbacks have no body, so this fragment takes no action on them.
	 */
	@Override
	public void purchaseSubscriptionSuccessful(Receipt purchaseInfo)
	{

	}

	@Override
	public void purchaseIssueSuccessful(Receipt purchaseInfo, Issue purchasedIssue)
	{

	}

	@Override
	public void purchaseUnSuccessful()
	{

	}

	@Override
	public void restorePurchaseComplete(boolean didRestore)
	{
		// Whether or not anything was restored, the data is reloaded from the server with errors
		// shown.
		hideLoadingDialog();

		if(didRestore)
		{
			showToast(R.string.amazon_purchases_restored, Toast.LENGTH_LONG);
		}

		getData(true, true);
	}

	@Override
	public void restorePurchases(boolean showLoginDialog)
	{
		// The showLoginDialog flag is ignored.
		restorePurchases();

	}

	@Override
	public void restorePurchases()
	{
		// Offline, both a short toast and the shared no-internet toast are shown, and no restore
		// is attempted.
		if (!mDeviceInfo.isOnline())
		{
			showToast(R.string.toast_no_internet, Toast.LENGTH_SHORT);
			Dialogs.showToastNoInternet(mContext);
		}
		else
		{
			mAmazonPurchasing.restorePurchases();
		}
	}
}
