/*
 * Shows the user's magazine titles in a grid and keeps the list and its hidden and archived state
 * up to date. loadData picks a forced or cached fetch, and getData requests the titles. On
 * success, getData stores them in mMagazines, starts an issue request for each title and builds
 * the adapter through createAdapter. createAdapter copies mMagazines into mFilteredMagazines,
 * dropping hidden titles unless the archive view is shown. Grid clicks and popup menus index into
 * that filtered copy. The options menu refreshes, toggles the archive view or opens a help dialog;
 * the popup hides or unhides a title or deletes its downloaded issues.
 */
package com.dorvavo.magclonerbase.pm.readonly;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.PMLibraryTitlesAdapter;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibrary;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetIssues;
import com.dorvavo.magclonerreader.datamodel.v5.GetMagazines;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.utils.FileTools;

import java.util.ArrayList;

import javax.inject.Inject;

public class PMLibraryTitles extends FragmentBaseLibrary {

    /**
     * This list holds what the adapter currently shows, so grid positions from clicks and popups
     * index into this list and not into mMagazines.
     */
    private ArrayList<Magazine> mFilteredMagazines;
    /**
     * This is the unfiltered list from the last successful response; it stays null until one
     * arrives, and onResume and createAdapter check for that.
     */
    private ArrayList<Magazine> mMagazines;
    /**
     * Only the error listener sets this flag, and nothing shown here resets it, so at most one
     * automatic retry happens for the lifetime of the fragment.
     */
    private boolean mHasRetried;

    @Inject
    AnalyticsSuite mAnalytics;
    @Inject
    FileTools mFileTools;
    @Inject
    MCHelp mHelp;
    @Inject
    MCPreferences mPreferences;

    /**
     * Use this factory method to create a new instance of this fragment.
     * @return A new instance of fragment PMLibraryTitles.
     */
    public static PMLibraryTitles newInstance() {
        return new PMLibraryTitles();
    }

    public PMLibraryTitles() {
        // Required empty public constructor
    }

