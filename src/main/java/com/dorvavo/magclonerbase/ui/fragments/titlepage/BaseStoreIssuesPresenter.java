/*
 * Coordinates the store title page by fetching the home layout, passing it to the app setup and
 * the view, and then either showing the API login or asking the view to load issues and
 * subscriptions. Subscription work goes to an injected BaseStoreIssuesPresenterSubscriptions,
 * which shares this presenter's view and reports back through checkLoadingComplete. Callers mark
 * issue loading through setHasLoadedIssues. Once both issues and subscriptions are loaded, the
 * loading view, the refresh spinner and the specials are reset.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.mvp.BasePresenter;
import com.dorvavo.base.mvp.BaseView;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerreader.datamodel.GetHomeLayout;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.HomeLayout;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;

import javax.inject.Inject;

public class BaseStoreIssuesPresenter extends BasePresenter<BaseStoreIssuesPresenter.View> implements BaseStoreIssuesPresenterBase.PresenterCallback {

    private static final String TAG = "BaseStoreIssuesPresenter";

    /**
     * One view contract for the whole page, so the same view object can be handed to the
     * subscriptions presenter in init.
     */
    interface View extends BaseView,
            BaseStoreIssuesPresenterIssues.IssuesView,
            BaseStoreIssuesPresenterSubscriptions.SubscriptionsView {

        void setMenuLoginVisibility(boolean visible);

        void setRefreshIconSpinning(boolean visible);

        void showApiLogin();

        void setHomeLayout(HomeLayout homeLayout);

        void setLoadingViewVisibility(boolean visible);

        void collapseSpecials();

        void getIssuesAndSubscriptions(boolean showDialog, boolean allowLogin);
    }

    @Inject
    AppInfo mAppInfo;

    @Inject
    AccountData mAccountData;

    @Inject
    ReaderRequests mReaderRequests;

    @Inject
    ServerAppInfo mServerAppInfo;

    @Inject
    BaseStoreIssuesPresenterSubscriptions mPresenterSubscriptions;

    /**
     * Reset to false at the start of each getData, and set back to true only by callers through
     * setHasLoadedIssues.
     */
    private boolean mHasLoadedIssues;
    private String mCurrentUserGuid;
    /**
     * Set once both loads are done; nothing in this class sets it back to false.
     */
    private boolean mIsLoadingComplete;

    @Inject
    BaseStoreIssuesPresenter() {
    }

    /**
     * The subscriptions presenter gets the same view and this presenter as its callback. Its
     * setupSubscriptions calls the callback unconditionally, so init must run before any
     * subscriptions request answers.
     */
    @Override
    public void init(View view) {
        super.init(view);
        mPresenterSubscriptions.init(view);
        mPresenterSubscriptions.setCallback(this);
    }

    @Override
    public void start() {
    }

    /**
     * Loads the home layout and shows the API login if it is required,
     * otherwise goes on to load the issues and subscriptions.
     */
    public void getData(final boolean refresh, final boolean force, Magazine magazine){

        if(refresh){
            mView.setRefreshIconSpinning(true);
        }

        mHasLoadedIssues = false;
        mCurrentUserGuid = mAccountData.getUserDetails().getUserGuid();

        mReaderRequests.getHomeLayout(refresh, magazine, new Response.Listener<GetHomeLayout>() {
            @Override
            public void onResponse(GetHomeLayout response) {

                // A null response or value skips the layout step and goes straight on to loading
                // issues and subscriptions.
                if (response != null && response.value != null) {

                    mServerAppInfo.setAppSetupInfo(response.value);

                    mView.setMenuLoginVisibility(mAccountData.shouldShowLoginOption());

                    mView.setHomeLayout(response.value);

                    // When login is needed, the issue and subscription load is not started, so
                    // this call never leads to checkLoadingComplete.
                    if (needsApiLogin(response.value)) {
                        mView.showApiLogin();
                        return;
                    }
                }

                // refresh and force go in as the view's showDialog and allowLogin arguments.
                mView.getIssuesAndSubscriptions(refresh, force);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed layout request still goes on to load issues and subscriptions, with no
                // layout applied.
                mView.getIssuesAndSubscriptions(refresh, force);
            }
        });
    }

    /**
     * True only when the layout forces API login, has no active API subscription, and the app-info
     * check at the end returns false; failing any one of these lets the load continue.
     */
    private boolean needsApiLogin(HomeLayout homeLayoutValue) {
        return homeLayoutValue.isForceAPILogin()
                && !homeLayoutValue.hasActiveApiSubscription()
                && !mAppInfo.isPocketmagsApp();
    }

    boolean getHasLoadedIssues() {
        return mHasLoadedIssues;
    }

    void setHasLoadedIssues(boolean hasLoadedIssues) {
        mHasLoadedIssues = hasLoadedIssues;
    }

    String getCurrentUserGuid() {
        return mCurrentUserGuid;
    }

    @Override
    public void checkLoadingComplete() {

        // Called by the subscriptions presenter after every subscriptions response; nothing
        // changes until issues are also flagged as loaded.
        if (mHasLoadedIssues && mPresenterSubscriptions.hasLoadedSubscriptions()) {
            mView.setLoadingViewVisibility(false);
            mView.collapseSpecials();
            mView.setRefreshIconSpinning(false);
            mIsLoadingComplete = true;
        }
    }

    void getSubscriptionsData(Magazine magazine, boolean refresh) {
        mPresenterSubscriptions.getSubscriptionsData(magazine, refresh);
    }

    void setupSubscriptionsView() {
        mPresenterSubscriptions.setupSubscriptions();
    }

    boolean areSubscriptionsAvailableToBuy() {
        return mPresenterSubscriptions.areSubscriptionsAvailableToBuy();
    }

    void setupSubscriptions() {
        mPresenterSubscriptions.setupSubscriptions();
    }

    void getPrintSubscriptionData(Magazine magazine) {
        mPresenterSubscriptions.getPrintSubscriptionsData(magazine);
    }

    @Nullable
    GetSubscriptions.GetSubscriptionsValue getSubscriptionsData() {
        return mPresenterSubscriptions.getSubscriptionData();
    }

    @Nullable
    GetPrintSubs.PrintSubsData getPrintSubs() {
        return mPresenterSubscriptions.getPrintSubsData();
    }

    boolean isLoadingComplete() {
        return mIsLoadingComplete;
    }
}
