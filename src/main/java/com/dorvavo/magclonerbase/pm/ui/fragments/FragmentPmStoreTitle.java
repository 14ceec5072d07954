/*
 * Shows the store page for one magazine title and runs its purchases, with a Google or an Amazon
 * subclass chosen when it is created. newInstance puts the magazine, and an issue or a
 * subscriptions flag, into the arguments. onCreateView then reuses issues already loaded, reads
 * those arguments on first creation, or restores saved state. getData loads the title's home
 * layout once to colour the toolbar, then calls itself again so the base class load runs. Price
 * lookups and purchase starts go through the subclass's getPurchasingBase, and each purchase start
 * first waits for a server availability check.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.base.utils.ErrorCodes;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.indexing.PmAppIndexing;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.purchasing.PurchasingBase;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.datamodel.GetHomeLayout;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.utils.MCLog;
import com.dorvavo.magclonerreader.utils.OnPurchaseComplete;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public abstract class FragmentPmStoreTitle extends FragmentBaseStoreIssues implements OnPurchaseComplete
{
	private static final String TAG = "FragmentPocketmagsStoreTitle";

	@Inject AnalyticsSuite mAnalyticsSuite;

	/**
	 * Keys shared by the arguments bundle and the saved state bundle; the magazine itself is
	 * stored under the literal "magazine" key in both.
	 */
	private static final String KEY_FROM = "from";
	private static final String KEY_ISSUE = "issue";
	private static final String KEY_SHOW_SUBS = "showsubs";
	private static final String KEY_COLOUR = "colour";
	private static final String KEY_COLOUR_BRAND = "colour_brand";
	private static final String KEY_SLUG_URL = "slug_url";
	private static final String KEY_LOGO_URL = "logo_url";

	/**
	 * Store-specific purchaser that the price requests, purchase starts and credit issue additions
	 * in this class all go through.
	 */
	abstract protected PurchasingBase getPurchasingBase();

	/**
	 * Set only when the host is an ActivityPmHome and left null for any other host, though the
	 * toolbar, navigation and restore code use it directly.
	 */
	private ActivityPmHome mActivityPmHome;

	@Inject PmAppIndexing mPmAppIndexing;

	public FragmentPmStoreTitle()
	{

	}

	/**
	 * isAmazon selects the Amazon or Google subclass. isSubscription is stored under showsubs and
	 * read back on first onCreateView, and from is the source reported to analytics there.
	 */
	public static FragmentPmStoreTitle newInstance(Magazine magazine, boolean isSubscription, String from, boolean isAmazon)
	{
		FragmentPmStoreTitle fragment;
		if(isAmazon)
			fragment = new FragmentPmStoreTitleAmazon();
		else
			fragment = new FragmentPmStoreTitleGoogle();

		Bundle b = new Bundle();
		b.putParcelable("magazine", magazine);
		b.putBoolean(KEY_SHOW_SUBS, isSubscription);
		b.putString(KEY_FROM, from);

		fragment.setArguments(b);

		return fragment;
	}

	/**
	 * Wraps the issue in a new Magazine so onCreateView finds one under "magazine"; showsubs is
	 * never set, so it reads back as false.
	 */
	public static FragmentPmStoreTitle newInstance(Issue issue, String from, boolean isAmazon)
	{
		FragmentPmStoreTitle fragment;
		if(isAmazon)
			fragment = new FragmentPmStoreTitleAmazon();
		else
			fragment = new FragmentPmStoreTitleGoogle();

		Bundle b = new Bundle();
		b.putParcelable("magazine", new Magazine(issue));
		b.putParcelable(KEY_ISSUE, issue);
		b.putString(KEY_FROM, from);

		fragment.setArguments(b);

		return fragment;
	}

	/**
	 * Builds an activity-scoped component from the host activity to fill the injected fields, so
	 * getActivity must already be non-null.
	 */
	@Override
	public void onInject()
	{
		((BaseApplication) getActivity().getApplication()).getAppComponent()
				.plusActivityComponent(new ActivityModule(getActivity()))
				.inject(this);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		if(activity instanceof ActivityPmHome)
		{
			mActivityPmHome = (ActivityPmHome) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		isStandalone = false;
		mContext = getActivity();
		View v = inflater.inflate(R.layout.fragment_home_store, container, false);

		initUi(v);

		// Issues kept by this fragment instance mean only the view is being rebuilt, so nothing is
		// fetched again.
		if(mIssues != null)
		{
			loadingView.setVisibility(View.GONE);
			doLoadedIssues();
			setupSubscriptions();
		}
		else
		{
			loadingView.setVisibility(View.VISIBLE);

			// Only the first creation logs a title view and fetches; a recreated fragment restores
			// magazine, colours and slug instead.
			if(savedInstanceState == null)
			{
				mMagazine = getArguments().getParcelable("magazine");

				mShowSubscriptions = getArguments().getBoolean(KEY_SHOW_SUBS, false);
				mAnalyticsSuite.viewTitle(mMagazine, getArguments().getString(KEY_FROM, ""));
				getNewData(false);
			}
			else
				getDataFromSavedState(savedInstanceState);


		}

		if (getActivity() != null && getActivity() instanceof BaseActivity)
		{
			if (((BaseActivity) getActivity()).getSupportActionBar() != null)
			{
				// The title is set only once the magazine is known, while the Up arrow is enabled
				// either way.
				if(mMagazine != null)
					((BaseActivity) getActivity()).getSupportActionBar().setTitle(mMagazine.getName());
				((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}

		return v;
	}

	/**
	 * Runs in two phases: while no custom colour has loaded and the toolbar colour is 0, it
	 * fetches the home layout, and both the success and the error callbacks set
	 * mLoadedCustomColour and call getData again, which then reaches super. A nonzero colour
	 * restored from saved state skips the layout fetch entirely.
	 */
	@Override
	protected void getData(final boolean forceServerReload, final boolean showError)
	{
		if(mLoadedCustomColour == false && mToolBarColour == 0)
		{
			// The weak reference lets the callback return early if the fragment is gone or hidden.
			// The flag then stays false, so a later getData fetches the layout again.
			final WeakReference<FragmentPmStoreTitle> weakReference = new WeakReference<FragmentPmStoreTitle>(this);
			mReaderRequests.getHomeLayout(forceServerReload, mMagazine, new Response.Listener<GetHomeLayout>()
			{
				@Override
				public void onResponse(GetHomeLayout getHomeLayout)
				{
					FragmentPmStoreTitle frag = weakReference.get();
					if(frag == null || !frag.isVisible())
						return;

					if(getHomeLayout != null && getHomeLayout.value != null)
					{
						// Layout values drive the toolbar colour and logo plus the brand colour,
						// and they are copied into fields so onSaveInstanceState can keep them.
						mActivityPmHome.setToolbar(getHomeLayout.value.getTitleColour(), true, getHomeLayout.value.AppLogoURL);
						mToolBarColour = getHomeLayout.value.getTitleColour();
						mToolbarLogoUrl = getHomeLayout.value.AppLogoURL;
						mBrandColour = getHomeLayout.value.getButtonColour();
						reColourView();

						mServerAppInfo.setAppSetupInfo(getHomeLayout.value);
					}

					mLoadedCustomColour = true;
					getData(forceServerReload, showError);
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError volleyError)
				{
					mLoadedCustomColour = true;
					getData(forceServerReload, showError);
				}
			});
		}
		else
			super.getData(forceServerReload, showError);
	}

	/**
	 * After the base work, store prices are requested only for apps that also sell single issues.
	 */
	@Override
	protected void getIssuePrices()
	{
		super.getIssuePrices();
		if(mAppInfo.isSubscriptionOnly() == false)
		{
			MCLog.v(TAG, "Starting get issue prices");
			getPurchasingBase().getIssuePrices(mIssues);
		}
	}

	/**
	 * Each subscription first gets its cached price text, micros and currency from mPricing, and
	 * the bar is redrawn. Any exception there is printed and swallowed, so the store price request
	 * below still runs. Micros are looked up by the issue count for the subscription frequency,
	 * while the other two values use the subscription id.
	 */
	@Override
	protected void getSubscriptionPrices()
	{
		if (subscriptionsAvailable() && getSubscriptionsData() != null)
		{
			try
			{
				for (SubsInfoAppData subsObject : getSubscriptionsData().getListSubsInfoAppData())
				{
					subsObject.setHumanPrice(mPricing.getSubscriptionHumanPrice(subsObject.getSubscriptionId()));
					subsObject.setPriceMicros(mPricing.getSubscriptionPriceMicros(subsObject.getNumberOfIssues(getSubscriptionsData().getFrequency())));
					subsObject.setCurrencyLocale(mPricing.getSubscriptionCurrencyLocale(subsObject.getSubscriptionId()));
				}
				setupSubscriptionsBar();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			if (getSubscriptionsData() != null)
				getPurchasingBase().getSubscriptionPrices(getSubscriptionsData().getListSubsInfoAppData());
		}
	}

	/**
	 * A purchase starts only after the server reports success. Auto-renewing subscriptions use the
	 * auto-sub flow, and others use the credit flow tied to this magazine; a failed response or a
	 * network error shows the error toast.
	 */
	@Override
	public void startSubscriptionPurchase(final SubsInfoAppData sub)
	{
		mAppRequests.isServerAvailable(new Response.Listener<BaseJsonResponse>()
		{
			@Override
			public void onResponse(BaseJsonResponse baseJsonResponse)
			{
				if (baseJsonResponse.success)
				{
					if (sub.isAutorenewable())
						getPurchasingBase().startAutoSubPurchase(sub);
					else
						getPurchasingBase().startCreditSubPurchase(sub, mMagazine);
				}
				else
					purchaseStartError();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				purchaseStartError();
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Marks the navigation drawer as showing no main section while this page is active.
		mActivityPmHome.setCurrentNavigationItem(NavigationDrawerBase.NAVIGATION.OTHER);
	}

	/**
	 * Same server gate as subscriptions; the issue's Android in-app purchase string is passed as
	 * the product to buy.
	 */
	@Override
	public void beginSingleIssuePurchase(final Issue issue)
	{
		mAppRequests.isServerAvailable(new Response.Listener<BaseJsonResponse>()
		{
			@Override
			public void onResponse(BaseJsonResponse baseJsonResponse)
			{
				if (baseJsonResponse.success)
				{
					getPurchasingBase().startIssuePurchase(mContext, issue, issue.getAndroidInAppPurchaseString());
				}
				else
					purchaseStartError();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				purchaseStartError();
			}
		});
	}

	private void purchaseStartError()
	{
		Toast.makeText(mContext, "Problem starting purchase, please try again", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void addCreditIssue(Issue issue)
	{
		getPurchasingBase().addCreditIssue(issue);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Shows the title info action in the menu.
		MenuItem item = menu.findItem(R.id.menu_title_info);
		item.setVisible(true);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean returnVal = false;

		// Up finishes the whole host activity rather than popping a fragment, and the info action
		// casts the host to ActivityPmHome and passes the current toolbar colour.
		if (item.getItemId() == android.R.id.home)
		{
			returnVal = true;
			getActivity().finish();
		}
		else if (item.getItemId() == R.id.menu_title_info)
		{
			((ActivityPmHome) getActivity()).loadFragmentTitleInfo(mMagazine, mToolBarColour);
			returnVal = true;
		}
		else
			returnVal = super.onOptionsItemSelected(item);

		return returnVal;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Branding is saved so a restored fragment has a nonzero colour and skips the home layout
		// fetch in getData.
		super.onSaveInstanceState(outState);

		outState.putParcelable("magazine", mMagazine);
		outState.putInt(KEY_COLOUR, mToolBarColour);
		outState.putInt(KEY_COLOUR_BRAND, mBrandColour);
		outState.putString(KEY_LOGO_URL, mToolbarLogoUrl);
		// The slug is written only when present, and on restore mSlugUri is left as it was if the
		// key is missing.
		if(mSlugUri != null)
			outState.putString(KEY_SLUG_URL, mSlugUri.toString());
	}

	@Override
	public void getDataFromSavedState(Bundle savedInstanceState)
	{
		mMagazine = savedInstanceState.getParcelable("magazine");
		mToolBarColour = savedInstanceState.getInt(KEY_COLOUR, 0);
		mToolbarLogoUrl = savedInstanceState.getString(KEY_LOGO_URL, null);
		mBrandColour = savedInstanceState.getInt(KEY_COLOUR_BRAND, 0);
		// Only the colour is reapplied here, with false, even though the logo URL has been
		// restored into its field.
		mActivityPmHome.setToolbar(mToolBarColour, false);
		String slugUri = savedInstanceState.getString(KEY_SLUG_URL);
		if(slugUri != null)
			mSlugUri = Uri.parse(slugUri);
		super.getDataFromSavedState(savedInstanceState);
	}

	public Magazine getMagazine()
	{
		return mMagazine;
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		// Ends the app indexing action that indexMagazine starts, built from the same magazine and
		// slug. It is skipped without a magazine or on Amazon, and a NullPointerException is only
		// logged, so super.onStop still runs.
		try
		{
			if (mMagazine != null && !mAppInfo.isAmazon())
			{

				mPmAppIndexing.stop(mPmAppIndexing.getTitleStoreAction(mMagazine, mSlugUri));

			}
		}
		catch (NullPointerException ex)
		{
			ex.printStackTrace();
			MCLog.e(TAG, "Unable to index magazine");
		}

		super.onStop();
	}

	@Override
	protected void reColourView()
	{
		super.reColourView();
	}

	/**
	 * Empty override, so the base class toolbar reset does nothing for this page.
	 */
	@Override
	protected void resetToolbarColour()
	{

	}

	/**
	 * Called when store prices arrive; isAdded guards against a response landing after the
	 * fragment has detached.
	 */
	protected void onIssuePricesReceived()
	{
		if (isAdded())
		{
			loadLatestIssue();
			loadGridIssues();
			setupSubscriptionsBar();
		}
	}

	@Override
	public void startReading(Issue issue)
	{
		// On a NullPointerException the reader utility gets this fragment as its callback and the
		// start is tried once more. Any other failure, or a failure of the retry, shows the read
		// start error toast.
		try
		{
			mStartReadMagazineUtil.StartReadMagazine(issue, null, "Purchase Screen");
		}
		catch (NullPointerException ex)
		{
			mStartReadMagazineUtil.setCallback(this);
			try
			{
				mStartReadMagazineUtil.StartReadMagazine(issue, null, "Purchase Screen");
			}
			catch (Exception e)
			{
				ex.printStackTrace();
				showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
		}
	}

	@Override
	protected void indexMagazine()
	{
		try
		{
			if (mMagazine != null && !mAppInfo.isAmazon())
			{

				mPmAppIndexing.start(mPmAppIndexing.getTitleStoreAction(mMagazine, mSlugUri));

			}
		}
		catch (NullPointerException ex)
		{
			ex.printStackTrace();
			MCLog.e(TAG, "Unable to index magazine");
		}
	}

}
