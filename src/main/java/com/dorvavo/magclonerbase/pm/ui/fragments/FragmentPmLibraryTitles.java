/*
 * Lists the titles the user owns in a grid, with per-title actions. loadData forces a server fetch
 * when preferences report stale title data, and getData stores the returned titles in mItems and
 * records the update time. createAdapter copies mItems into mFilteredItems, drops archived titles
 * while the archive view is hidden, and rebinds the grid; hide, unhide and the view-archived
 * toggle all rebuild through it. Tapping a title opens its issue list in the host activity. The
 * archive action, after a confirm dialog, deletes every owned issue of that title that is at least
 * partly downloaded.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.PMLibraryTitlesAdapter;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibrary;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetIssues;
import com.dorvavo.magclonerreader.datamodel.v5.GetMagazines;

import java.util.ArrayList;

public class FragmentPmLibraryTitles extends FragmentBaseLibrary<Magazine> {

    /**
     * Set in onAttach; the host must be ActivityPmHome or the cast throws.
     */
    private ActivityPmHome mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (ActivityPmHome) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setCurrentNavigationItem(NavigationDrawerBase.NAVIGATION.LIBRARY);
    }

    @Override
    protected void loadData() {
        boolean forceRefresh = false;
        // getData receives true only when preferences say the all-title data is not fresh;
        // otherwise it receives false.
        if(!mPreferences.isAllTitleDataFresh()){
            forceRefresh = true;
        }
        getData(forceRefresh);
    }

    @Override
    protected void initUi(View view) {
        super.initUi(view);
        // This screen never shows the get-started panel from the base layout.
        view.findViewById(R.id.library_get_started_root).setVisibility(View.GONE);
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.drawer_my_library);
    }

    @Override
    protected void getData(boolean forceRefresh){
        super.getData(forceRefresh);

        // Forces the server only when a refresh was requested and the device is online. For
        // example, forceRefresh true while offline gives forceServer false.
        boolean forceServer = forceRefresh && mDeviceInfo.isOnline();
        // The loading view stays up until either callback hides it.
        mEmptyView.setVisibility(View.VISIBLE);

        mAppRequests.getAllUserTitles(new Response.Listener<GetMagazines>() {
            @Override
            public void onResponse(GetMagazines response) {
                mEmptyView.setVisibility(View.GONE);
                // A null response or a null list leaves mItems and the freshness time unchanged.
                if(response != null && response.value != null){
                    mItems = response.value;
                    updateUi();
                    //title data is fresh
                    mPreferences.setLastTitleUpdate();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mEmptyView.setVisibility(View.GONE);
                mListErrorView.setVisibility(View.VISIBLE);
                mListErrorView.setImageResource(R.drawable.error_vector_generic);
                // The error text depends on connectivity at the moment of failure: offline gets
                // the no-internet text, and online gets the generic loading error.
                if(!mDeviceInfo.isOnline()){
                    mListErrorView.setTextResource(R.string.pm_dialog_no_internt_title);
                }else{
                    mListErrorView.setTextResource(R.string.pm_library_error_loading);
                }
            }
        }, forceServer);
    }

    @Override
    protected void refreshDownloadStatus() {

    }

    @Override
    protected void onActionDeleteItems(ActionMode mode) {

    }

    @Override
    protected void refreshAdapter(Issue issue) {

    }

    @Override
    protected void createAdapter(){
        // With no titles, the grid is not rebuilt and errorNoTitles is shown instead.
        if(mItems.size() == 0){
            errorNoTitles();
        }else{
            try{
                // Works on a copy, so removing archived titles never shrinks mItems, and the full
                // list can be filtered again when the archive view changes.
                mFilteredItems = new ArrayList<>(mItems);

                if(mArchiveView == ArchivedItems.ArchiveView.HIDDEN){
                    mArchivedItems.removeArchivedMagazines(mFilteredItems);
                }

                mAdapter = new PMLibraryTitlesAdapter(mContext,mFilteredItems, this);
                mGridView.setAdapter(mAdapter);

                checkSdSpace();
            }catch (NullPointerException ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes mFilteredItems, the list the adapter was built from, so it matches what
        // is on screen even when titles are hidden.
        Magazine m = mFilteredItems.get(position);
        ((ActivityPmHome)getActivity()).loadFragmentLibraryIssue(m);
    }

    @Override
    public void showPopupMenu(View v, final int position) {
        final Magazine m = mFilteredItems.get(position);
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                if(item.getItemId() == R.id.menu_archive){
                    deleteAllIssues(m);

                }else if (item.getItemId() == R.id.menu_hide) {
                    // Hide and unhide change the stored archive set and then rebuild, so a newly
                    // hidden title disappears at once while the archive view is hidden.
                    mArchivedItems.addMagazineToArchive(m);
                    createAdapter();
                    return true;
                } else if (item.getItemId() == R.id.menu_unhide) {
                    mArchivedItems.removeMagazineFromArchive(m);
                    createAdapter();
                    return true;
                } else {
                    return false;
                }

                return false;
            }


        });
        popup.inflate(R.menu.popup_library_titles);

        // Only one of hide and unhide is visible, chosen by whether the title is already archived.
        boolean isHidden = mArchivedItems.isMagazineArchived(m);

        popup.getMenu().findItem(R.id.menu_hide).setVisible(!isHidden);
        popup.getMenu().findItem(R.id.menu_unhide).setVisible(isHidden);

        popup.show();
    }

    /**
     * After the user confirms, fetches the title's issues, deletes each qualifying one, and shows
     * the toast only when an issue list came back.
     */
    protected void deleteAllIssues(final Magazine magazine){
        showDialog(R.string.dialog_archive, R.string.dialog_archive_all_issues_message, R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mReaderRequests.getIssues(magazine, new Response.Listener<GetIssues>() {
                    @Override
                    public void onResponse(GetIssues response) {
                        if(response != null && response.getIssuesArray(magazine) != null){
                            for (Issue i : response.getIssuesArray(magazine)){
                                // Partial downloads count. For example, an owned issue at 40% is
                                // deleted, while one at 0% or one not owned is left alone.
                                if(i.isOwned() && mFileTools.getIssueDownloadPercentage(i) > 0){
                                    deleteIssue(i);
                                }
                            }
                            showToast(R.string.library_all_issues_archived, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }, false);

            }}, R.string.cancel, new DialogInterface.OnClickListener() {
            // Cancel only closes the dialog; no request is made.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.pm_library_titles, menu);
        mRefreshMenuItem = menu.findItem(R.id.menu_refresh);

        // Hides the view-archived toggle when the app-info check returns false, so the archive
        // filter cannot be switched from this menu.
        if(!mAppInfo.isPocketmagsApp()){
            menu.findItem(R.id.menu_view_archived).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        if(item.getItemId() == R.id.menu_refresh){
            // Ignored while offline or while a server load is already running, so repeated taps do
            // not stack requests.
            if(mDeviceInfo.isOnline() && !loadingFromServer){
                getData(true);
            }
        }else if(item.getItemId() == R.id.menu_view_archived){
            // The checked state is flipped first and then drives both the filter and the stored
            // preference. For example, going from unchecked to checked sets SHOWN and stores true.
            item.setChecked(!item.isChecked());
            if(item.isChecked()){
                mArchiveView = ArchivedItems.ArchiveView.SHOWN;
            }else{
                mArchiveView = ArchivedItems.ArchiveView.HIDDEN;
            }
            mPreferences.setShowHiddenItems(item.isChecked());
            //rebuild the adapter with the new archive filter
            createAdapter();
        }else{
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
