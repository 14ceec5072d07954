/*
 * Issue list for the read-only library, built on FragmentBaseLibraryIssues. Its arguments choose
 * between the latest-issues view and one magazine's issues. onCreateView sets mIsLatestIssues,
 * mMagazine and mContext, then delegates to the base view creation. It logs one analytics event
 * per mode and, outside the proofing app, titles the action bar with the magazine name. It also
 * locks any drawer closed and handles store and help menu actions. The store action goes through
 * the hosting ActivityPmHome captured in onAttach. The help action opens a list dialog offering a
 * web page or a help email.
 */
package com.dorvavo.magclonerbase.pm.readonly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;

import javax.inject.Inject;

public class PMLibraryIssuesFragment extends FragmentBaseLibraryIssues {

    /**
     * Set in onAttach by a cast, so attaching to any activity that is not an ActivityPmHome throws
     * ClassCastException.
     */
    private ActivityPmHome mPmActivity;

    /**
     * Writes the same argument keys that PMLibraryIssues copies from its intent, so a fragment
     * built here reads the same as one built by the activity.
     */
    public static PMLibraryIssuesFragment newInstance(boolean isLatestIssues, Magazine magazine) {
        PMLibraryIssuesFragment f = new PMLibraryIssuesFragment();
        Bundle b = new Bundle();
        b.putBoolean(KEY_LATEST_ISSUES, isLatestIssues);
        b.putParcelable("magazine", magazine);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mPmActivity = (ActivityPmHome) activity;
    }

    /**
     * Both fields are set only through onInject. mPmFirebaseAnalytics is called in onCreateView in
     * either mode.
     */
    @Inject MCHelp mHelp;
    @Inject AnalyticsSuite mPmFirebaseAnalytics;

    @Override
    public void onInject() {
        ((BaseApplication) getActivity().getApplication()).getAppComponent()
                .plusActivityComponent(new ActivityModule(getActivity()))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The store item starts out enabled. onPrepareOptionsMenu hides it in latest-issues mode
        // and in the proofing app.
        mShowStoreMenu = true;

        mContext = getActivity();
        // A missing flag defaults to false, which means magazine mode. In that mode a missing
        // magazine makes getName throw outside the proofing app.
        mIsLatestIssues = getArguments().getBoolean(KEY_LATEST_ISSUES, false);
        if (mIsLatestIssues) {
            mPmFirebaseAnalytics.logEvent("view_library_latestissues");
        } else {
            mMagazine = getArguments().getParcelable("magazine");
            if (!mAppInfo.isProofingApp()) {
                ((BaseActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(mMagazine.getName());
            }
            mPmFirebaseAnalytics.magazineEvent("view_library_issues", mMagazine);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout may have no drawer. When one is present it is locked closed, so it cannot be
        // swiped open.
        DrawerLayout drawerLayout = (DrawerLayout) getView().findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores mMagazine under the same "magazine" key the arguments use. It is null in
        // latest-issues mode.
        outState.putParcelable("magazine", mMagazine);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Store and help are consumed here and return true. Any other item goes to the base class,
        // and its result is returned.
        boolean b = true;
        if (item.getItemId() == R.id.menu_store) {
            mPmActivity.loadFragmentTitleStorePage(mMagazine, false, "library");
        } else if (item.getItemId() == R.id.menu_help) {
            showHelpScreen("https://www.reader-shop.example/information/amazon/help.htm");
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The store action needs mMagazine, which is never set in latest-issues mode, so the item
        // is hidden there and in the proofing app.
        if (mIsLatestIssues || mAppInfo.isProofingApp()) {
            menu.findItem(R.id.menu_store).setVisible(false);
        }
    }

    /**
     * Both popup overrides are empty, so calls to them for an issue or a magazine show nothing.
     */
    @Override
    public void showPopupMenu(View v, Issue issue) {

    }

    @Override
    public void showPopupMenu(View v, Magazine magazine) {

    }

    /**
     * The entries come from R.array.helpdialog. Index 0 opens url in WebViewActivity, and index 1
     * sends a help email through MCHelp. For example, tapping the second entry gives which = 1.
     * Any index past 1 is ignored.
     */
    protected void showHelpScreen(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.menu_help_faqs)
                .setItems(R.array.helpdialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: {
                                WebViewActivity.show(getActivity(), url);
                            }
                            break;
                            case 1: {
                                mHelp.sendHelpEmail(getActivity());
                            }
                            break;
                        }
                    }
                });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A new adapter is built on each call over the base class's mFilteredItems, with this fragment
     * passed as its third argument.
     */
    @Override
    protected HomePageIssueAdapter getAdapter() {
        return new HomePageIssueAdapter(mContext, mFilteredItems, this);
    }
}
