/*
 * Runs a store title page: the newest issue sits in a header card, the other issues fill a grid,
 * special issues can sit in a sliding-up panel, and a subscriptions bar sits under the header.
 * Taps lead to reading, issue popups, purchases and subscriptions. Injected fields are filled by
 * onInject, so it must run before initUi, which binds the views and starts the injected presenter;
 * the presenter then calls back through the View methods implemented here. An issues response
 * flows through completeGetIssues, getIssuePrices and doLoadedIssues into loadGridIssues and
 * loadLatestIssue, and subclasses supply the purchase steps. The header, grids and download
 * updates all share mIssues, mLatestIssue, mNormalIssues and mSpecialIssues, so those must be
 * rebuilt together.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SearchView;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.base.ui.BaseFragment;
import com.dorvavo.base.utils.ErrorCodes;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled;
import com.dorvavo.magclonerbase.databases.SpecialIssues;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.pm.utils.Filtering;
import com.dorvavo.magclonerbase.purchasing.Pricing;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.activities.gifting.GiftActivationActivity;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;
import com.dorvavo.magclonerbase.ui.dialogs.RestorePurchaseDialog;
import com.dorvavo.magclonerbase.ui.popups.issue.PopupIssue;
import com.dorvavo.magclonerbase.ui.popups.subscriptions.PopupSubscriptions;
import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerbase.views.MagazineTypeIcon;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.anim.ActivityAnimations;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.HomeLayout;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.datamodel.v5.GetIssues;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.interfaces.OnUpdateDownloadStatus;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.search.ActivitySearchTitle;
import com.dorvavo.magclonerreader.server.ServerDataCustomBuild;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.MCLog;
import com.dorvavo.magclonerreader.utils.OnPurchaseComplete;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;
import com.dorvavo.magclonerreader.utils.Share;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Main title page that shows the latest issues + subscriptions
 * Also handles Login
 */
