/*
 * Activity that hosts PMLibraryIssuesFragment in content_frame. It is launched either by
 * showLatestIssues with a latest-issues flag or by show with a single Magazine extra, and the
 * intent extras become the fragment's arguments. onCreate builds a DownloadServiceTool whose
 * progress handler feeds downloadUpdate, which forwards each issue id to whatever fragment
 * currently fills content_frame. The tool is bound in onResume and unbound in onPause and
 * onDestroy. Fragments reach it through the GetDownloadServiceTool interface.
 */
package com.dorvavo.magclonerbase.pm.readonly;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.purchasing.PurchasingBase;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues;
import com.dorvavo.magclonerreader.anim.ActivityAnimations;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;
import com.dorvavo.magclonerreader.downloaders.interfaces.LibraryDownloadUpdate;
import com.dorvavo.magclonerreader.downloaders.interfaces.OnUpdateDownloadStatus;
import com.dorvavo.magclonerreader.downloaders.interfaces.UiProgressHandler;

public class PMLibraryIssues extends ActivityPmHome implements GetDownloadServiceTool {

    /**
     * PMLibraryIssuesFragment reads the same "magazine" literal from its arguments, so both
     * strings must change together.
     */
    private static final String KEY_MAGAZINE = "magazine";
    /**
     * Opens the library showing the latest issues.
     */
    public static void showLatestIssues(Context context) {
        Intent i = new Intent(context, PMLibraryIssues.class);
        i.putExtra(FragmentBaseLibraryIssues.KEY_LATEST_ISSUES, true);
        context.startActivity(i);
    }

    /**
     * view can be null, as FragmentReadOnlyLogin passes it. It is handed to
     * ActivityAnimations.scaleUp to build the launch options.
     */
    public static void show(Context context, Magazine magazine, View view) {
        Intent i = new Intent(context, PMLibraryIssues.class);
        i.putExtra(KEY_MAGAZINE, magazine);
        context.startActivity(i, ActivityAnimations.scaleUp(view));
    }

    @Override
    protected PurchasingBase getPurchasingBase() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A new tool is built on every onCreate, before the fragment transaction. Each
        // getProgressHandler call returns a fresh UiProgressHandler around downloadUpdate. There
        // is no finish handler, and the service-connected callback does nothing.
        mDownloadServiceTool = new DownloadServiceTool(new DownloadServiceTool.DownloadServiceCallback() {
            @Override
            public Handler getProgressHandler() {
                return new UiProgressHandler(downloadUpdate);
            }

            @Override
            public Handler getFinishHandler() {
                return null;
            }

            @Override
            public void onServiceConnected() {

            }
        });

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, so replacing it again here would discard the restored one.
        if (savedInstanceState == null) {
            PMLibraryIssuesFragment f = new PMLibraryIssuesFragment();
            // Example: showLatestIssues puts KEY_LATEST_ISSUES true, so the fragment takes
            // latest-issues mode. show puts only the magazine, so the fragment's lookup of the
            // flag falls back to false.
            f.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, f).commit();
        }
    }

    @Override
    public void setupNavigationDrawer(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mDownloadServiceTool is assigned in onCreate. Binding follows the resume/pause cycle, so
        // the service is connected only while the activity is in the foreground.
        if (mDownloadServiceTool != null) {
            mDownloadServiceTool.doBindService(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDownloadServiceTool != null) {
            mDownloadServiceTool.doUnbindService(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownloadServiceTool != null) {
            mDownloadServiceTool.doUnbindService(mContext);
        }
    }

    /* ************************************************************************** */
    /* ************************ DOWNLOAD SERVICE STUFF ************************** */
    /* ************************************************************************** */

    /**
     * Forwards download status updates to the fragment shown in the content view.
     */
    private LibraryDownloadUpdate downloadUpdate = new LibraryDownloadUpdate() {
        @Override
        public void onIssueDownloadStatusUpdate(int id) {
            OnUpdateDownloadStatus update;
            try {
                // The fragment in content_frame must implement OnUpdateDownloadStatus, or the cast
                // fails and a ClassCastException is thrown. If content_frame is empty, the lookup
                // gives null and the update is dropped.
                update = (OnUpdateDownloadStatus) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            } catch (ClassCastException e) {
                throw new ClassCastException("Fragment must implement OnHeadlineSelectedListener");
            }
            if (update != null) {
                update.updateDownloadStatus(id);
            }
        }
    };

    @Override
    public DownloadServiceTool getDownloadServiceTool() {
        return mDownloadServiceTool;
    }
}
