/*
 * Library screen for one branded title: before the parent builds the view, it builds the magazine
 * from string resources and hides the store menu, then it supplies a HomePageIssueAdapter and
 * leaves both popup-menu callbacks empty.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;

public class BrandedFragmentLibrary extends FragmentBaseLibraryIssues {

    public BrandedFragmentLibrary() {
    }

    public static BrandedFragmentLibrary getInstance() {
        return new BrandedFragmentLibrary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The title_id resource must parse as an integer, or Integer.valueOf throws
        // NumberFormatException and the view is never created.
        mMagazine = new Magazine(getString(R.string.guid), getString(R.string.app_name), "", "", Integer.valueOf(getString(R.string.title_id)), "", "", "", "", "");
        mShowStoreMenu = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showPopupMenu(View v, Issue issue) {
    }

    @Override
    public void showPopupMenu(View v, Magazine magazine) {
    }

    @Override
    protected HomePageIssueAdapter getAdapter() {
        // The adapter reads mFilteredItems, takes this fragment as its callback and also receives
        // the brand colour.
        return new HomePageIssueAdapter(mContext, mFilteredItems, this, mBrandColour);
    }
}
