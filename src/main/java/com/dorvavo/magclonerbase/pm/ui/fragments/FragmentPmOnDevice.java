/*
 * Shows every issue downloaded to the device. loadData first redraws any issues kept across
 * rotation, then scans the issue storage folder for issue.bin files. When the scan reports
 * nothing, it fetches the user's titles and each title's issue list, filtering downloaded issues
 * in background tasks. Each title adds one to mMagazinesChecked, and when that equals
 * mMagazinesToCheck while mItems is still empty, the no-downloads message appears. Every source
 * merges into mItems through addDownloadIssueToArray, which skips duplicates and redraws; mItems
 * is saved in the instance state and restored in onCreateView.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.firebase.CrashReporter;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetIssues;
import com.dorvavo.magclonerreader.datamodel.v5.GetMagazines;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.MCLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Retrieves all downloaded issues, and displays them
 */
public class FragmentPmOnDevice extends FragmentBaseLibraryIssues {

    /**
     * Bundle key for mItems, written in onSaveInstanceState and read in onCreateView.
     */
    private static final String KEY_DOWNLOADEDISSUES = "downloadedissues";
    protected static final String TAG = "PmDownloadIssueFragment";

    @Inject
    AnalyticsSuite mAnalyticsSuite;
    @Inject
    FileTools mFileTools;
    @Inject
    LocalIssueCache mLocalIssueCache;

    private ActivityPmHome mActivity;
    /**
     * Counts titles still to report. Each title adds exactly one to mMagazinesChecked, either in
     * the issue-request callbacks or in GetDownloadedIssues.onPostExecute.
     */
    private int mMagazinesToCheck;
    /**
     * Reset to zero in getUserTitles. The finished test is exact equality with mMagazinesToCheck,
     * so a missed or doubled increment means the no-downloads message never appears.
     */
    private int mMagazinesChecked = 0;

    @Override
    public void onInject() {
        ((BaseApplication)getActivity().getApplication()).getAppComponent()
                .plusActivityComponent(new ActivityModule(getActivity()))
                .inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (ActivityPmHome) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity.setCurrentNavigationItem(NavigationDrawerBase.NAVIGATION.ON_DEVICE);

        // Cleared on every resume, so no single title stays set on this all-titles screen.
        mMagazine = null;

    }

