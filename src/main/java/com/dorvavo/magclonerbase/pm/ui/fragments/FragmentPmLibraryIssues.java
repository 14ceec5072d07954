/*
 * Shows the issues of one magazine, passed in through the fragment arguments, on top of the shared
 * library-issues base class. The magazine is read back from the arguments in both onCreateView and
 * onResume, and each time the action bar title is set from it. Before the base class loads any
 * issues, getData makes one home-layout request to pick up toolbar and brand colours, then calls
 * itself again so the base load follows. The hosting activity must be ActivityPmHome, which
 * handles store navigation, the toolbar and the back stack.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.datamodel.GetHomeLayout;
import com.dorvavo.magclonerreader.datamodel.Magazine;

public class FragmentPmLibraryIssues extends FragmentBaseLibraryIssues {

    /**
     * Bundle key under which getInstance stores the magazine, and from which onCreateView and
     * onResume read it back.
     */
    private static final String KEY_MAGAZINE = "magazine";

    private ActivityPmHome mActivity;

    /**
     * Stores the magazine as a Parcelable argument rather than a field, so it can be read back
     * after Android recreates the fragment.
     */
    public static FragmentPmLibraryIssues getInstance(Magazine magazine){
        FragmentPmLibraryIssues fragment = new FragmentPmLibraryIssues();
        Bundle b = new Bundle();
        b.putParcelable(KEY_MAGAZINE, magazine);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity;
        // mActivity is later used for navigation and toolbar changes.
        mActivity = (ActivityPmHome) activity;
    }

    @Override
    public void onResume() {
        // Re-reads the magazine and reapplies the title before the base onResume runs, so the
        // action bar shows this magazine's name whenever the screen comes back.
        mActivity.setCurrentNavigationItem(NavigationDrawerBase.NAVIGATION.LIBRARY);
        mMagazine = getArguments().getParcelable(KEY_MAGAZINE);
        mShowStoreMenu = true;
        setupActionBar();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mMagazine = getArguments().getParcelable(KEY_MAGAZINE);
        mShowStoreMenu = true;
        setupActionBar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Needs a non-null mMagazine and a support action bar; a magazine missing from the arguments
     * makes this throw NullPointerException.
     */
    private void setupActionBar(){
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(mMagazine.getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Store and home selections are always reported as handled, while any other item goes to
        // the base class. Home pops one entry off the back stack.
        boolean consumed = true;
        if(item.getItemId() == R.id.menu_store){
            mActivity.loadFragmentTitleStorePage(mMagazine,false, "library");
        }else if(item.getItemId() == android.R.id.home){
            mActivity.getSupportFragmentManager().popBackStack();
        }else{
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    public Magazine getMagazine() {
        return mMagazine;
    }


    @Override
    protected void getData(final boolean forceRefresh) {
        // Two-pass load. For example, the first call with mLoadedCustomColour false and
        // mToolBarColour 0 sends the layout request; its callback sets the flag and calls getData
        // again, which then takes the else branch to super.getData. Once a toolbar colour is set,
        // the request is skipped.
        if(!mLoadedCustomColour && mToolBarColour == 0){
            //get the app theme colour config
            mReaderRequests.getHomeLayout(forceRefresh,mMagazine, new Response.Listener<GetHomeLayout>() {
                @Override
                public void onResponse(GetHomeLayout getHomeLayout) {
                    if(getHomeLayout != null && getHomeLayout.value != null){
                        mActivity.setToolbar(getHomeLayout.value.getTitleColour(), true, getHomeLayout.value.AppLogoURL);
                        mToolBarColour = getHomeLayout.value.getTitleColour();
                        mToolbarLogoUrl = getHomeLayout.value.AppLogoURL;
                        mBrandColour = getHomeLayout.value.getButtonColour();
                        mServerAppInfo.setAppSetupInfo(getHomeLayout.value);
                    }
                    // Set whether or not a layout came back, so the repeated call cannot trigger
                    // another layout request.
                    mLoadedCustomColour = true;
                    getData(forceRefresh);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    //still call getData in error callback
                    mLoadedCustomColour = true;
                    getData(forceRefresh);
                }
            });
        }else{
            super.getData(forceRefresh);
        }
    }

    /**
     * Passes mBrandColour, which getData fills from the home layout's button colour, so the
     * adapter uses the magazine's brand colour.
     */
    @Override
    protected HomePageIssueAdapter getAdapter(){
        return new HomePageIssueAdapter(mContext,mFilteredItems, this, mBrandColour);
    }

}
