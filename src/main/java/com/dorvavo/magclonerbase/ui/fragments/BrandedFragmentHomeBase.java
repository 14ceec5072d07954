/*
 * Shows the store home screen of the standalone magazine and decides whether a welcome tour
 * appears before the issue list. onCreateView injects dependencies, then does one of three things:
 * shows the issues it already holds, fetches new data (also starting the push setup and restore
 * steps that subclasses supply), or rebuilds from saved state. The price callbacks open the tour
 * once the prices it needs are in. doLoadedIssues holds the list back while the tour is still
 * pending, and onActivityResult turns the tour's result codes into purchase, login, popup or
 * restore actions.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.ui.activities.ActivityWelcomeTourBranded;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.debugTools.DebugSetup;
import com.dorvavo.magclonerreader.utils.MCLog;

public abstract class BrandedFragmentHomeBase extends FragmentBaseStoreIssues {
  private static final String TAG = "BrandedFragmentHomeBase";

  /**
   * Set once the tour is started or skipped because the user owns an issue, so both gates pass
   * only once per fragment instance. The stored preference covers later launches.
   */
  private boolean mHasShownWelcomeTour;
  private boolean mHasIssuePrices;
  private boolean mHasSubscriptionPrices;

  /**
   * The inject call stays first because fields read below, such as mAppInfo, are not assigned
   * anywhere in this class.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    ((BaseApplication) getActivity().getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(getActivity()))
        .inject(this);

    isStandalone = true;

    mContext = getActivity();
    mMagazine = mAppInfo.getStandaloneMagazine();

    View v = inflater.inflate(R.layout.fragment_home_store, container, false);

    initUi(v);

    // If issues are already held, they are shown at once with no fetch. Otherwise a null
    // savedInstanceState starts a fresh fetch plus push setup and restore, while a non-null one
    // reads the data back from the bundle.
    if (mIssues != null) {
      loadingView.setVisibility(View.GONE);
      doLoadedIssues();
    } else {
      loadingView.setVisibility(View.VISIBLE);

      if (savedInstanceState == null) {
        getNewData(false);
        setUpPushNotifications();

        pixelMagsRestore();
      } else {
        getDataFromSavedState(savedInstanceState);
      }
    }


    return v;
  }

  protected abstract void setUpPushNotifications();

  protected abstract void pixelMagsRestore();

  // Hold back the issue list while the welcome tour may still be shown
  @Override
  protected void doLoadedIssues() {
    MCLog.v(TAG, "doLoadedIssues");

    // While a tour could still appear, the list is shown only if the user already owns an issue,
    // and that also cancels the tour. Otherwise nothing is shown here; the delayed call from
    // showWelcomeTour shows the list later, and that call takes the else branch because the flag
    // is then set.
    if (!mHasShownWelcomeTour && !hasSeenWelcomeScreen() && shouldShowWelcome()) {
      if (hasPurchases()) {
        mHasShownWelcomeTour = true;
        super.doLoadedIssues();
      }
    } else {
      super.doLoadedIssues();
    }
  }

  private void showWelcomeTour() {
    MCLog.v(TAG, "showWelcomeTour");

    // getSubscriptionsData() is handed to the tour, so with no subscription data the tour never
    // opens.
    if (shouldShowWelcome() && !hasPurchases() && getSubscriptionsData() != null && !hasSeenWelcomeScreen() && !mHasShownWelcomeTour) {
      mHasShownWelcomeTour = true;
      ActivityWelcomeTourBranded.show(this, mIssues, getSubscriptionsData());
      mPreferences.setSeenWelcomeTour();

      // Load the issue list shortly after the tour has been started
      Handler handler = new Handler();
      // A Handler made without a Looper posts to the calling thread's looper. doLoadedIssues
      // therefore runs on that thread 500 ms after the tour activity is launched.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          doLoadedIssues();
        }
      }, 500);
      MCLog.v(TAG, "Starting to show welcome tour");
    }
  }

  /**
   * Callers in this class reach it only after shouldShowWelcome returned true, which guarantees a
   * non-empty mIssues. The debug switch forces false so that owners can see the tour too.
   */
  protected boolean hasPurchases() {
    if (DebugSetup.displayWelcomeScreen()) {
      return false;
    }
    for (Issue issue : mIssues) {
      if (issue.isOwned()) {
        return true;
      }
    }

    return false;
  }



  private boolean hasSeenWelcomeScreen() {
    if (DebugSetup.displayWelcomeScreen()) {
      return false;
    }
    return mPreferences.seenWelcomeTour();
  }

  private boolean shouldShowWelcome() {
    boolean show = false;

    if (mServerAppInfo.showWelcomeScreen()) {
      MCLog.v(TAG, "shouldShowWelcome");
      // Example: with three issues and the first one free, this gives false and no tour.
      show = mIssues != null && mIssues.size() > 0 && !mIssues.get(0).isFree() && subscriptionsAvailable();
    }

    return show;
  }

  protected void issuePricesAdded() {
    mHasIssuePrices = true;
    MCLog.v(TAG, "Issue prices added");
    if (readyToShowWelcomeTour()) {
      showWelcomeTour();
    }
  }

  protected void subscriptionPricesAdded() {
    mHasSubscriptionPrices = true;
    MCLog.v(TAG, "Subscription prices added");
    if (readyToShowWelcomeTour()) {
      showWelcomeTour();
    }
  }

  /**
   * Issue prices are always required. Subscription prices are also required unless there is no
   * subscription data or no subscription can be bought. Example: issue prices arrive and
   * getSubscriptionsData() is null, so the tour check runs at once.
   */
  private boolean readyToShowWelcomeTour() {
    return mHasIssuePrices && (mHasSubscriptionPrices || getSubscriptionsData() == null || ! getSubscriptionsData().canBuySub());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results returned by the welcome tour
    if (requestCode == ActivityWelcomeTourBranded.REQUEST_CODE) {
      // Only the issue-purchase and subscription results set mPurchaseStart. Login, issue popup
      // and restore leave it unchanged, and any other code is ignored.
      if (resultCode == 6002) {
        mPurchaseStart = PURCHASE_START_WELCOME;
        startBuyIssue(mLatestIssue);
      } else if (resultCode == 6003) {
        mPurchaseStart = PURCHASE_START_WELCOME;
        showSubscriptionsPopup();
      } else if (resultCode == 6004) {
        showLoginScreen();
      } else if (resultCode == 6005) {
        showIssuePopup(mLatestIssue, null);
      } else if (resultCode == 6006) {
        showRestorePurchasesDialog();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
