/*
 * Base for library screens that show items of type T in a grid, together with a storage-usage bar,
 * an error view and an empty view. onAttach requires the host activity to implement
 * GetDownloadServiceTool. onCreateView inflates the layout, wires the views and reads the
 * archived-items preference, and onResume calls the subclass's loadData each time. Subclasses
 * supply loading, adapter creation, deletion and refresh: getData resets the views before a load,
 * updateUi clears the loading flag and builds the adapter when items exist, and pull-to-refresh
 * calls getData(true). The item lists and the listener that LibraryUtils calls back on are shared
 * with subclasses.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavo.base.firebase.CrashReporter;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.base.BaseLibraryAdapter;
import com.dorvavo.magclonerbase.adapters.interfaces.OnPopupMenuCalled;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerbase.views.ListErrorView;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.utils.Dialogs;

import java.io.File;
import java.util.ArrayList;

/**
 * @param <T> type of the items shown in the library
 */
public abstract class FragmentBaseLibrary<T> extends FragmentBaseLibraryInject
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, OnPopupMenuCalled {

    // KEYS
    protected static final String KEY_VIEW_TYPE = "view_type";

    // UI
    protected Context mContext;
    /**
     * Marked nullable although it starts as an empty list; updateUi treats null as a failed server
     * load and shows a toast instead of building an adapter.
     */
    @Nullable
    protected ArrayList<T> mItems = new ArrayList<>();

    /**
     * BrandedFragmentLibrary's adapter is built over mFilteredItems, so items meant for that grid
     * have to be in this list, not only in mItems.
     */
    protected ArrayList<T> mFilteredItems = new ArrayList<>();
    protected ArrayList<T> mSelectedItems = new ArrayList<>();
    protected BaseLibraryAdapter mAdapter;

    protected ArchivedItems.ArchiveView mArchiveView;
    protected GridView mGridView;
    private FrameLayout mFrameLayout;
    private TextView mStorageTextUsed;
    private TextView mStorageTextFree;
    private View mStorageViewFree;
    private View mStorageViewUsed;
    protected ListErrorView mListErrorView;
    protected View mEmptyView;
    protected MenuItem mRefreshMenuItem;
    /**
     * Cleared by updateUi once a load has finished.
     */
    protected boolean loadingFromServer = false;

    // INTERFACES
    protected GetDownloadServiceTool mGetDownloadServiceTool;
    /**
     * Callback given to LibraryUtils.deleteIssue; refresh and refreshDownload(Issue) delegate to
     * the subclass hooks, while refreshDownload(int) only redraws the current adapter, so mAdapter
     * must already be set when that call arrives.
     */
    protected LibraryUtils.OnLibraryUtilsListener mLibraryUtilsListener = new LibraryUtils.OnLibraryUtilsListener() {
        @Override
        public void refresh() {
            refreshAdapter(null);
        }

        @Override
        public void refreshDownload(Issue issue) {
            refreshAdapter(issue);
            refreshDownloadStatus();
        }

        @Override
        public void refreshDownload(int issueId) {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void reBindToService() {
            // Uses mGetDownloadServiceTool, which onAttach sets, so this works only after the
            // fragment has been attached.
            mGetDownloadServiceTool.getDownloadServiceTool().doBindService(mContext);
        }
    };

    public FragmentBaseLibrary() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that container activity implement the callback interface
        try {
            // A host activity that does not implement GetDownloadServiceTool fails here at attach
            // time, not later when reBindToService runs.
            mGetDownloadServiceTool = (GetDownloadServiceTool) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set before initUi because checkSdSpace, which initUi calls, reads string
        // resources through it.
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_library, container, false);
        initUi(v);
        setHasOptionsMenu(true);
        // getArchiveView reads the inherited mPreferences, so those must already be injected when
        // onCreateView runs.
        getArchiveView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so coming back to the screen reloads the
        // data.
        loadData();
    }

    protected abstract void loadData();

    protected void getArchiveView() {
        // The same preference sets the archived menu checkbox in onPrepareOptionsMenu, so both
        // reflect one value.
        if (mPreferences.showHiddenItems()) {
            mArchiveView = ArchivedItems.ArchiveView.SHOWN;
        } else {
            mArchiveView = ArchivedItems.ArchiveView.HIDDEN;
        }
    }

    /**
     * Puts the screen into its loading state: error hidden, empty view shown, grid detached from
     * any adapter; forceRefresh is not read here, only by overrides.
     */
    protected void getData(boolean forceRefresh) {
        mListErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mGridView.setAdapter(null);
    }

    protected abstract void createAdapter();

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu must contain menu_view_archived; otherwise findItem returns null and setChecked
        // throws.
        menu.findItem(R.id.menu_view_archived).setChecked(mPreferences.showHiddenItems());
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI
    ///////////////////////////////////////////////////////////////////////////

    protected void initUi(View v) {
        mGridView = (GridView) v.findViewById(R.id.libraryGridView);
        mGridView.setOnItemClickListener(this);
        mFrameLayout = (FrameLayout) v.findViewById(R.id.libaryStorageSpace);
        mStorageTextFree = (TextView) v.findViewById(R.id.textLibraryStorageFree);
        mStorageTextUsed = (TextView) v.findViewById(R.id.textLibraryStorageUsed);
        mStorageViewFree = v.findViewById(R.id.viewLibraryStorageFree);
        mStorageViewUsed = v.findViewById(R.id.viewLibraryStorageUsed);

        mListErrorView = (ListErrorView) v.findViewById(R.id.libraryListErrorView);
        // checkSdSpace needs only the storage views looked up above, so it has to follow those
        // findViewById calls.
        checkSdSpace();
        mEmptyView = v.findViewById(R.id.empty);
    }

    protected void errorProblemLoading() {
        mListErrorView.setVisibility(View.VISIBLE);
        mListErrorView.setTextResource(R.string.pm_library_error_loading);
        mEmptyView.setVisibility(View.GONE);
    }

    protected void errorNoTitles() {
        mListErrorView.setVisibility(View.VISIBLE);
        mListErrorView.setTextResource(R.string.pm_library_no_titles);
        mListErrorView.setImageResource(R.drawable.error_vector_generic);
        mEmptyView.setVisibility(View.GONE);
    }


    /**
     * Converts the volume's total and usable bytes to whole MiB by integer division, then shows
     * each figure in MB or, when above 1000, in GB; for example, 34359738368 total and 12884901888
     * usable bytes give 32768 and 12288 MiB, so used is 20480, shown as 20.48, and free is 12288,
     * shown as 12.29 (12.288 rounded).
     */
    protected void checkSdSpace() {
        try {
            mFrameLayout.setVisibility(View.VISIBLE);
            File dir = mStorageLocation.getIssueStorageLocation();
            // The total size of the volume that stores issues, and the part of it this app can use.
            long totalSpace = dir.getTotalSpace();
            long usableSpace = dir.getUsableSpace();
            // total space
            long total = (totalSpace / (1024 * 1024));
            // free space
            long free = (usableSpace / (1024 * 1024));
            String usedUnit;
            String freeUnit;

            double usedDisplay = total - free;
            double freeDisplay = free;
            // Values up to 1000 stay in MB and are not rounded; larger values are divided by 1000
            // and rounded to two decimals by rounding the value times 100.
            if (usedDisplay > 1000) {
                usedDisplay = usedDisplay / 1000;
                usedDisplay = Math.round(100 * usedDisplay) / 100.0;
                usedUnit = mContext.getString(R.string.library_gb_used);
            } else {
                usedUnit = mContext.getString(R.string.library_mb_used);
            }
            if (freeDisplay > 1000) {
                freeDisplay = freeDisplay / 1000;
                freeDisplay = Math.round(100 * freeDisplay) / 100.0;
                freeUnit = mContext.getString(R.string.library_gb_free);
            } else {
                freeUnit = mContext.getString(R.string.library_mb_free);
            }

            // Appending a double always adds a decimal part, so 512 MB free is shown as 512.0
            // followed by the unit string.
            mStorageTextUsed.setText(usedDisplay + usedUnit);
            mStorageTextFree.setText(freeDisplay + freeUnit);

            // The two bars split the row by layout weight, using the MiB values free and total -
            // free.
            mStorageViewUsed.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, free));
            mStorageViewFree.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                    total - free));

        } catch (Exception e) {
            // Any failure is printed and reported, and the storage views keep whatever state they
            // had reached.
            e.printStackTrace();
            CrashReporter.log("Error checking used space on device", e);
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // INTERFACES - On Refresh List
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
        // Pull-to-refresh always requests a forced reload.
        getData(true);
    }

    protected abstract void onActionDeleteItems(ActionMode mode);

    ///////////////////////////////////////////////////////////////////////////
    // DELETE ISSUES
    ///////////////////////////////////////////////////////////////////////////

    protected void deleteIssue(Issue iss) {
        // LibraryUtils does the deletion and receives mLibraryUtilsListener, so it can call back
        // to refresh the grid.
        mLibraryUtils.deleteIssue(iss, mLibraryUtilsListener);
    }

    /**
     * Empty by default: popup menus do nothing unless a subclass overrides these two methods.
     */
    @Override
    public void showPopupMenu(View v, Issue issue) {
    }

    @Override
    public void showPopupMenu(View v, Magazine magazine) {
    }

    protected abstract void refreshAdapter(Issue issue);

    protected abstract void refreshDownloadStatus();

    /**
     * Called when loading ends; with mItems null it shows a server-error toast and keeps the
     * current adapter, otherwise the subclass's createAdapter builds a new one.
     */
    protected void updateUi() {
        try {
            loadingFromServer = false;
            mEmptyView.setVisibility(View.GONE);
            if (mItems != null) {
                createAdapter();
            } else {
                Dialogs.showToastServerError(mContext);
            }
        } catch (Exception e) {

        }
    }

}