    /**
     * Takes no arguments, because the screen covers every title.
     */
    public static FragmentPmOnDevice newInstance(){
        return new FragmentPmOnDevice();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mShowStoreMenu = false;
        mContext = getActivity();

        // Logged each time the view is created, including after rotation.
        mAnalyticsSuite.logEvent("view_library_ondevice");

        if(savedInstanceState != null){
            // Restores issues kept across rotation, so loadData can redraw them without waiting
            // for a scan.
            mItems = savedInstanceState.getParcelableArrayList(KEY_DOWNLOADEDISSUES);
        }
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.pm_drawer_on_device);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //lock the drawer from swiping out
        DrawerLayout drawerLayout = (DrawerLayout) getView().findViewById(R.id.drawer_layout);
        // Locks the drawer closed only when the fragment's own view contains drawer_layout;
        // otherwise nothing changes.
        if(drawerLayout != null){
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    protected void loadData(){
        //load data stored via rotation
        if(mItems != null && mItems.size() > 0){
            // Restored items are drawn before the storage scan, so they are on screen while
            // storage is read.
            setAdapter();
        }
        //scan for new downloads
        if(!getDownloadedIssues()){
            //get users purchased titles
            getUserTitles(mItems == null || mItems.size() == 0);
        }
    }

    /**
     * Callers pass true only when no items are shown yet, so existing items are not covered by the
     * loading view.
     */
    private void getUserTitles(boolean showLoading){
        if(showLoading){
            mEmptyView.setVisibility(View.VISIBLE);
        }

        mAppRequests.getAllUserTitles(new Response.Listener<GetMagazines>() {
            @Override
            public void onResponse(GetMagazines response) {
                if(response != null && response.value != null){
                    // For example, 3 titles set the target to 3 and the count to 0; whichever of
                    // the three callbacks reports last brings the count to 3 and triggers the
                    // final check.
                    mMagazinesToCheck = response.value.size();
                    mMagazinesChecked = 0;
                    if(mMagazinesToCheck == 0){
                        errorNoTitles();
                    }else{
                        MCLog.v(TAG, "Magazines to check: "+mMagazinesToCheck);
                        for (Magazine m : response.value){
                            getIssuesForTitle(m);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //show no downloaded issues
                showErrorMessage();
            }
        }, false);
    }

    private void getIssuesForTitle(final Magazine magazine){
        mReaderRequests.getIssues(magazine, new Response.Listener<GetIssues>() {
            @Override
            public void onResponse(GetIssues response) {
                if(response != null && response.getIssuesArray(magazine)!= null){
                    // Runs on the thread pool so titles are filtered in parallel; the count for
                    // this title goes up in onPostExecute, not here.
                    new GetDownloadedIssues().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,response.getIssuesArray(magazine));
                }else{
                    // A title with no issue list has been checked too.
                    mMagazinesChecked++;
                    checkFinishedGettingIssues();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request still counts as checked; otherwise the equality test could
                // never be met.
                mMagazinesChecked++;
                MCLog.v(TAG, "Magazines checked: "+mMagazinesChecked);
                checkFinishedGettingIssues();
            }
        }, false);
    }

    /**
     * Called after every increment; because it tests equality, it acts only on the call for the
     * last title.
     */
    protected void checkFinishedGettingIssues(){
        //if all magazine issues have been checked, and there are still no downloaded issues,
        //show the no download icon and message
        if(mMagazinesChecked == mMagazinesToCheck && (mItems == null || mItems.size() == 0)){
            showErrorMessage();
        }
    }

    /**
     * doInBackground runs off the main thread, and onPostExecute runs on it, so the counter and
     * mItems are changed from the main thread.
     */
    private class GetDownloadedIssues extends AsyncTask<ArrayList<Issue>, Void, ArrayList<Issue>> {

        @Override
        protected ArrayList<Issue> doInBackground(ArrayList<Issue>... params) {
            return mLibraryUtils.getDownloadedIssues(params[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<Issue> result) {
            // The title is counted even when it has no downloaded issues.
            mMagazinesChecked++;
            MCLog.v(TAG, "Magazines checked: "+mMagazinesChecked);
            if(result != null && result.size() > 0){
                addDownloadIssueToArray(result);
            }
            checkFinishedGettingIssues();
        }
    }

    /**
     * mItems must be non-null. Duplicates are detected with contains, which relies on
     * Issue.equals. For example, holding A and B and receiving B and C adds only C.
     */
    private synchronized void addDownloadIssueToArray(ArrayList<Issue> issues){
        if(mItems.size() == 0){
            mItems.addAll(issues);
        }else{
            //if there are already items in the list
            //only add new ones
            for(Issue i : issues){
                if(!mItems.contains(i)){
                    mItems.add(i);
                }
            }
        }
        //refresh display
        setAdapter();
    }

    private void setAdapter(){
        if(mItems.size() == 0){
            mGridView.setAdapter(null);
            mAdapter = null;
            showErrorMessage();

        }else{
            mEmptyView.setVisibility(View.GONE);
            // A new adapter is built when none exists or the grid has none (for example after the
            // empty case cleared both); otherwise the existing adapter is given the updated list.
            if(mAdapter == null || mGridView.getAdapter() == null){
                mAdapter = new HomePageIssueAdapter(mContext,mItems, this);
                mGridView.setAdapter(mAdapter);
            }else{
                mAdapter.setFilteredItems(mItems);
            }
        }
    }

    private void showErrorMessage(){
        // Removes the grid's empty view so AdapterView's own empty handling does not show next to
        // the error view.
        mGridView.setEmptyView(null);
        mEmptyView.setVisibility(View.GONE);
        mListErrorView.setVisibility(View.VISIBLE);
        mListErrorView.setTextResource(R.string.pm_no_download_issues);
        mListErrorView.setImageResource(R.drawable.error_vector_download);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Assumes the menu contains menu_refresh; if it does not, findItem returns null and this
        // throws.
        menu.findItem(R.id.menu_refresh).setVisible(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can show the same issues before storage is scanned again.
        outState.putParcelableArrayList(KEY_DOWNLOADEDISSUES, mItems);
    }

    @Override
    protected void refreshAdapter(Issue issue){
        // Removing the last issue empties mItems, so setAdapter shows the no-downloads message.
        mItems.remove(issue);

        setAdapter();
    }

    @Override
    public void showPopupMenu(View v, Magazine magazine) {

    }

    @Override
    public void showPopupMenu(View v, Issue issue) {

    }

    /**
     * Returns true when the storage folder exists but is empty (the message is shown and no
     * network request follows) or when at least one issue qualifies. It returns false when the
     * location cannot be obtained or nothing qualifies, and loadData then falls back to the
     * network.
     */
    private boolean getDownloadedIssues(){
        ArrayList<Issue> issues = new ArrayList<>();

        //find issue.bin
        File storageLocation = null;
        try{
            // On failure the error is logged and storageLocation stays null, which ends in false.
            storageLocation = mStorageLocation.getIssueStorageLocation();
        }catch (FileNotFoundException ex){
            CrashReporter.log("Error getting issue storage location", ex);
        }

        if(storageLocation != null){
            if(storageLocation.listFiles() == null || storageLocation.listFiles().length == 0){
                //show no downloads
                setAdapter();
                return true;
            }
            for (File subFolder : storageLocation.listFiles()) {
                if (subFolder.isDirectory()) {
                    // Skips the store_cache and galleries folders; every other subfolder is
                    // searched for issue directories.
                    if(!subFolder.getName().equals("store_cache") && !subFolder.getName().equals("galleries")){
                        for (File issueDir : subFolder.listFiles()) {
                            if (issueDir.isDirectory()) {
                                File f = new File(issueDir.getPath() + File.separator + "issue.bin");
                                if (f.exists()) {
                                    //keep issues that are fully downloaded or have a downloaded ePub
                                    try{
                                        Issue i = mLocalIssueCache.getIssue(f);
                                        // An issue is kept if it is at least 99% downloaded, or if
                                        // it has an ePub that is downloaded. For example, 99% is
                                        // kept, while 98% without a downloaded ePub is dropped.
                                        if((i != null && mFileTools.getIssueDownloadPercentage(i) >= 99) || (i != null && i.getHasEPub() && mFileTools.isEpubDownloaded(i))){
                                            issues.add(i);
                                        }
                                    }catch (IllegalStateException ex){
                                        // An issue.bin that the cache cannot read only skips that
                                        // one issue; the scan continues.
                                        ex.printStackTrace();
                                        CrashReporter.log("Error finding downloaded issues", ex);
                                    }

                                }
                            }
                        }
                    }

                }
            }
        }

        if(issues.size() > 0){
            addDownloadIssueToArray(issues);
            return true;
        }
        return false;
    }

    @Override
    protected HomePageIssueAdapter getAdapter(){
        // Builds from mFilteredItems, whereas setAdapter builds its adapter from mItems.
        return new HomePageIssueAdapter(mContext,mFilteredItems, this);
    }
}
