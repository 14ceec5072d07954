/*
 * Shows a user's owned issues in a grid: either the issues of one magazine, or the user's latest
 * issues across titles when mIsLatestIssues is set. loadData and getData pick the request, and
 * each response stores mItems and calls updateUi. createAdapter copies mItems into mFilteredItems,
 * drops archived issues when the archive view is hidden, installs the subclass adapter and builds
 * the action-bar spinner, whose selection narrows the adapter's list in filterAdapter. An empty
 * library shows a get-started view whose buttons depend on account and server settings. Download
 * callbacks redraw one grid cell, and subclasses supply the adapter through getAdapter.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.base.utils.ErrorCodes;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerbase.ui.navigation.iNavigationDrawerCallback;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerbase.views.IssuePinProgress;
import com.dorvavo.magclonerreader.anim.ActivityAnimations;
import com.dorvavo.magclonerreader.datamodel.FilterObject;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.pocketmags.GetIssueMagazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetIssues;
import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;
import com.dorvavo.magclonerreader.downloaders.interfaces.OnUpdateDownloadStatus;
import com.dorvavo.magclonerreader.server.ServerDataCustomBuild;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.Dialogs;
import com.dorvavo.magclonerreader.utils.MCLog;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class FragmentBaseLibraryIssues extends FragmentBaseLibrary<Issue> implements
        OnUpdateDownloadStatus {

    private static final String TAG = "FragmentBaseLibraryIssues";
    /**
     * Negative orders mark the built-in filters. filterAdapter tests a FilterObject's order
     * against these three before treating it as a sub-category order, so a sub-category carrying
     * one of these values would act as the built-in filter.
     */
    public static final int FILTER_ALL = -3;
    public static final int FILTER_DOWNLOADED = -2;
    public static final int FILTER_SPECIALS = -1;
    /**
     * Bundle key for mIsLatestIssues, written in onSaveInstanceState only below Marshmallow.
     */
    public static final String KEY_LATEST_ISSUES = "keyislatestissues";

    @Inject
    AccountData mAccountData;
    @Inject
    ServerDataCustomBuild mServerDataCustomBuild;
    @Inject
    ArchivedItems mArchivedItems;
    @Inject
    protected ServerAppInfo mServerAppInfo;
    @Inject
    protected LibraryUtils mLibraryUtils;
    /**
     * Saved under "view_type" in onSaveInstanceState on every platform level.
     */
    protected int viewType;
    /**
     * When true, getData asks for the user's latest issues and setUpFilters sets a fixed
     * action-bar title instead of building the filter spinner.
     */
    protected boolean mIsLatestIssues;
    /**
     * Magazine whose issues are listed. When it is null, setupEmptyView sets up none of the
     * get-started buttons or requests, and updateUi records no last-update time.
     */
    protected Magazine mMagazine;
    /**
     * Read by onPrepareOptionsMenu to show or hide the store item; the default false keeps it
     * hidden.
     */
    protected Boolean mShowStoreMenu = false;

    /**
     * Set after the first failed getIssues call so only one automatic retry happens. Only the
     * refresh menu item resets it, so later failures go straight to the error toast until the user
     * refreshes.
     */
    private boolean mHasRetried;
    /**
     * Built by setUpFilters. Spinner positions index straight into this list, so its order must
     * stay the same as the list handed to setSpinner.
     */
    private ArrayList<FilterObject> mFilterNames;
    private View mEmptyLibraryView;
    private ImageView mEmptyLibraryViewImage;
    /**
     * Filled in onAttach. If the host is not an ActivityBrandedHome, the cast fails and this stays
     * null.
     */
    private ActivityBrandedHome mActivity;

    @Override
    public void onInject() {
        ((BaseApplication)getActivity().getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(getActivity())).inject(FragmentBaseLibraryIssues.this);
    }

    @SuppressWarnings("all")
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            mActivity = (ActivityBrandedHome) activity;
        } catch (ClassCastException ignored) {}
    }

    @Override
    protected void initUi(View view) {
        super.initUi(view);
        // The up arrow is hidden in the proofing app and shown in every other app.
        ActionBar ab = ((BaseActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(!mAppInfo.isProofingApp());
        }
        // Runs after super.initUi, and leaves the get-started view hidden until createAdapter
        // finds no items.
        setupEmptyView(view);
    }

    @Override
    protected void onActionDeleteItems(final ActionMode mode) {
        // A positive answer deletes every selected issue, and any other button just dismisses the
        // dialog. Either way the action mode is finished, which ends the multi-select.
        Dialogs.showDeleteMultipleIssueDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteSelectedItems();
                } else {
                    dialog.dismiss();
                }
                mode.finish();
            }
        });
    }

    /**
     * The root view is hidden here and shown only by createAdapter. The buttons and the two
     * requests below are set up once per view creation, and the request callbacks write into views
     * captured from this layout.
     */
    private void setupEmptyView(View view) {
        mEmptyLibraryView = view.findViewById(R.id.library_get_started_root);
        mEmptyLibraryView.setVisibility(View.GONE);

        // In the Pocketmags app, and on a page of no one magazine (every title's downloads), none
        // of these buttons are set up, and mEmptyLibraryViewImage stays null.
        if (!mAppInfo.isPocketmagsApp() && mMagazine != null) {
            mEmptyLibraryViewImage = (ImageView) view.findViewById(R.id.library_get_started_title_imageview);
            final TextView description = (TextView) view.findViewById(R.id.library_get_started_description);

            Button home = (Button) view.findViewById(R.id.library_get_started_button_home);
            home.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_home), null, null, null);
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((iNavigationDrawerCallback) getActivity()).onNavigation(NavigationDrawerBase.NAVIGATION.HOME);
                }
            });

            Button login = (Button) view.findViewById(R.id.library_get_started_button_login);
            login.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_login_grey), null, null, null);
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.LOGIN);
                }
            });
            // The login button is hidden when the account data says no login option should be
            // offered.
            if (!mAccountData.shouldShowLoginOption()) {
                login.setVisibility(View.GONE);
            }

            Button voucher = (Button) view.findViewById(R.id.library_get_started_button_gift_code);
            voucher.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_card_giftcard), null, null, null);
            voucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.VOUCHER);
                }
            });
            // Voucher and restore visibility follow the server app info flags.
            if (!mServerAppInfo.showVoucher()) {
                voucher.setVisibility(View.GONE);
            }

            Button restore = (Button) view.findViewById(R.id.library_get_started_button_restore);
            restore.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_restore), null, null, null);
            restore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.RESTORE);
                }
            });
            if (!mServerAppInfo.showRestore()) {
                restore.setVisibility(View.GONE);
            }

            // Nothing here hides this button. It is only ever made visible, by the
            // print-subscription response below.
            final Button subscribedElsewhere = (Button) view.findViewById(R.id.library_get_started_button_subscribed_elswhere);
            subscribedElsewhere.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(), R.drawable.ic_print_sub), null, null, null);
            subscribedElsewhere.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.PRINT_SUB);
                }
            });

            // The description switches to the "with subs" text when the response lists at least
            // one subscription info entry. A null response or an empty list gives the plain text,
            // and an error leaves the layout's own text.
            mAppRequests.getSubscriptions(mMagazine, new Response.Listener<GetSubscriptions>() {
                @Override
                public void onResponse(GetSubscriptions response) {
                    if (response != null && response.value != null && response.value.getListSubsInfoAppData() != null && response.value.getListSubsInfoAppData().size() > 0) {
                        description.setText(R.string.library_get_started_description_with_subs);
                    } else {
                        description.setText(R.string.library_get_started_description);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }, false);

            // Shows the "subscribed elsewhere" button when the server reports a print subscription
            // for this title. Errors are ignored.
            mAppRequests.getPrintSubsAvailability(mMagazine.getTitleGuid(),
                    new Response.Listener<GetPrintSubs>() {
                        @Override
                        public void onResponse(GetPrintSubs response) {
                            if (response != null && response.value != null && response.value.HasPrintSubscription) {
                                subscribedElsewhere.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
        }
    }

    /**
     * A forced refresh is requested whenever the stored title data is not fresh. Otherwise the
     * request runs with forceRefresh false.
     */
    @Override
    protected void loadData() {
        boolean forceRefresh = false;
        if (!mPreferences.isAllTitleDataFresh()) {
            forceRefresh = true;
        }
        getData(forceRefresh);
    }

    @Override
    protected void getData(boolean forceRefresh) {
        super.getData(forceRefresh);

        boolean refreshFromServer = false;
        // The server is asked to refresh only for a forced load while online. An offline forced
        // load is sent with false.
        if (forceRefresh && mDeviceInfo.isOnline()) {
            refreshFromServer = true;
        }

        if (mIsLatestIssues) {
            // Latest-issues mode replaces mItems with the whole response value. A null response or
            // a null value leaves mItems and the UI unchanged, and errors are ignored with no
            // retry.
            mAppRequests.getUserLatestIssues(new Response.Listener<GetIssueMagazine>() {
                @Override
                public void onResponse(GetIssueMagazine response) {
                    if (response != null && response.value != null) {
                        mItems = response.value;
                        updateUi();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }, refreshFromServer);
        } else {
            // Per-magazine mode keeps only owned issues. updateUi runs for any non-null response,
            // even when the issue array is null. Failures go to getIssuesErrorListener, which
            // retries once.
            mReaderRequests.getIssues(mMagazine, new Response.Listener<GetIssues>() {
                @Override
                public void onResponse(GetIssues response) {
                    if (response != null) {
                        mItems = response.getIssuesArray(mMagazine);
                        if (mItems != null) {
                            // Only owned issues belong in the library
                            ArrayList<Issue> toRemove = new ArrayList<>();
                            for (Issue issue : mItems) {
                                if (!issue.isOwned()) {
                                    toRemove.add(issue);
                                }
                            }
                            mItems.removeAll(toRemove);
                        }
                        updateUi();
                    }
                }
            }, getIssuesErrorListener, refreshFromServer);
        }
    }

    /**
     * After the base update, stores the last-update mark for this magazine's title id. It is
     * skipped when there is no single magazine.
     */
    @Override
    protected void updateUi() {
        super.updateUi();
        if (mMagazine != null) {
            mPreferences.setLastUpdate(mMagazine.getTitleId());
        }
    }

    @Override
    protected void createAdapter() {
        // An empty or null list builds no adapter. The Pocketmags app asks the server again with a
        // forced refresh. Other apps show the get-started view with a cover image, but only when
        // purchasing is shown.
        if (mItems == null || mItems.size() == 0) {
            if (mAppInfo.isPocketmagsApp()) {
                getData(true);
            } else if (mServerAppInfo.showPurchasing()) {
                mEmptyLibraryView.setVisibility(View.VISIBLE);
                showEmptyViewImage();
            }
            return;
        }

        try {
            // The copy keeps mItems as the full list, while archive removal and filtering work
            // only on mFilteredItems.
            mFilteredItems = new ArrayList<>(mItems);
            if (mArchiveView == ArchivedItems.ArchiveView.HIDDEN) {
                mArchivedItems.removeArchivedIssues(mFilteredItems);
            }
            mAdapter = getAdapter();
            mGridView.setAdapter(mAdapter);
            checkSdSpace();
            // Position 1 is the "on device" filter, because setUpFilters always adds All first and
            // Downloaded second. So an offline device opens on downloaded issues and an online one
            // opens on All.
            int initialPosition = 0;
            if (!mDeviceInfo.isOnline()) {
                initialPosition = 1;
            }

            setUpFilters(initialPosition);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs its own getIssues request, without forcing a refresh, and loads the low-resolution
     * cover of the first issue returned into the get-started image. Empty responses and errors
     * leave the image as it is.
     */
    private void showEmptyViewImage() {
        mReaderRequests.getIssues(mMagazine, new Response.Listener<GetIssues>() {
            @Override
            public void onResponse(GetIssues response) {
                if (response != null && response.getIssuesArray(mMagazine) != null && response.getIssuesArray(mMagazine).size() > 0) {
                    mImageLoaderStatic.volleyLoadImage(response.getIssuesArray(mMagazine).get(0).getLowCoverUrl(), mEmptyLibraryViewImage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }

        }, false);
    }

    /**
     * Builds the spinner entries from mFilteredItems and hands them to the activity together with
     * the starting position. It gives up quietly when the activity or its action bar is missing.
     */
    private void setUpFilters(final int initialPosition) {
        if (getActivity() == null) {
            MCLog.e(TAG, "Activity is null, setupfilters");
            return;
        }
		ActionBar ab = ((BaseActivity) getActivity()).getSupportActionBar();
		if (ab == null) {
			MCLog.e(TAG, "Actionbar is null, setupfilters");
			return;
		}
        if (mIsLatestIssues) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setTitle(R.string.pm_feature_my_latest_issues);
        } else if (mItems != null && mItems.size() != 0) {
            // Entry order: All at 0, Downloaded at 1, Specials at 2 when any special issue exists,
            // then one entry per run of sub-category orders.
            mFilterNames = new ArrayList<>();
            mFilterNames.add(new FilterObject(FILTER_ALL, getString(R.string.library_view_all)));
            mFilterNames.add(new FilterObject(FILTER_DOWNLOADED, getString(R.string.pm_drawer_on_device)));
            // The loop breaks at the first special issue, so at most one Specials entry is added.
            for (Issue i : mFilteredItems) {
                if (i.isSpecial()) {
                    mFilterNames.add(new FilterObject(FILTER_SPECIALS, getString(R.string.specials)));
                    break;
                }
            }

            // A new entry is added only when an issue's order differs from the one before it.
            // Issue orders 1,1,2,2,1 therefore give entries 1,2,1.
            int lastOrder = -1;
            for (Issue i : mFilteredItems) {
                if (i.getContentSubCategoryOrder() != lastOrder) {
                    mFilterNames.add(new FilterObject(i.getContentSubCategoryOrder(), i.getContentSubCategoryName()));
                }
                lastOrder = i.getContentSubCategoryOrder();
            }
            // Spinner selections pass their position to filterAdapter, and initialPosition is
            // selected first.
            if (getBaseActivity() != null) {
                getBaseActivity().setSpinner(mFilterNames, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        filterAdapter(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }, initialPosition);

            }
        }
    }

    /**
     * Looks up the FilterObject at the spinner position. All shows mFilteredItems directly, and
     * every other filter builds a new list that replaces the adapter's items.
     */
    private void filterAdapter(int position) {
        // Clears the error view first, so a previous "no downloads" message does not stay on
        // screen under another filter.
        mListErrorView.setVisibility(View.GONE);
        ArrayList<Issue> filteredArray = new ArrayList<>();

        try {

            if (mFilterNames.get(position).order == FILTER_ALL) {
                mAdapter.setFilteredItems(mFilteredItems);
            } else {
                if (mFilterNames.get(position).order == FILTER_DOWNLOADED) {
                    filteredArray = mLibraryUtils.getDownloadedIssues(mFilteredItems);
                } else if (mFilterNames.get(position).order == FILTER_SPECIALS) {
                    for (Issue i : mFilteredItems) {
                        if (i.isSpecial()) {
                            filteredArray.add(i);
                        }
                    }
                } else {
                    // Matches every issue with the chosen order anywhere in mFilteredItems, so
                    // duplicate spinner entries for the same order show the same issues.
                    for (Issue i : mFilteredItems) {
                        if (i.getContentSubCategoryOrder() == mFilterNames.get(position).order) {
                            filteredArray.add(i);
                        }
                    }
                }

                mAdapter.setFilteredItems(filteredArray);

                // Only the Downloaded filter shows an error view when its list is empty. Other
                // filters with no matches just show an empty grid.
                if (mFilterNames.get(position).order == FILTER_DOWNLOADED && filteredArray.size() == 0) {
                    mListErrorView.setVisibility(View.VISIBLE);
                    mListErrorView.setTextResource(R.string.pm_no_download_issues);
                    mListErrorView.setImageResource(R.drawable.error_vector_download);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Keeps the refresh item for later use. The view-archived toggle is hidden in every app except
     * Pocketmags.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.library_menu, menu);
        mRefreshMenuItem = menu.findItem(R.id.menu_refresh);

        if (!mAppInfo.isPocketmagsApp()) {
            menu.findItem(R.id.menu_view_archived).setVisible(false);
        }
    }

    /**
     * Runs each time the menu is shown, so later changes to mShowStoreMenu take effect at the next
     * preparation.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem store = menu.findItem(R.id.menu_store);
        if (store != null) {
            store.setVisible(mShowStoreMenu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // Returning false leaves the up/home event unconsumed, so other handlers can process it.
        if (id == android.R.id.home) {
            result = false;
        } else if (id == R.id.menu_refresh) {
            // A manual refresh resets the retry flag before loading. It forces a server refresh
            // only when online and no server load is already in progress; otherwise it does
            // nothing beyond the reset.
            mHasRetried = false;
            if (mDeviceInfo.isOnline()) {
                if (!loadingFromServer) {
                    getData(true);

                }
            }

        } else if (id == R.id.menu_help) {
            // Help is consumed without further action
        } else if (item.getItemId() == R.id.menu_view_archived) {
            // The toggle flips its own checked state, sets the archive view to match, saves the
            // choice to preferences, then rebuilds the adapter so archived issues are added or
            // removed.
            item.setChecked(!item.isChecked());

            if (item.isChecked()) {
                mArchiveView = ArchivedItems.ArchiveView.SHOWN;
            } else {
                mArchiveView = ArchivedItems.ArchiveView.HIDDEN;
            }
            mPreferences.setShowHiddenItems(item.isChecked());

            createAdapter();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onResume() {
        // Redraws the grid before the base resume, so download changes made while the fragment was
        // paused become visible.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("view_type", viewType);
        // Below Marshmallow the issue list and the latest-issues flag are also saved. From
        // Marshmallow on, only the view type is added to the base state.
        if (!DeviceInfo.sIsMinMarshmallow()) {
            outState.putParcelableArrayList("issues", mItems);
            outState.putBoolean(KEY_LATEST_ISSUES, mIsLatestIssues);
        }
    }

    /**
     * Finds the issue's position in the adapter's current list and converts it to a child index of
     * the grid. Only that cell's progress view is updated.
     */
    @Override
    public void updateDownloadStatus(int issueId) {
        if (mAdapter != null) {
            // The position is looked up in the list the adapter shows, after the spinner's
            // filter, not in mItems. An issue not found there, such as an archived one that is
            // hidden, is ignored.
            int issuePositionInArray = -1;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (((Issue) mAdapter.getItem(i)).getId() == issueId) {
                    issuePositionInArray = i;
                    break;
                }
            }
            if (issuePositionInArray == -1) {
                return;
            }

            try {
                int firstVisiblePosition = mGridView.getFirstVisiblePosition();

                // Grid children exist only for visible rows. For example, adapter position 12 with
                // first visible position 9 gives child 3. An off-screen issue gets a null child,
                // so findViewById throws, the catch prints the trace and nothing is updated.
                int fixedPosition = issuePositionInArray - firstVisiblePosition;

                View v = mGridView.getChildAt(fixedPosition);
                MCLog.v("BaseLibraryIssues", "fixedPosition = " + fixedPosition);
                IssuePinProgress progress = (IssuePinProgress) v.findViewById(R.id.card_issue_progress);
                mAdapter.updateDownloadedAmount(issuePositionInArray, progress);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void showPopupMenu(View v, int position) {
        // Positions refer to the grid's adapter, so the issue comes from the filtered list that is
        // currently shown.
        Issue issue = (Issue) mGridView.getItemAtPosition(position);
        mLibraryUtils.getPopupMenu(issue, v, mLibraryUtilsListener).show();

    }

    /**
     * Opens the clicked issue with a scale-up animation from its cover. A NullPointerException on
     * the first try sets this fragment as the reader utility's callback and tries once more. Any
     * other failure, or a second failure, shows the print-start error toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ImageView image = (ImageView) view.findViewById(R.id.card_imageview_cover);

        Issue issue = (Issue) mGridView.getItemAtPosition(position);
        if (issue != null) {
            try {
                mStartReadMagazineUtil.StartReadMagazine(issue, ActivityAnimations.scaleUp(image), "LibraryIssues");

            } catch (NullPointerException ex) {
                mStartReadMagazineUtil.setCallback(this);
                try {
                    mStartReadMagazineUtil.StartReadMagazine(issue, ActivityAnimations.scaleUp(image), "LibraryIssues");

                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                showErrorToast(ErrorCodes.READ_START_PRINT_ERROR);
            }
        }

    }

    /**
     * Redraws every visible cell with the adapter's current data; it does not rebuild the list.
     */
    @Override
    protected void refreshDownloadStatus() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes each selected issue in turn with the base class deleteIssue.
     */
    private void deleteSelectedItems() {
        for (Issue issue : mSelectedItems) {
            deleteIssue(issue);
        }
    }

    /**
     * The issue argument is not used; the whole adapter is rebuilt from mItems.
     */
    @Override
    protected void refreshAdapter(Issue issue) {
        createAdapter();
    }

    // Retries once without forcing a refresh before showing a server error
    private Response.ErrorListener getIssuesErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The first failure sets the flag, waits 100 ms, then calls getData(false), so the
            // retry never forces a server refresh. A failure after that shows the server-error
            // toast.
            if (mHasRetried) {
                Dialogs.showToastServerError(mContext);
            } else {
                mHasRetried = true;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getData(false);

            }
        }
    };

    /**
     * Called on each createAdapter run that has items; its result replaces mAdapter and is set on
     * the grid.
     */
    protected abstract HomePageIssueAdapter getAdapter();
}