    @Override
    public void onInject() {
        ((BaseApplication) getActivity().getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(getActivity())).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Log the screen view
        mAnalytics.logEvent("view_library_titles");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initUi(View root) {
        super.initUi(root);

        // The get-started panel from the shared layout is hidden unconditionally on this screen.
        View getStartedRoot = root.findViewById(R.id.library_get_started_root);
        getStartedRoot.setVisibility(View.GONE);

        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
    }

    /**
     * Get the users titles
     */
    @Override
    protected void getData(final boolean forceRefresh) {
        // The base class runs its own getData first; the title request below is an extra step on
        // top of it.
        super.getData(forceRefresh);
        // Download the user's titles
        mAppRequests.getAllUserTitles(new Response.Listener<GetMagazines>() {
            @Override
            public void onResponse(GetMagazines response) {
                // A null response or null value falls through silently: no error is shown and the
                // adapter is left as it was.
                if (response != null && response.value != null) {
                    if (response.value.size() > 0) {
                        // mMagazines must be set before loadIssues and createAdapter, because both
                        // methods read it.
                        mMagazines = response.value;
                        // A forced load comes from the service, so the title data is fresh.
                        if (forceRefresh) {
                            mPreferences.setLastTitleUpdate();
                        }
                        // Load the issue data
                        loadIssues(forceRefresh);
                        createAdapter();
                    } else {
                        // Only an empty but non-null list leads to this error.
                        errorNoTitles();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The first failure retries once with forceRefresh false, even if the first call
                // was forced; a second failure shows the loading error.
                if (mHasRetried) {
                    errorProblemLoading();
                } else {
                    // Try once more
                    mHasRetried = true;
                    getData(false);
                }
            }
        }, forceRefresh);
    }

    /**
     * Load all issues for all titles
     */
    private void loadIssues(final boolean forceRefresh) {
        // Of course there may be no magazines
        if (mMagazines != null) {
            for (Magazine m : mMagazines) {
                // Passing null listeners means the results are not handled here; the requests are
                // fired for their effect inside mReaderRequests.
                mReaderRequests.getIssues(m, null, null, forceRefresh);
            }
        }
    }

    @Override
    protected void createAdapter() {
        // Reached, for example, from refreshAdapter before any titles have loaded, in which case
        // the user sees the no-titles error.
        if (mMagazines == null) {
            errorNoTitles();
        } else {
            try {
                // Filtering a copy means removing hidden titles never shrinks mMagazines, so
                // switching back to the shown view restores them without another fetch.
                mFilteredMagazines = new ArrayList<Magazine>(mMagazines);

                // On default view we want to remove hidden items
                if (mArchiveView == ArchivedItems.ArchiveView.HIDDEN) {
                    mArchivedItems.removeArchivedMagazines(mFilteredMagazines);
                }

                // If a view or other dependency is null here, the NullPointerException below drops
                // this rebuild and leaves the old adapter in place.
                mGridView.setAdapter(new PMLibraryTitlesAdapter(getActivity(), mFilteredMagazines, this));
            } catch (NullPointerException e) {
                // Views or preferences not available; skip the refresh
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pm_library_titles, menu);
        // The refresh item is kept in an inherited field so that code outside this method can
        // reach it.
        mRefreshMenuItem = menu.findItem(R.id.menu_refresh);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActionDeleteItems(ActionMode mode) {
        // Empty not in use, but we must override it
    }

    @Override
    protected void refreshAdapter(Issue issue) {
        createAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Refresh Magazines
            if (mDeviceInfo.isOnline()) {
                getData(true);
            }
        } else if (item.getItemId() == R.id.menu_view_archived) {
            // The checked state is flipped by hand, and the new state decides the view: checked
            // means SHOWN, unchecked means HIDDEN. The choice is saved to preferences before the
            // grid is rebuilt.
            item.setChecked(!item.isChecked());
            if (item.isChecked()) {
                mArchiveView = ArchivedItems.ArchiveView.SHOWN;
            } else {
                mArchiveView = ArchivedItems.ArchiveView.HIDDEN;
            }
            mPreferences.setShowHiddenItems(item.isChecked());
            createAdapter();
        } else if (item.getItemId() == R.id.menu_help) {
            // Show the help options
            showHelpScreen("https://www.magazine-help.example/information/amazon/help.htm");
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refresh the view when returned to.
        if (mMagazines != null) {
            getArchiveView();
            createAdapter();
        }
    }


    @Override
    public void showPopupMenu(View v, final int pos) {
        // pos comes from the adapter built on mFilteredMagazines, so it must be looked up in that
        // list.
        final Magazine m = mFilteredMagazines.get(pos);

        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_archive) {
                    // All issues for the title must be deleted
                    deleteAllIssues(m);
                    // Returns false after starting the deletion, so the click is reported as not
                    // handled even though the work has begun.
                    return false;
                } else if (item.getItemId() == R.id.menu_hide) {
                    mArchivedItems.addMagazineToArchive(m);
                    createAdapter();
                } else if (item.getItemId() == R.id.menu_unhide) {
                    mArchivedItems.removeMagazineFromArchive(m);
                    createAdapter();
                } else {
                    return false;
                }
                return true;
            }
        });

        popup.inflate(R.menu.popup_library_titles);

        // Exactly one of Hide and Unhide is shown: an archived title offers only Unhide, and any
        // other title offers only Hide.
        boolean isHidden = mArchivedItems.isMagazineArchived(m);
        popup.getMenu().findItem(R.id.menu_hide).setVisible(!isHidden);
        popup.getMenu().findItem(R.id.menu_unhide).setVisible(isHidden);
        popup.show();
    }

    /**
     * Deletes all downloaded owned issues for a single title.
     */
    protected void deleteAllIssues(final Magazine m) {
        // Issues are fetched without forcing a refresh, and errors are ignored, so if the request
        // fails nothing is deleted and nothing is reported.
        mReaderRequests.getIssues(m, new Response.Listener<GetIssues>() {
            @Override
            public void onResponse(GetIssues response) {
                if (response != null && response.getIssuesArray(m) != null) {
                    for (Issue issue : response.getIssuesArray(m)) {
                        // Any owned issue with a download percentage above zero is deleted, so
                        // partly downloaded issues are removed along with complete ones.
                        if (issue.isOwned() && mFileTools.getIssueDownloadPercentage(issue) > 0) {
                            deleteIssue(issue);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, false);
    }

    /**
     * Open this title when it is clicked
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the filtered list, matching what the grid adapter displays.
        Magazine m = mFilteredMagazines.get(position);
        if (m != null) {
            PMLibraryIssues.show(mContext, m, view);
        }
    }

    @Override
    protected void loadData() {
        // Trace: stale data while online gives true, stale data while offline gives false (because
        // of the check below), and fresh data gives false.
        boolean forceRefresh = false;

        // Check for timeout
        if (!mPreferences.isAllTitleDataFresh()) {
            forceRefresh = true;
        }

        // If were not online no use forcing refresh
        if (!mDeviceInfo.isOnline()) {
            forceRefresh = false;
        }

        // Get the Data
        getData(forceRefresh);
    }

    @Override
    protected void refreshDownloadStatus() {
        // Not used here
    }

    protected void showHelpScreen(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.menu_help_faqs)
                .setItems(R.array.helpdialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow the order of R.array.helpdialog: 0 opens the URL in the
                        // in-app web view, 1 sends a help email, and any other index does nothing.
                        switch (which) {
                            case 0:
                                WebViewActivity.show(getActivity(), url);
                                break;

                            case 1:
                                mHelp.sendHelpEmail(getActivity());
                                break;
                            default:
                                break;
                        }
                    }
                });

        Dialog dialog = builder.create();
        dialog.show();
    }
}