public abstract class FragmentBaseStoreIssues extends BaseFragment
    implements OnPopupMenuCalled, BaseStoreIssuesPresenter.View, OnUpdateDownloadStatus, OnPurchaseComplete, StartReadMagazineUtil.Callback {

    /**
     * Value of mPurchaseStart for a purchase that began in the welcome tour. refreshIssueData and
     * refreshSubscriptionData log a welcome tour completion event for it, then reset the field to
     * 0 so the event is reported once.
     */
    protected static final int PURCHASE_START_WELCOME = 1;
    /**
     * Compile-time switch read in onCreateOptionsMenu. When true the search action view is wired
     * up; whether the item is then shown is decided per title by mAllowSearch in
     * onPrepareOptionsMenu.
     */
    private static final boolean SEARCH_ENABLED = true;

    /**
     * shouldShowFastScroll needs strictly more sections than this, so an adapter with 9 sections
     * turns fast scroll on and one with 8 leaves it off.
     */
    private static final int MIN_CATEGORIES_FOR_FASTSCROLL = 8;

    /**
     * Delay in milliseconds before the specials peek animation runs after
     * startTimerAnimatingSpecialIssues; onPause cancels it if the fragment pauses first.
     */
    private static final long SPECIALS_DELAY = 3000;
    /**
     * Request code handed to WebViewActivity in showApiLogin; onActivityResult reloads the page
     * data for it whatever the result code is.
     */
    private static final int REQUEST_CODE_PRINTSUBS = 100;
    private static final String TAG = "BaseStoreIssues";
    private static final String KEY_IS_LOADING_COMPLETE = "isloadingcomplete";
    /**
     * Issues from the last response or from saved state. Index 0 becomes the header issue and
     * indices 1 onward feed the normal grid, so the order of this list decides what the header
     * shows.
     */
    protected ArrayList<Issue> mIssues;
    protected Magazine mMagazine;


    protected Context mContext;
    private Activity mActivity;
    /**
     * Full slug URL from the issues response, set just before indexMagazine is called so that
     * indexing can read it.
     */
    protected Uri mSlugUri;
    protected ActionBar actionBar;
    protected Boolean isStandalone;

    /**
     * Where the current purchase started, with 0 meaning none or already reported. In this class
     * it is only read and cleared, by the two refresh callbacks.
     */
    protected int mPurchaseStart = 0;

    @Inject protected MCPreferences mPreferences;
    @Inject protected Pricing mPricing;
    @Inject protected AppRequests mAppRequests;
    @Inject protected AppInfo mAppInfo;
    @Inject protected ServerAppInfo mServerAppInfo;
    @Inject protected DeviceInfo mDeviceInfo;
    @Inject AccountData mAccountData;
    @Inject Share mShare;
    @Inject LibraryUtils mLibraryUtils;
    @Inject FileTools mFileTools;
    @Inject GetCustomIssues mGetCustomIssues;
    @Inject ServerDataCustomBuild mServerDataCustomBuild;
    @Inject LoginTools mLoginTools;
    @Inject SpecialIssues mSpecialIssuesUtil;
    @Inject UserPreferences mUserPreferences;
    @Inject RemoteConfigImpl mRemoteConfig;
    /**
     * Holds loading state, subscription data, print subscription data and the current user guid.
     * This fragment is its View and forwards data requests to it.
     */
    @Inject BaseStoreIssuesPresenter mPresenter;
    @Inject Filtering mFiltering;
    @Inject AnalyticsSuite mAnalyticsSuite;
    @Inject LocalIssueCache mLocalIssueCache;

    /**
     * Copied from the title's TitleAllowSearch flag in each issues response. onPrepareOptionsMenu
     * shows and enables search only when it is true, so search stays hidden until issues have
     * loaded.
     */
    private boolean mAllowSearch;
    /**
     * Custom build data for the header issue. It is filled only when the newest issue is custom
     * and the device runs a custom build; loadLatestIssue and updateLatestIssueDownload read it,
     * and it may still be null then.
     */
    private CustomIssue mLatestCustomIssue;
    protected Issue mLatestIssue;

    /**
     * The host activity, cast in onAttach. It is used to rebind the download service after popup
     * menu and delete actions.
     */
    private GetDownloadServiceTool mGetDownloadServiceTool;

    /**
     * Loading screen covering the page. getNewData shows it, and setLoadingViewVisibility and the
     * issues error listener hide it.
     */
    @BindView(R.id.storePurchaseLoadingScreen) protected FrameLayout loadingView;
    @BindView(R.id.homepage_gridView) GridView mGridView;
    @BindView(R.id.homepage_gridview_specials) GridView mGridViewSpecials;

    @BindView(R.id.home_latest_issue_linearlayout_root) FrameLayout mLatestIssueLayout;
    @BindView(R.id.home_latest_issue_relativelayout_issue) RelativeLayout mLatestIssueLayoutIssue;
    @BindView(R.id.home_latest_issue_imageview) ImageView mImageViewLatestIssue;
    /**
     * Three cover slots in the collapsed specials panel, filled in order from the first three
     * special issues.
     */
    @BindViews({R.id.homepage_imageview_special_issue1, R.id.homepage_imageview_special_issue2,
        R.id.homepage_imageview_special_issue3}) List<ImageView>  mImageViewSpecials;
    @BindView(R.id.home_latest_issue_button_buy) AppCompatButton mButtonPurchaseIssue;
    @BindView(R.id.home_latest_issue_button_subscribe) AppCompatButton mButtonSubscription;
    @BindView(R.id.home_latest_issue_textview_title) TextView mTextViewLatestIssueTitle;
    @BindView(R.id.home_latest_issue_textview_synopsis) TextView mTextViewLatestIssueSynopsis;
    @BindView(R.id.home_latest_issue_tap_for_details) TextView mTextViewLatestIssueTapForDetails;
    @BindView(R.id.home_latest_issue_relativelayout_subs) RelativeLayout mRelativeLayoutSubscriptions;
    @BindView(R.id.home_latest_issue_textview_subscribe) TextView mTextViewSubscriptions;
    @BindView(R.id.home_latest_issue_view_subs_divider) View mViewSubsDivider;
    @BindView(R.id.home_latest_issue_issuepinprogress) IssuePinProgress mIssuePinProgress;
    @BindView(R.id.latest_issue_epub) View mViewLatestEpub;
    @BindView(R.id.latest_issue_epub_icon) MagazineTypeIcon mTypeEpub;
    @BindView(R.id.latest_issue_custom) View mViewLatestCustom;
    @BindView(R.id.latest_issue_custom_icon) MagazineTypeIcon mTypeCustom;
    @BindView(R.id.latest_issue_textview_custom) TextView mTextLatestCustom;
    @BindView(R.id.homepage_sliding_up_panel) SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.id.homepage_specials_dragview) View mSpecialsDragViewCollapsed;
    @BindView(R.id.homepage_linearlayout_specials) View mSpecialsDragViewExpanded;
    @BindView(R.id.homepage_specials_fading_view) View mViewSpecialsFading;
    @BindView(R.id.homepage_textview_specials_subtitle) TextView mTextViewSpecialsSubTitle;
    /**
     * Backgrounds of the specials text and image layouts, captured in initUi so the panel slide
     * listener can fade them while the panel opens.
     */
    private Drawable mDrawableSpecialsText;
    private Drawable mDrawableSpecialsImages;

    //Adapters
    private ArrayList<Issue> mNormalIssues;
    /**
     * Issues flagged special, gathered from the full list including the header issue. The normal
     * grid is a copy of mIssues without index 0, and the specials are removed from it only when
     * the panel is in use.
     */
    private ArrayList<Issue> mSpecialIssues;
    private HomePageIssueAdapter mAdapterNormal;
    private HomePageIssueAdapter mAdapterSpecial;
    private HomeLayout mHomeLayout;
    private MenuItem mRefreshItem;
    private Menu mMenu;
    private MenuItem mMenuSearch;
    protected boolean mShowSubscriptions;
    /**
     * Height of the header issue card, measured once after the first layout. The header slides up
     * by at most this many pixels.
     */
    private int mMaxHeaderScroll;
    /**
     * Largest top offset seen for the grid's first child, used as the zero point by getScrollY.
     * setSubscriptionsBarVisibility resets it to 0 when the bar is hidden.
     */
    private int mMaxTop;

    /**
     * Called once the issues have loaded so the magazine can be indexed
     */
    protected abstract void indexMagazine();

    /**
     * Called from the use-credit dialog's positive button to redeem a subscription credit for the
     * given issue.
     */
    protected abstract void addCreditIssue(Issue issue);

    /**
     * Starts the purchase of the magazine subscription
     * @param sub May be null
     */
    public abstract void startSubscriptionPurchase(@Nullable SubsInfoAppData sub);

    /**
     * Restores the user's purchases
     */
    public abstract void restorePurchases();

    /**
     * Starts an ordinary in-app purchase of one issue. It is reached from startBuyIssue and from
     * the buy-anyway buttons of the credit and subscribe dialogs.
     */
    public abstract void beginSingleIssuePurchase(Issue issue);



    @Override
    public void onInject() {
        ((BaseApplication)getActivity().getApplication())
            .getAppComponent()
            .plusActivityComponent(new ActivityModule(getActivity()))
            .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides any soft keyboard left open over this fragment's window. getView must already
        // exist at this point, or the token lookup throws.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a direct reference for the no-print-issues dialog, which calls onBackPressed on
        // it.
        mActivity = getActivity();
        // The host must implement GetDownloadServiceTool; otherwise attaching fails at once with a
        // ClassCastException instead of failing later on a download action.
        try {
            mGetDownloadServiceTool = (GetDownloadServiceTool)getActivity();
        } catch (final ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement OnHeadlineSelectedListener");
        }
    }


    /**
     * Binds the views, wires header scrolling and grid taps, then hands control to the presenter.
     * It must get the inflated root view and run after onInject, since mPresenter is injected. The
     * presenter is started last because its View callbacks touch the views bound here.
     */
    @SuppressLint("WrongViewCast")
    public void initUi(final View view) {

        // Needed for onCreateOptionsMenu to run, so the refresh, share, login and search items
        // appear.
        setHasOptionsMenu(true);

        // The unbinder is released in onDestroyView; every @BindView field is unusable before this
        // line and after that call.
        mUnbinder = ButterKnife.bind(this, view);

        // The host must be a BaseActivity; this cast throws otherwise.
        actionBar = ((BaseActivity)getActivity()).getSupportActionBar();

        //Default padding
        mLatestIssueLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        MCLog.v("test", "Setting top padding");
                        int top = view.findViewById(R.id.home_latest_issue_relativelayout_issue)
                            .getHeight();
                        // The header may scroll up by the whole height of its card; for example a
                        // 400 px card lets it move from y 0 to y -400.
                        mMaxHeaderScroll = top;

                        // Removed after the first pass so the measuring and padding are not redone
                        // on every later layout; any exception in this block is ignored and leaves
                        // the padding unset.
                        mLatestIssueLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        setGridViewPadding();
                    } catch (Exception e) {

                    }
                }
            }
        );

        // Moves the header card in step with the grid so the header scrolls away as the user
        // scrolls through the issues.
        mGridView.setOnScrollListener(
            new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                    // Distance scrolled from the top, estimated from the first visible child; see
                    // getScrollY.
                    int scroll = FragmentBaseStoreIssues.this.getScrollY();
                    // When the header is already fully hidden and the scroll value is negative,
                    // the header is left where it is.
                    if (mLatestIssueLayout.getTop() == -mMaxHeaderScroll && scroll < 0) {
                        MCLog.v("LatestIssue", "Not moving because off screen already");
                    } else {
                        MCLog.v("LatestIssue", "MaxHeaderScroll: " + mMaxHeaderScroll);
                        // Clamps the header between fully hidden and the scroll offset; with
                        // mMaxHeaderScroll 400, a scroll of 150 gives y -150 and a scroll of 600
                        // gives y -400.
                        int top = Math.max(-mMaxHeaderScroll, -scroll);
                        mLatestIssueLayout.setY(top);
                    }
                }
            }
        );

        // One listener serves both grids, reading the tapped Issue from whichever grid fired.
        mGridView.setOnItemClickListener(gridIssueClick);
        mGridViewSpecials.setOnItemClickListener(gridIssueClick);

        // Captured once here; the panel listener later changes their alpha, which their layouts
        // then draw with.
        mDrawableSpecialsText = view.findViewById(R.id.homepage_specials_text_layout).getBackground();
        mDrawableSpecialsImages = view.findViewById(R.id.homepage_specials_images_layout).getBackground();


        // The presenter gets this fragment as its View before start, so callbacks made during
        // start have a target.
        mPresenter.init(this);

        mPresenter.start();

    }
    /**
     * Tapping the header's download pin asks whether to delete the newest issue, through a
     * confirmation dialog.
     */
    @OnClick(R.id.home_latest_issue_issuepinprogress) void onIssuePinProgressClick() {
        deleteLatestIssue();
    }

    /**
     * With the remote config flag on, this buys the longest subscription directly, or does nothing
     * while subscription data is absent; with it off, it opens the full subscriptions popup.
     */
    @OnClick(R.id.home_latest_issue_button_subscribe) void onSubscribeButtonClick() {
        //Get the subscription with the longest duration
        if (mRemoteConfig.showLongestSubOnly()) {
            if (getSubscriptionsData() != null) {
                startSubscriptionPurchase(getSubscriptionsData().getLongestSubscription());
            }
        } else {
            showSubscriptionsPopup();
        }
    }

    /**
     * Tapping the header card reads the newest issue if owned, or else opens its popup, the same
     * as a grid tap.
     */
    @OnClick(R.id.home_latest_issue_relativelayout_issue) void onLatestIssueClick() {
        onIssueClick(mLatestIssue, mImageViewLatestIssue);
    }

    /**
     * Owned issues are read, subscription-only apps go to the subscriptions popup, and other cases
     * start a purchase. Any exception, for instance when no header issue has loaded yet, is
     * printed and the tap does nothing.
     */
    @OnClick(R.id.home_latest_issue_button_buy) void onLatestIssueButtonClick() {
        try {
            if (mLatestIssue.isOwned()) {
                readIssue(mLatestIssue, mImageViewLatestIssue);
            } else {
                if (mAppInfo.isSubscriptionOnly()) {
                    showSubscriptionsPopup();
                } else {
                    startBuyIssue(mLatestIssue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Set padding at top of gridviews
    private void setGridViewPadding() {
        // Needs resources, so it has no effect while the fragment is detached.
        if (isAdded()) {
            int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
            // Top padding defaults to the header card's height, so the first grid row starts below
            // the header.
            int headerHeight = mLatestIssueLayoutIssue.getHeight();

            int bottomHeight = 0;
            // Bottom padding leaves room for the collapsed specials panel header, and only when
            // that panel is in use.
            if (mShowSpecialIssues) {
                //Add padding to the bottom
                bottomHeight = getResources().getDimensionPixelSize(R.dimen.sliding_panel_header_height);
            }

            if (mRelativeLayoutSubscriptions != null) {
                // When the subscriptions bar is visible the header ends at its bottom edge
                // instead; for a bar with top 400 and height 80, the top padding is 480 plus the
                // default padding.
                if (mRelativeLayoutSubscriptions.getVisibility() == View.VISIBLE) {
                    headerHeight = mRelativeLayoutSubscriptions.getTop()
                        + mRelativeLayoutSubscriptions.getHeight();
                }
            }
            //Add default padding
            mGridView.setPadding(padding, headerHeight + padding, padding, bottomHeight + padding);
            // Re-lays out the grid with the new padding.
            mGridView.requestLayout();

        MCLog.v("test", "mheaderheight = " + headerHeight);
        }
    }

    /**
     * Estimates vertical scroll without knowing item heights. The highest top seen for the first
     * visible child is the baseline, and scroll is the baseline minus its current top; with a
     * baseline of 480 and a current top of 300 this returns 180. A new higher top becomes the
     * baseline and returns 0, and an empty grid also returns 0.
     */
    private int getScrollY() {
        View v = mGridView.getChildAt(0);
        int scrollY = 0;
        if (v != null) {
            int top = v.getTop();
            if (mMaxTop == -1 || top > mMaxTop) {
                mMaxTop = top;
            } else {
                scrollY = mMaxTop - top;
            }
        }
        return scrollY;
    }

    /**
     * Hands reloading of the current magazine to the presenter, along with the dialog and login
     * flags.
     */
    protected void getData(boolean showDialog, boolean allowLogin) {
        mPresenter.getData(showDialog, allowLogin, mMagazine);
    }

    /**
     * Starts three fetches without waiting for any of them: issues through this fragment, then
     * subscriptions and print subscriptions through the presenter, so they can finish in any
     * order.
     */
    @Override
    public void getIssuesAndSubscriptions(boolean showDialog, boolean allowLogin) {
        getIssueData(showDialog, allowLogin);

        mPresenter.getSubscriptionsData(mMagazine, showDialog);

        mPresenter.getPrintSubscriptionData(mMagazine);

    }

    /**
     * Stops any refresh spinner, shows the loading screen and reloads without the server error
     * dialog. The request dialog shows when the saved title data is not fresh or on an initial
     * request, so a later call with fresh data loads quietly.
     */
    protected void getNewData(boolean isInitialRequest) {
        setRefreshIconSpinning(false);

        loadingView.setVisibility(View.VISIBLE);

        boolean showDialog = false;
        if (!mPreferences.isTitleDataFresh(mMagazine) || isInitialRequest) {
            showDialog = true;
        }

        getData(showDialog, false);
    }

    /**
     * Requests the issues and loads them into the views
     *
     * @param showDialog Passed on to the issues request; always false when offline
     * @param allowLogin Show a dialog with error if the server data doesn't load
     */
    private void getIssueData(boolean showDialog, final boolean allowLogin) {
        if (!mDeviceInfo.isOnline()) {
            showDialog = false;
        }

        // The response holds only a weak reference so a late reply does not keep the fragment
        // alive. It is dropped unless the fragment still exists and is visible.
        WeakReference<FragmentBaseStoreIssues> weakReference
            = new WeakReference<FragmentBaseStoreIssues>(this);

        mReaderRequests.getIssues(mMagazine,
                new Response.Listener<GetIssues>() {
                    @Override
                    public void onResponse(GetIssues response) {
                        FragmentBaseStoreIssues frag = weakReference.get();
                        if (frag != null && frag.isVisible()) {
                            boolean issuesLoaded = true;

                            // A response without a value is ignored and completeGetIssues is not
                            // called for it.
                            if (response != null && response.value != null) {
                                mSlugUri = response.value.getFullSlugURL();

                                // Runs after mSlugUri is set from this response and before mIssues
                                // is replaced.
                                indexMagazine();
                                MCLog.v(TAG, "Getting mIssues from server");
                                mIssues = response.getIssuesArray(mMagazine);

                                mAllowSearch = response.value.TitleAllowSearch;
                                // Rebuilds the options menu so onPrepareOptionsMenu applies the
                                // new search flag.
                                getActivity().invalidateOptionsMenu();

                                if (mIssues != null && mIssues.size() > 0) {
                                    //Get the custom issue data for the latest issue
                                    if (mDeviceInfo.getCustomBuildVersion() != DeviceInfo.CUSTOM_BUILD_VERSION.NONE) {
                                        if (mIssues.get(0).isCustom()) {
                                            ArrayList<Issue> tempIssues = new ArrayList<>();
                                            tempIssues.add(mIssues.get(0));

                                            mGetCustomIssues.start(tempIssues,
                                                new GetCustomIssues.OnGetCustomIssues() {
                                                    @Override
                                                    public void onGetCustomIssues(
                                                        ArrayList<CustomIssue> customIssues) {
                                                        if (customIssues != null
                                                            && customIssues.size() > 0
                                                            && isAdded()) {
                                                            mLatestCustomIssue = customIssues.get(0);
                                                            mPresenter.checkLoadingComplete();
                                                            // This is in addition to the completeGetIssues call
                                                            // below, which does not wait for it, so the grids
                                                            // and header are rebuilt once more when the custom
                                                            // data arrives.
                                                            completeGetIssues(mIssues != null,
                                                                allowLogin);
                                                        }
                                                    }
                                                });
                                        }
                                    }

                                }



                                // A null list counts as a failed load; an empty list passes here
                                // and is rejected in completeGetIssues.
                                if (mIssues == null) {
                                    issuesLoaded = false;
                                }


                                completeGetIssues(issuesLoaded, allowLogin);
                            }
                        }
                    }
                }, getIssuesErrorListener, showDialog);
    }

    /**
     * Prices, views and the last-update time are only touched when the issues loaded and there is
     * at least one issue. Otherwise the server error dialog appears, but only when allowLogin is
     * true.
     */
    private void completeGetIssues(boolean issuesLoaded, boolean allowLogin) {
        try {
            // The last-update time is stored per title id, and prices are put on the issues before
            // doLoadedIssues so loadLatestIssue can show price text on the buy button.
            if (issuesLoaded && mIssues != null && mIssues.size() > 0) {

                mPreferences.setLastUpdate(mMagazine.getTitleId());
                getIssuePrices();
                doLoadedIssues();
            } else {

                // Show message to user about server not responding
                if (allowLogin) {
                    Dialogs.showDialogServerError(mContext);
                }
            }
        } catch (Exception e) {
            // Any exception during loading is printed and swallowed, leaving the page as it was.
            e.printStackTrace();
        }
    }

    //getIssues() failed
    private Response.ErrorListener getIssuesErrorListener = new Response.ErrorListener() {
        // Errors that arrive while the fragment is not visible are ignored, so no dialog appears
        // over another screen.
        @Override
        public void onErrorResponse(VolleyError error) {
            // The page stops loading and tells of the failure.
            if (isVisible()) {
                setLoadingViewVisibility(false);
                setRefreshIconSpinning(false);
                Dialogs.showDialogServerError(mContext);
            }
        }
    };

    /**
     * Update the view for the given issue (called from the OnUpdateDownloadStatus listener)
     *
     * @param issueId
     */
    @Override
    public void updateDownloadStatus(int issueId) {
        // Sends a download update to the single view showing that issue id, checking the header
        // first, then the normal grid, then the specials grid. Both grid lists must already be
        // built by loadGridIssues, and only the first match is updated.
        if (mLatestIssue != null && mLatestIssue.getId() == issueId) {
            updateLatestIssueDownload();
        } else {
            for (int i = 0; i < mNormalIssues.size(); i++) {
                if (mNormalIssues.get(i).getId() == issueId) {
                    updateIssueDownloadInGridView(mGridView, mAdapterNormal, i);
                    return;
                }
            }
            for (int i = 0; i < mSpecialIssues.size(); i++) {
                if (mSpecialIssues.get(i).getId() == issueId) {
                    updateIssueDownloadInGridView(mGridViewSpecials, mAdapterSpecial, i);
                    return;
                }
            }
        }
    }

    /**
     * Turns a list index into a grid child index by subtracting the first visible position; issue
     * 12 with first visible position 9 is child 3. An issue scrolled off screen has no child, so
     * the lookup throws, the exception is printed and nothing is updated.
     */
    private void updateIssueDownloadInGridView(GridView gridView, HomePageIssueAdapter adapter, int issuePositionInArray) {
        try {
            int firstView = gridView.getFirstVisiblePosition();
            int fixedPosition = issuePositionInArray - firstView;

            View v = gridView.getChildAt(fixedPosition);

            MCLog.v("BaseLibraryIssues", "fixedPosition = " + fixedPosition);

            IssuePinProgress progress = (IssuePinProgress) v.findViewById(R.id.card_issue_progress);

            adapter.updateDownloadedAmount(issuePositionInArray, progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void setupSubscriptions() {
        mPresenter.setupSubscriptions();
    }

    protected void setupSubscriptionsBar() {
       mPresenter.setupSubscriptionsView();
    }

    @Override
    public void setSubscriptionsBarVisibility(boolean subscriptionsVisible) {
        // Ignored while the fragment is detached.
        if (isAdded()) {
            if (!subscriptionsVisible) {
                // Hiding the bar resets the scroll baseline used by getScrollY.
                mMaxTop = 0;
            }
            MCLog.v(TAG, ((subscriptionsVisible) ? "Showing" : "Hiding") + " subscriptions");
            mRelativeLayoutSubscriptions.setVisibility((subscriptionsVisible) ? View.VISIBLE : View.GONE);
            mViewSubsDivider.setVisibility((subscriptionsVisible) ? View.VISIBLE : View.GONE);

            //Wait until the view has been laid out before updating the grid padding
            mRelativeLayoutSubscriptions.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        setGridViewPadding();

                        if (mRelativeLayoutSubscriptions != null) {
                            mRelativeLayoutSubscriptions.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            );
        }
    }

    @Override
    public synchronized void refreshIssueData() {
        getData(true, true);
        if (mPurchaseStart != 0) {
            if (mPurchaseStart == PURCHASE_START_WELCOME) {
                mAnalyticsSuite.welcomeTourEvent("WelcomeIssueComplete", 0);
            }
            mPurchaseStart = 0;
        }
    }

    @Override
    public void refreshSubscriptionData() {
        mPresenter.getSubscriptionsData(mMagazine, true);

        if (mPurchaseStart != 0) {
            if (mPurchaseStart == PURCHASE_START_WELCOME) {
                mAnalyticsSuite.welcomeTourEvent("WelcomeSubscriptionComplete", 0);
            }
            mPurchaseStart = 0;
        }
    }


    //SPECIALS
    private boolean mShowSpecialIssues;

    /**
     * Set after the first cover load, so later rebuilds of the grids keep the panel without
     * loading covers or counting new specials again.
     */
    private boolean mSpecialImagesLoaded;

    /**
     * Count of specials the user has not seen, worked out once. While it is nonzero the panel
     * subtitle keeps the new-issues text instead of the show and hide hints.
     */
    private int mNewSpecialIssues;

    /**
     * The specials panel is used only on large screens with at least two specials; otherwise the
     * specials stay in the normal grid. mShowSpecialIssues is set before setGridViewPadding so the
     * padding leaves room for the panel header.
     */
    private void setupSpecialIssues() {
        if (mSpecialIssues.size() > 1 && mDeviceInfo.isLargeScreen()) {
            mShowSpecialIssues = true;
            setGridViewPadding();

            mSlidingUpPanelLayout.setEnableDragViewTouchEvents(true);
            // If the panel is already open, for example when the grids are rebuilt, the expanded
            // state is applied now, since no expand event will follow.
            if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                onSpecialsPanelExpanded();
            }
            mSlidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    // As the panel opens, the overlay fades in while the panel backgrounds fade
                    // out; an offset of 0.25 gives overlay alpha 0.25 and background alpha (1 -
                    // 0.25) * 255 = 191.
                    mViewSpecialsFading.setAlpha(slideOffset);
                    float reverseFade = (1.0f - slideOffset)*255;
                    mDrawableSpecialsImages.setAlpha((int)reverseFade);
                    mDrawableSpecialsText.setAlpha((int)reverseFade);
                }

                @Override
                public void onPanelCollapsed(View panel) {
                    // Restores the collapsed state: the small strip becomes the drag handle again
                    // and the backgrounds return to full alpha. A NullPointerException here is
                    // printed and ignored.
                    try {
                        mSlidingUpPanelLayout.setDragView(mSpecialsDragViewCollapsed);

                        mSpecialsDragViewExpanded.setClickable(false);
                        mViewSpecialsFading.setAlpha(0);

                        mDrawableSpecialsImages.setAlpha(255);
                        mDrawableSpecialsText.setAlpha(255);

                        if (mNewSpecialIssues == 0) {
                            mTextViewSpecialsSubTitle.setText(R.string.special_issues_panel_subtitle_show);
                        }

                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPanelExpanded(View panel) {
                    FragmentBaseStoreIssues.this.onSpecialsPanelExpanded();
                }

                @Override
                public void onPanelAnchored(View panel) {

                }

                @Override
                public void onPanelHidden(View panel) {

                }

            });

            //Remove the special Issues from the mNormalIssues list if they exist
            mNormalIssues.removeAll(mSpecialIssues);

            //Populate the specials gridview
            mAdapterSpecial = new HomePageIssueAdapter(mContext, mSpecialIssues, this, mBrandColour);
            // The specials grid gets its own adapter over mSpecialIssues, using the brand colour
            // current at this point.
            setSpecialsAdapter(mAdapterSpecial);

            // Covers and the new-issue count are set up only the first time; later rebuilds keep
            // them.
            if (!mSpecialImagesLoaded) {
                if (mNewSpecialIssues == 0) {
                    // The count is keyed by the title id only when isPocketmagsApp is true; in
                    // other cases the key is an empty string.
                    mNewSpecialIssues = mSpecialIssuesUtil.
                        getNumberOfNewSpecials(mSpecialIssues,
                            mAppInfo.isPocketmagsApp() ? String.valueOf(mMagazine.getTitleId()) : "");
                }

                if (mNewSpecialIssues > 0) {
                    // The subtitle is two asterisks, the count and its plural string, shown in the
                    // brand colour; a count of 2 gives "**2 " followed by the plural form for two.
                    String s = "**" + mNewSpecialIssues + " " + getResources()
                        .getQuantityString(R.plurals.special_issues_new_issues, mNewSpecialIssues);
                    mTextViewSpecialsSubTitle.setText(s);

                    mTextViewSpecialsSubTitle.setTextColor((getResources().getColor(R.color.app_brand_colour)));
                }

                // Fills up to three cover slots, in list order; specials beyond the third get no
                // cover in the collapsed strip.
                if (mSpecialIssues.size() > 0) {
                    loadSpecialCover(mSpecialIssues.get(0).getLowCoverUrl(),
                        mImageViewSpecials.get(0));
                    if (mSpecialIssues.size() > 1) {
                        loadSpecialCover(mSpecialIssues.get(1).getLowCoverUrl(),
                            mImageViewSpecials.get(1));
                        if (mSpecialIssues.size() > 2) {
                            loadSpecialCover(mSpecialIssues.get(2).getLowCoverUrl(),
                                mImageViewSpecials.get(2));
                        }
                    }
                }

                mSpecialImagesLoaded = true;

                showSpecialIssues();
            }

        }
    }

    /**
     * A slot becomes visible only when its bitmap arrives; a null bitmap or a load error hides the
     * slot.
     */
    private void loadSpecialCover(String url, final ImageView image) {

        mImageLoaderStatic.volleyLoadBitmap(url, new ImageLoaderStatic.OnVolleyLoadBitmap() {
            @Override
            public void imageLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                    image.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                image.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The collapsed strip becomes the drag handle and is made clickable again.
     */
    private void setInitialSpecialsDragViews() {
        mSlidingUpPanelLayout.setDragView(mSpecialsDragViewCollapsed);
        mSpecialsDragViewCollapsed.setClickable(true);
    }

    /**
     * Reveals the collapsed specials strip once; nothing happens if it is already visible or the
     * views are unbound. When the preference asks for animation, the reveal waits SPECIALS_DELAY
     * and plays a peek animation. Most activity results returning here also call this.
     */
    public void showSpecialIssues() {
        if (mSpecialsDragViewCollapsed != null) {
            if (mSpecialsDragViewCollapsed.getVisibility() != View.VISIBLE) {
                if (mUserPreferences.shouldAnimateSpecials()) {
                    startTimerAnimatingSpecialIssues();
                } else {
                    mSpecialsDragViewCollapsed.setVisibility(View.VISIBLE);
                    setInitialSpecialsDragViews();
                }
            }
        }
    }


    private boolean mShouldAnimateSpecials;

    private Handler mHandler;


    /**
     * Arms the delayed peek. The Handler is created on first use on the calling thread's looper,
     * and mShouldAnimateSpecials lets onPause stop a run that is already due.
     */
    private void startTimerAnimatingSpecialIssues() {
        mShouldAnimateSpecials = true;

        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    startSpecialsAnimation();
                }
            }, SPECIALS_DELAY
        );
    }

    private void startSpecialsAnimation() {
        // Both conditions are checked again when the delayed task runs, because the fragment may
        // have paused, or the strip may have been shown another way, during the delay.
        if (mShouldAnimateSpecials && mSpecialsDragViewCollapsed.getVisibility() != View.VISIBLE) {
            mSpecialsDragViewCollapsed.setVisibility(View.VISIBLE);
            Animation anim =
                AnimationUtils.loadAnimation(mContext, R.anim.specials_peek);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The drag handle is assigned only once the peek animation ends.
                    setInitialSpecialsDragViews();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mSpecialsDragViewCollapsed.startAnimation(anim);
        }
    }

    /**
     * In the expanded state the full specials layout becomes the drag handle, the overlay is
     * opaque and the panel backgrounds are fully transparent. The subtitle switches to the hide
     * hint only when there are no new specials to announce.
     */
    private void onSpecialsPanelExpanded() {
        mSlidingUpPanelLayout.setDragView(mSpecialsDragViewExpanded);

        //No longer click-able
        mSpecialsDragViewCollapsed.setClickable(false);
        mViewSpecialsFading.setAlpha(1.0f);
        if (mNewSpecialIssues == 0) {
            mTextViewSpecialsSubTitle.setText(R.string.special_issues_panel_subtitle_hide);
        }

        mDrawableSpecialsImages.setAlpha(0);
        mDrawableSpecialsText.setAlpha(0);
    }


    /**
     * Called after the issues are downloaded from server
     */
    protected void doLoadedIssues() {

        // An empty list fetches again with the dialog shown. completeGetIssues never passes an
        // empty list, but the saved-state path can.
        if (mIssues.size() == 0) {
            getData(true, false);
        } else {

            // Builds without custom support drop custom-only issues. If none remain, a dialog is
            // shown and its button goes back from this screen, and nothing else loads.
            if (mDeviceInfo.getCustomBuildVersion() == DeviceInfo.CUSTOM_BUILD_VERSION.NONE) {
                mFiltering.removeCustomOnlyIssues(mIssues);

                if (mIssues.size() == 0) {
                    Dialogs.showNoPrintIssues(mContext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.onBackPressed();
                        }
                    });
                    //Nothing left to show
                    return;
                }
            }

            // The grids and the header are rebuilt from the filtered list before the presenter is
            // told that the issues have loaded.
            loadGridIssues();

            loadLatestIssue();

            // Issues are marked loaded before checkLoadingComplete, so that check counts them as
            // loaded.
            mPresenter.setHasLoadedIssues(true);

            mPresenter.checkLoadingComplete();

            // Menu items disabled in onCreateOptionsMenu while no issues existed are enabled now.
            setAllMenuItemsEnabled(true);

            // A branded home host shows its navigation drawer only once issues have loaded.
            if (getActivity() instanceof ActivityBrandedHome) {
                ((ActivityBrandedHome) getActivity()).showNavigationDrawer();
            }

        }

    }

    /**
     * Rebuilds both lists and the normal adapter from mIssues and needs at least one issue, since
     * subList(1, size) skips the header issue; with five issues the normal grid gets indices 1 to
     * 4. The specials scan covers all issues, index 0 included. Popup menu and delete refresh
     * callbacks call this too.
     */
    protected void loadGridIssues() {
        mNormalIssues = new ArrayList<Issue>(mIssues.subList(1, mIssues.size()));
        mSpecialIssues = new ArrayList<Issue>();

        //Check if we need to remove any of the special issues, then move them to a different array
        for (Issue issue : mIssues) {
            if (issue.isSpecial()) {
                mSpecialIssues.add(issue);
            }
        }

        setupSpecialIssues();

        mAdapterNormal = new HomePageIssueAdapter(mContext, mNormalIssues, this, mBrandColour);

        setIssuesAdapter(mAdapterNormal);

        if (shouldShowFastScroll()) {
            showFastScroll();
        }

    }
    private boolean shouldShowFastScroll() {
        //Only show fast-scroll if there's more than 8 categories
        return (mAdapterNormal != null && mAdapterNormal.getSections() != null
            && mAdapterNormal.getSections().length > MIN_CATEGORIES_FOR_FASTSCROLL);
    }
    /**
     * Does nothing once the views are unbound; both calls keep the fast-scroll thumb showing at
     * all times.
     */
    private void showFastScroll() {
        if (mGridView != null) {
            mGridView.setFastScrollEnabled(true);
            mGridView.setFastScrollAlwaysVisible(true);
        }
    }
    private AdapterView.OnItemClickListener gridIssueClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // getItemAtPosition goes through the adapter of the grid that was tapped, so the
            // position needs no mapping.
            final Issue issue = (Issue) parent.getItemAtPosition(position);
            onIssueClick(issue, v);
        }

    };

    /**
     * Fills the header card from mIssues[0]; a missing or empty list starts a fresh reload with
     * the dialog instead.
     */
    protected void loadLatestIssue() {

        if (mIssues == null || mIssues.size() == 0) {
            //Something is wrong, so we'll probably get it working by refreshing the page
            getNewData(true);
            return;
        }
        mLatestIssue = mIssues.get(0);

        String url = mLatestIssue.getLowCoverUrl();
        // Large screens load the mid-size cover and other screens the low-resolution one.
        if (mDeviceInfo.isLargeScreen()) {
            url = mLatestIssue.getMidCoverUrl();
        }
        mImageLoaderStatic.volleyLoadImage(url, mImageViewLatestIssue);

        mTextViewLatestIssueTitle.setText(mLatestIssue.getName());
        // The synopsis is shown on one run of text by replacing each newline with a space.
        mTextViewLatestIssueSynopsis.setText(mLatestIssue.getIssueSynopsis().replace("\n", " "));

        // For an owned issue the label is Read once any download exists and Download otherwise. A
        // custom-only issue checks its custom file, which needs more than 10 downloaded, but only
        // once custom data has arrived; without that data it falls through to the normal
        // percentage check.
        if (mLatestIssue.isOwned()) {
            if (mLatestIssue.isCustomOnly() && mLatestCustomIssue != null) {
                if (mFileTools.getCustomIssueDownloaded(mLatestCustomIssue) > 10) {
                    mButtonPurchaseIssue.setText(R.string.read);
                } else {
                    mButtonPurchaseIssue.setText(R.string.download);
                }
            } else {
                if (mFileTools.getIssueDownloadPercentage(mLatestIssue) > 0) {
                    mButtonPurchaseIssue.setText(R.string.read);
                } else {
                    mButtonPurchaseIssue.setText(R.string.download);
                }

                // The tap-for-details hint is hidden only in this branch, for owned issues that
                // are not custom-only.
                mTextViewLatestIssueTapForDetails.setVisibility(View.GONE);
            }

        } else {
            // Unowned free issues say Download and subscription-only apps say the get-this-issue
            // text; other cases show the store price, or plain Buy when pricing supplied none.
            if (mLatestIssue.isFree()) {
                mButtonPurchaseIssue.setText(R.string.download);
            } else {
                if (mAppInfo.isSubscriptionOnly()) {
                    mButtonPurchaseIssue.setText(R.string.store_get_this_issue);
                } else {
                    if (mLatestIssue.getHumanPrice() == null) {
                        mButtonPurchaseIssue.setText(R.string.store_buy);
                    } else {
                        mButtonPurchaseIssue.setText(mLatestIssue.getHumanPrice());
                    }
                }
            }
        }

        // The custom badge shows only for unowned custom issues on custom builds, with separate
        // text for custom-only issues.
        if (mLatestIssue.isCustom()
            && mDeviceInfo.getCustomBuildVersion() != DeviceInfo.CUSTOM_BUILD_VERSION.NONE && !mLatestIssue.isOwned()) {
            mViewLatestCustom.setVisibility(View.VISIBLE);

            if (mLatestIssue.isCustomOnly()) {
                mTextLatestCustom.setText(R.string.issue_popup_custom_only);
            } else {
                mTextLatestCustom.setText(R.string.issue_popup_custom);
            }
        } else {
            mViewLatestCustom.setVisibility(View.GONE);
        }
        // The EPUB badge is hidden for issues without EPUB and for owned issues; in other cases
        // its visibility is left as it was.
        if (!mLatestIssue.getHasEPub()) {
            mViewLatestEpub.setVisibility(View.GONE);
        } else if (mLatestIssue.isOwned()) {
            mViewLatestEpub.setVisibility(View.GONE);
        }

        // The pin progress is bound to the header issue and then synced with the current download
        // state, including custom data when present.
        mIssuePinProgress.setIssue(mLatestIssue);
        updateLatestIssueDownload();

    }

    /**
     * Called on resume and for download updates; mLatestCustomIssue may be null here.
     */
    private void updateLatestIssueDownload() {
        mIssuePinProgress.getDownloadedAmountSync(mLatestIssue, mLatestCustomIssue);
    }

    public void showGiftActivation() {
        GiftActivationActivity.show(this);
    }

    /**
     * Show the sign in/register screen
     */
    public void showLoginScreen() {
        // Passes the presenter's print subscription data to the login screen; when no login option
        // should show, only an error is logged.
        if (mAccountData.shouldShowLoginOption()) {
            mLoginTools.showLogin(this, mPresenter.getPrintSubs());
        } else {
            MCLog.e(TAG, "User is already logged in");
        }
    }

    /**
     * Inflates the menu and keeps references for later enabling, refresh spinning and login
     * visibility. Items start disabled while no issues are loaded, and doLoadedIssues enables
     * them.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.sa_home_menu, menu);
        mMenu = menu;

        if (mIssues == null || mIssues.size() == 0) {
            setAllMenuItemsEnabled(false);
        }

        if (SEARCH_ENABLED) {
            mMenuSearch = menu.findItem(R.id.menu_search);

            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            // The SearchView is the search item's action view, bound to the host activity's
            // searchable configuration and collapsed to an icon by default.
            mSearchView = (SearchView) MenuItemCompat.getActionView(mMenuSearch);

            mSearchView.setQueryHint(getString(R.string.search));
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            mSearchView.setIconifiedByDefault(true);
            mSearchView.setFocusable(false);

            // Submitting a query clears focus and opens the title search screen. Text changes
            // return false so the view keeps its default handling.
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    mSearchView.clearFocus();
                    showSearch(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    return false;
                }
            });

        }
        // Kept so setRefreshIconSpinning can swap a rotating action view onto the refresh item.
        mRefreshItem = menu.findItem(R.id.menu_refresh);
    }

    private void showSearch(String query) {
        ActivitySearchTitle.showSearch(this, query, mMagazine);
    }


    private SearchView mSearchView;

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        try {
            // Search visibility and enabled state follow the title flag; any exception is
            // swallowed and the menu stays as inflated.
            if (mMenuSearch != null) {
                mMenuSearch.setVisible(mAllowSearch);
                mMenuSearch.setEnabled(mAllowSearch);
            }

        } catch (Exception e) {
            // no search menu for you
        }
    }

    private void setAllMenuItemsEnabled(boolean enabled) {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                mMenu.getItem(i).setEnabled(enabled);
            }
        }
    }

    /**
     * Until the presenter reports loading complete, every item is reported as handled and nothing
     * happens. After that, refresh reloads with the dialog and login allowed, share and login run
     * their actions, and other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionItemSelected = true;
        if (mPresenter.isLoadingComplete()) {
            if (item.getItemId() == R.id.menu_refresh) {

                getData(true, true);

            } else if (item.getItemId() == R.id.menu_share_single) {
                shareLatestIssue();
            } else if (item.getItemId() == R.id.menu_login) {
                        showLoginScreen();
            } else {
                isOptionItemSelected = super.onOptionsItemSelected(item);
            }
        }
        return isOptionItemSelected;
    }

    /**
     * Uses the header cover bitmap when the image view holds a BitmapDrawable; otherwise the
     * bitmap stays null and the share intent is built without it. When no intent comes back, no
     * activity is started.
     */
    private void shareLatestIssue() {
        Bitmap bitmap = null;
        try {
            bitmap = ((BitmapDrawable)mImageViewLatestIssue.getDrawable()).getBitmap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent shareIntent = mShare.getShareIntent(mLatestIssue, bitmap);
        if (shareIntent != null) {
            startActivity(shareIntent);
        }
    }

    @Override
    public void showPopupMenu(View v, Magazine magazine) {

    }

    @Override
    public void showPopupMenu(View v, final int position) {
        // Both grids share this listener: the position is in the grid that holds the button.
        GridView gridView = mGridViewSpecials.getPositionForView(v) == AdapterView.INVALID_POSITION ? mGridView : mGridViewSpecials;
        final Issue issue = (Issue) gridView.getItemAtPosition(position);

        // Popup callbacks: refresh rebuilds the grids, refreshDownload updates the progress of the
        // tapped issue, and reBindToService reconnects the download service through the host.
        mLibraryUtils.getPopupMenu(issue, v, new LibraryUtils.OnLibraryUtilsListener() {
            @Override
            public void refresh() {
                loadGridIssues();
            }

            @Override
            public void refreshDownload(Issue refreshedIssue) {
                updateDownloadStatus(issue.getId());
            }

            @Override
            public void refreshDownload(int issueId) {

            }

            @Override
            public void reBindToService() {
                mGetDownloadServiceTool.getDownloadServiceTool().doBindService(mContext);
            }
        }).show();
    }

    @Override
    public void showPopupMenu(View v, Issue issue) {

    }


    /**
     * Copies store prices onto each subscription by subscription id, then has the presenter lay
     * out the subscriptions bar, even when the data is null. It is skipped when no subscriptions
     * can be bought, and any exception is printed.
     */
    protected void getSubscriptionPrices() {
        if (subscriptionsAvailable()) {
            try {

                if (getSubscriptionsData() != null) {

                    for (SubsInfoAppData subsObject : getSubscriptionsData().getListSubsInfoAppData()) {
                        subsObject.setHumanPrice(mPricing.getSubscriptionHumanPrice(subsObject.getSubscriptionId()));
                        subsObject.setPriceMicros(mPricing.getSubscriptionPriceMicros(subsObject.getSubscriptionId()));
                        subsObject.setCurrencyLocale(mPricing.getSubscriptionCurrencyLocale(subsObject.getSubscriptionId()));
                    }

                }
                setupSubscriptionsBar();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Looks up price text, micros and currency locale for every issue by its in-app purchase
     * string; mIssues must not be null.
     */
    protected void getIssuePrices() {
        for (Issue issue : mIssues) {
            issue.setHumanPrice(mPricing.getIssueHumanPrice(issue.getAndroidInAppPurchaseString()));
            issue.setPriceMicros(mPricing.getIssuePriceMicros(issue.getAndroidInAppPurchaseString()));
            issue.setCurrencyLocale(mPricing.getIssueCurrencyLocale(issue.getAndroidInAppPurchaseString()));
        }
    }

    /**
     * Called when the purchase button is clicked
     * @param issue
     */
    protected void startBuyIssue(final Issue issue) {

        // Order of checks: offline shows a toast and owned issues do nothing. A paid non-special
        // issue with credits left offers a credit; buying the header issue while subscriptions
        // exist, if paid and not special, suggests subscribing. Everything else is a single
        // purchase, so a paid back issue with no credits goes straight to purchase.
        if (issue == null) {
            Log.e("BaseStoreIssueFragment", "Start buy issue: Issue is null");
        } else {
            Log.v("BaseStoreIssueFragment", "Start buy issue: " + issue.getName());

            if (!mDeviceInfo.isOnline()) {
                Dialogs.showToastNoInternet(mContext);
            } else if (!issue.isOwned()) {

                //Does the user have credit ?
                if (getSubscriptionsData() != null && getSubscriptionsData().getSubsRemaining() > 0
                        && !issue.isSpecial() && !issue.isFree()) {
                    askToUseCredit(issue);

                } else if ((mLatestIssue != null && issue.getId() == mLatestIssue.getId()
                        && getSubscriptionsData() != null
                        && getSubscriptionsData().getListSubsInfoAppData() != null
                        && getSubscriptionsData().getListSubsInfoAppData().size() > 0)
                        && !issue.isSpecial() && !issue.isFree()) {
                    askToSubscribe(issue);
                } else {
                    //Normal issue purchase
                    beginSingleIssuePurchase(issue);
                }
            }
        }

    }

    /**
     * The positive button opens the subscription choice and the negative one buys the single
     * issue; any other dismissal does nothing.
     */
    private void askToSubscribe(final Issue issue) {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        showSubscriptionsPopup();

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //Since the user clicked cancel, start purchasing the single issue
                        beginSingleIssuePurchase(issue);
                        break;
                }
            }
        };
        Dialogs.showAskSubscribe(mContext, listener);

    }

    /**
     * The positive button redeems a credit and the neutral one buys the issue outright; any other
     * button does nothing.
     */
    private void askToUseCredit(final Issue issue) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {

                    case DialogInterface.BUTTON_POSITIVE:
                        addCreditIssue(issue);
                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        beginSingleIssuePurchase(issue);
                        break;
                }
            }
        };
        Dialogs.showUseCredits(mContext, listener);

    }



    /**
     * Shows the subscriptions popup menu
     */
    protected void showSubscriptionsPopup() {

        // Needs both buyable subscriptions and a loaded header issue, whose price is passed to the
        // popup; otherwise the call is ignored. Each opening is reported to analytics.
        if (subscriptionsAvailable() && mLatestIssue != null) {
            PopupSubscriptions.show(this, getSubscriptionsData(), mLatestIssue.getHumanPrice(),
                mLatestIssue, mToolBarColour, mBrandColour);

            mAnalyticsSuite.viewSubscriptions(mMagazine);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the header download state, reloads everything when a different user is signed
        // in than the presenter holds, applies the brand colours again and stops any refresh
        // spinner.
        updateLatestIssueDownload();

        String userGuid = mAccountData.getUserDetails().getUserGuid();
        // When the presenter holds no user guid, no reload is forced.
        if (mPresenter.getCurrentUserGuid() != null && !mPresenter.getCurrentUserGuid().equals(userGuid)) {
            getNewData(true);
        }

        reColourView();

        setRefreshIconSpinning(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag stops a peek that is already due, and removeCallbacksAndMessages(null) drops
        // every task still queued on the Handler.
        mShouldAnimateSpecials = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        setRefreshIconSpinning(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes results from popups, the print subscription web view and title search. Most paths
        // that start no further action end by revealing the specials strip.
        Log.d("BaseStoreIssuesFragment", "onActivityResult(" + requestCode + "," + resultCode +"," + data);
        boolean showSpecialIssues = false;
        switch (requestCode) {
            case 1001:
                switch (resultCode) {
                    // A buy result starts the purchase flow for the issue sent back, then reveals
                    // the specials.
                    case PopupIssue.RESULT_BUY:

                        Issue i = data.getParcelableExtra("issue");
                        if (i != null) {
                            startBuyIssue(i);
                        }
                        showSpecialIssues = true;
                        break;
                    case PopupSubscriptions.RESULT_SELECTED:
                        SubsInfoAppData sub = data.getParcelableExtra("selectedsub");
                        if (sub != null) {
                            startSubscriptionPurchase(sub);
                        }
                        showSpecialIssues = true;
                        break;
                    // These two result codes both trigger a full reload with the dialog shown and
                    // without the login dialog.
                    case 3003:
                    case 3008:
                        getData(true, false);
                        break;
                    case PopupIssue.RESULT_SUBSCRIPTIONS:
                        showSubscriptionsPopup();
                        break;
                    default:
                        showSpecialIssues = true;
                }
                break;
            case 1002:
                // For this request code, three result codes open subscriptions, buy the header
                // issue or show restore purchases; anything else reveals the specials.
                switch (resultCode) {
                    case 3004:
                        showSubscriptionsPopup();
                        break;
                    case 3005:
                        startBuyIssue(mLatestIssue);
                        break;
                    case 3006:
                        showRestorePurchasesDialog();
                        break;
                    default:
                        showSpecialIssues = true;
                }
                break;
            // Coming back from the print subscription web view always reloads, whatever the result
            // code.
            case REQUEST_CODE_PRINTSUBS:
                getData(true, false);
                break;
            case ActivitySearchTitle.REQUEST_CODE:
                if (resultCode == ActivitySearchTitle.RESULT_CHOSEN) {
                    Issue issue = data.getParcelableExtra("issue");
                    int page = data.getIntExtra("page", 0);
                    if (issue != null) {
                        // An owned search hit opens at the chosen page, 0 when none is given; an
                        // unowned one shows the issue popup with no source view.
                        if (issue.isOwned()) {
                            try {
                                mStartReadMagazineUtil
                                    .StartReadMagazine(issue, null, page, "SearchTitle");
                            } catch (NullPointerException ex) {
                                // On a NullPointerException the reading util gets this fragment as
                                // its callback and the start is tried once more; a second failure
                                // shows the read-start error toast.
                                mStartReadMagazineUtil.setCallback(this);
                                try {
                                    mStartReadMagazineUtil
                                        .StartReadMagazine(issue, null, page, "SearchTitle");
                                } catch (Exception e) {
                                    ex.printStackTrace();
                                    showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
                                }
                            }

                            catch (Exception ex) {
                                ex.printStackTrace();
                                showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
                            }

                        } else {

                            showIssuePopup(issue, null);
                        }
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                    showSpecialIssues = true;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                showSpecialIssues = true;
                break;
        }
        if (showSpecialIssues) {
            showSpecialIssues();
        }
    }

    private Unbinder mUnbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings made in initUi; view fields are unusable after this.
        mUnbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //Just in case the issue list contains too much data, don't save it. It'll be refreshed anyway
        if (mIssues != null && mIssues.size() < 40) {
            // A list of 39 issues is saved while one of 40 or more is not, and the fragment then
            // fetches the issues again.
            outState.putParcelableArrayList("issues", mIssues);
        }
    }

    /**
     * Restores issues saved by onSaveInstanceState. When none were saved it fetches them quietly,
     * and otherwise it rebuilds the page from them. Subscription and print subscription data are
     * always fetched again, since they are not saved here.
     */
    public void getDataFromSavedState(Bundle savedInstanceState) {
            MCLog.v(TAG, "Getting issues from savedInstanceState");
            mIssues = savedInstanceState.getParcelableArrayList("issues");

            //Dodgy getting old saved instance state
            if (mIssues == null) {
                getData(false, false);
            } else {
                doLoadedIssues();
            }


            mPresenter.getSubscriptionsData(mMagazine, false);

            mPresenter.getPrintSubscriptionData(mMagazine);

    }

    public void showRestorePurchasesDialog() {


        DialogFragment f;
        // Passes the print subscription status and button text when the presenter has them;
        // otherwise it passes no print subscription and no text.
        if (mPresenter.getPrintSubs() != null) {
            f = RestorePurchaseDialog.newInstance(mPresenter.getPrintSubs().HasPrintSubscription, mPresenter.getPrintSubs().ActivationButtonText);
        } else {
            f = RestorePurchaseDialog.newInstance(false, null);
        }
        f.show(getActivity().getSupportFragmentManager(), "restoredialog");
    }

    @Override
    public void showApiLogin() {
        MCLog.v(TAG, "Show api login");
        // Opens the print subscription web page for the current user; its result arrives under
        // REQUEST_CODE_PRINTSUBS and reloads the page.
        WebViewActivity.showPrintSubscription(mContext, this, mMagazine, REQUEST_CODE_PRINTSUBS, mAccountData.getUserDetails().getUserGuid());
    }

    @Override
    public void startReading(Issue issue) {
        // Read started by the presenter, with no source view to animate from.
        readIssue(issue, null);
    }

    /**
     * Handles the issue clicks in both gridiews
     *
     * @param issue
     * @param view
     */
    private void onIssueClick(Issue issue, View view) {

        // A null issue, for example a header tap before issues load, is logged and ignored.
        if (issue == null) {

            MCLog.e("BaseStoreIssueFragment", "Issue is null");
        } else {
            if (issue.isOwned()) {
                readIssue(issue, view);
            } else {
                showIssuePopup(issue, view);
            }
        }

    }

    protected void showIssuePopup(Issue issue, View view) {
        // The popup is shown with the toolbar and brand colours and the tapped view.
        PopupIssue.show(this, issue, view, mToolBarColour, mBrandColour);
    }

    /**
     * Starts reading with a scale-up animation from the tapped view. On a NullPointerException the
     * util gets this fragment as its callback and the start is tried once more; a second failure,
     * or any other exception, shows the read-start error toast.
     */
    private void readIssue(Issue issue, View view) {
        try {

            mStartReadMagazineUtil.StartReadMagazine(issue, ActivityAnimations.scaleUp(view), "TitlePage");
        } catch (NullPointerException ex) {
            mStartReadMagazineUtil.setCallback(this);
            try {
                mStartReadMagazineUtil
                    .StartReadMagazine(issue, ActivityAnimations.scaleUp(view), "TitlePage");
            } catch (Exception e) {
                ex.printStackTrace();
                showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
            }
        }

        catch (Exception ex) {
            ex.printStackTrace();
            showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
        }
    }

    public void deleteLatestIssue() {
        // Asks before deleting the header issue: the positive button deletes it and refreshes
        // through the listener, and any other button only dismisses the dialog.
        Dialogs.showDeleteIssueDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mLibraryUtils.deleteIssue(mLatestIssue, new LibraryUtils.OnLibraryUtilsListener() {
                        @Override
                        public void refresh() {
                            loadGridIssues();
                        }

                        @Override
                        public void refreshDownload(Issue issue) {
                            // Uses the header issue's id, so updateDownloadStatus reaches
                            // updateLatestIssueDownload.
                            updateDownloadStatus(mLatestIssue.getId());
                        }

                        @Override
                        public void refreshDownload(int issueId) {

                        }

                        @Override
                        public void reBindToService() {
                            mGetDownloadServiceTool.getDownloadServiceTool().doBindService(mContext);
                        }
                    });
                } else {
                    dialog.dismiss();
                }

            }
        });
    }

    /////////// ColourView Stuff //////////////
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void reColourView() {
        // Skipped when the brand colour is 0, leaving the default styling.
        if (mBrandColour != 0) {
            mButtonPurchaseIssue.setSupportBackgroundTintList(ColorStateList.valueOf(mBrandColour));
            mButtonSubscription.setSupportBackgroundTintList(ColorStateList.valueOf(mBrandColour));
            mIssuePinProgress.setProgressColour(mBrandColour);
            mTypeCustom.setBackgroundColor(mBrandColour);
            mTypeEpub.setBackgroundColor(mBrandColour);
        }
    }



    @Override
    public int getAccentColour() {
        // Falls back to the app's resource brand colour when no title brand colour is set.
        return (mBrandColour != 0) ? mBrandColour : getResources().getColor(R.color.app_brand_colour);
    }

    protected HomeLayout getHomeLayout() {
        return mHomeLayout;
    }

    protected boolean subscriptionsAvailable() {
        return mPresenter.areSubscriptionsAvailableToBuy();
    }

    @Nullable
    public GetSubscriptions.GetSubscriptionsValue getSubscriptionsData() {
        return mPresenter.getSubscriptionsData();
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void setRefreshIconSpinning(boolean shouldSpin) {
        // Spinning swaps in a custom action view rotated 0 to 360 degrees each second, repeating
        // forever; stopping clears the animation and restores the default icon. Nothing happens
        // while detached or before the menu exists.
        if (isAdded()) {
            try {
                if (mRefreshItem != null) {
                    if (shouldSpin) {
                        MenuItemCompat.setActionView(mRefreshItem, R.layout.view_refresh_action_view);
                        ObjectAnimator anim = ObjectAnimator.ofFloat(MenuItemCompat.getActionView(mRefreshItem), "rotation", 0f, 360f);
                        anim.setDuration(1000);
                        anim.setRepeatCount(Animation.INFINITE);
                        anim.start();
                    } else {
                        if (MenuItemCompat.getActionView(mRefreshItem) != null) {
                            MenuItemCompat.getActionView(mRefreshItem).clearAnimation();
                            MenuItemCompat.setActionView(mRefreshItem, null);
                        }
                    }
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void setMenuLoginVisibility(boolean visible) {
        //Show the login API button if it's needed
        if (mMenu != null) {
            MenuItem menuLogin = mMenu.findItem(R.id.menu_login);
            if (menuLogin != null) {
                menuLogin.setVisible(visible);
            }
        }
    }

    @Override
    public void setHomeLayout(HomeLayout homeLayout) {
        // Stores the title layout with its toolbar colour, logo URL and button colour. The colours
        // are applied by reColourView on resume and passed to adapters and popups created after
        // this.
        mHomeLayout = homeLayout;
        mToolBarColour = homeLayout.getTitleColour();
        mToolbarLogoUrl = homeLayout.AppLogoURL;
        mBrandColour = homeLayout.getButtonColour();
    }

    @Override
    public void setLoadingViewVisibility(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void collapseSpecials() {
        // Collapses only when the specials panel is in use.
        if (mShowSpecialIssues && mSlidingUpPanelLayout != null) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @Override
    public void setSubscriptionsButtonText(String text) {
        if (mButtonSubscription != null) {
            mButtonSubscription.setText(text);
        }
    }

    @Override
    public void setSubscriptionsButtonText(@StringRes int text) {
        if (mButtonSubscription != null) {
            mButtonSubscription.setText(text);
        }
    }

    @Override
    public void setSubscriptionsText(String text) {
        if (mTextViewSubscriptions != null) {
            mTextViewSubscriptions.setText(text);
        }
    }

    @Override
    public void setSubscriptionsText(SpannableString span) {
        if (mTextViewSubscriptions != null) {
            mTextViewSubscriptions.setText(span);
        }
    }

    @Override
    public Issue getLatestIssue() {
        return mLatestIssue;
    }

    @Override
    public int getSubscriptionsTextWidth() {
        // Width and paint let the presenter measure the subscriptions text; both need the views to
        // be bound.
        return mTextViewSubscriptions.getWidth();
    }

    @Override
    public Paint getSubscriptionsTextPaint() {
        return mTextViewSubscriptions.getPaint();
    }

    @Override
    public void setIssuesAdapter(HomePageIssueAdapter adapter) {
        mGridView.setAdapter(adapter);
    }

    @Override
    public void setSpecialsAdapter(HomePageIssueAdapter adapter) {
        mGridViewSpecials.setAdapter(adapter);
    }
}
