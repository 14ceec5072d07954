/*
 * Shows a popup with an issue's cover and the percentage of its custom build downloaded, and hands
 * over to the custom reader once that reaches MIN_PROGRESS. onCreate() resolves the CustomIssue
 * from the Parcelable issue extra and creates a DownloadServiceTool whose callback starts the
 * download when the service connects, unless it is already running. The service is bound in
 * onResume() and unbound in onPause(). While bound, each message to the progress handler makes
 * updateDownloadStatus() re-read progress from FileTools and update the text.
 */
package com.dorvavo.magclonerreader.reader.custombuild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.PopupBase;
import com.dorvavo.magclonerreader.anim.ActivityAnimations;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.issuedownload.CustomIssueDownload;
import com.dorvavo.magclonerreader.reader.activities.ReaderCustomActivity;
import com.dorvavo.magclonerreader.server.ServerDataCustomBuild;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.mytimemedia.goodwoodworking.R;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class PopupCustomDownloading extends PopupBase {

    private static final String KEY_ISSUE = "issue";
    /**
     * Percentage threshold: at 10 or more the reader opens, so reading starts before the download
     * reaches 100%.
     */
    public static final int MIN_PROGRESS = 10;

    @Inject FileTools mFileTools;
    @Inject ServerDataCustomBuild mServerDataCustomBuild;
    @Inject ImageLoaderStatic mImageLoaderStatic;

    @BindView(R.id.popup_custom_downloading_text) TextView mTextViewProgress;
    @BindView(R.id.popup_custom_downloading_image) ImageView mImageView;

    private CustomIssue mCustomIssue;
    private DownloadServiceTool mDownloadServiceTool;
    private Context mContext;

    public static Intent getActivityIntent(Context context, Issue issue) {
        Intent intent = new Intent(context, PopupCustomDownloading.class);
        intent.putExtra(KEY_ISSUE, issue);
        return intent;
    }

    /**
     * Does nothing when context or issue is null.
     */
    public static void show(Context context, Issue issue) {
        if (context != null && issue != null) {
            context.startActivity(getActivityIntent(context, issue));
        }
    }

    @Override
    public void onInject() {
        ((BaseApplication) getApplication()).getAppComponent()
                .plusActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_custom_downloading);
        ButterKnife.bind(this);
        setPopupFixedSize();

        // Kept for the service calls and the reader launch, which run from callbacks and handlers.
        mContext = this;
        initUi();
        setupToolbar();
        Issue issue = getIntent().getParcelableExtra(KEY_ISSUE);
        // The CustomIssue built here is what the download, the progress reads and the reader all
        // use.
        mCustomIssue = mServerDataCustomBuild.getCustomIssue(issue, false);

        if (issue != null) {
            mImageLoaderStatic.volleyLoadImage(issue.getMidCoverUrl(), mImageView);
        }

        // The handlers hold the popup only through weak references, so a service keeping them does
        // not keep a closed popup in memory.
        mDownloadServiceTool = new DownloadServiceTool(new DownloadServiceTool.DownloadServiceCallback() {

            @Override
            public Handler getProgressHandler() {
                return new CustomPopupProgressHandler(PopupCustomDownloading.this);
            }

            @Override
            public Handler getFinishHandler() {
                return new FinishHandler(PopupCustomDownloading.this);
            }

            @Override
            public void onServiceConnected() {
                IssueDownloadService service = mDownloadServiceTool.getService(mContext, false);
                if (service != null) {
                    CustomIssueDownload myDownloader = service.getCustomIssueDownload();
                    // Binding repeats on every resume, so this check keeps a second download of
                    // the same issue from being started.
                    if (!myDownloader.checkIsDownloading(mCustomIssue)) {
                        myDownloader.startDownload(mCustomIssue, false);
                    }
                }
            }

        });
        mDownloadServiceTool.getService(mContext, true);
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading");
        super.onResume();
        if (mDownloadServiceTool != null) {
            mDownloadServiceTool.doBindService(mContext);
        }
        // Reads progress right away, covering progress made while unbound; if it is already at
        // least 10, the reader opens at once.
        updateDownloadStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDownloadServiceTool != null) {
            mDownloadServiceTool.doUnbindService(mContext);
        }
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading");
        super.onStart();
    }


    private static class FinishHandler extends Handler {
        private WeakReference<PopupCustomDownloading> customDownloadDialog;

        private FinishHandler(PopupCustomDownloading customDownloadDialog) {
            this.customDownloadDialog = new WeakReference<>(customDownloadDialog);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }


    /**
     * Ignores the message contents: any message only triggers a fresh read of progress from
     * FileTools.
     */
    private static class CustomPopupProgressHandler extends Handler {
        private WeakReference<PopupCustomDownloading> customDownloadDialog;

        private CustomPopupProgressHandler(PopupCustomDownloading customDownloadDialog) {
            this.customDownloadDialog = new WeakReference<>(customDownloadDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the popup has been garbage-collected; then the message is
            // dropped.
            if (customDownloadDialog != null) {
                PopupCustomDownloading myDialog = customDownloadDialog.get();
                if (myDialog != null) {
                    myDialog.updateDownloadStatus();
                }
            }
        }
    }


    /**
     * Show the downloaded percentage, and launch the custom build reader once it reaches MIN_PROGRESS.
     */
    protected void updateDownloadStatus() {
        try {
            // For example, 9 shows "9%" and keeps the popup open, while 10 shows "10%" and opens
            // the reader.
            int progress = mFileTools.getCustomIssueDownloaded(mCustomIssue);
            mTextViewProgress.setText(progress + "%");
            if (progress >= MIN_PROGRESS) {
                launchCustomBuild();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Open the custom build reader and close this popup.
     */
    private void launchCustomBuild() {
        // The reader opens with a scale-up animation from the cover image, and finish() removes
        // this popup from the back stack.
        ReaderCustomActivity.show(mContext, mCustomIssue, ActivityAnimations.scaleUp(mImageView));
        finish();
    }

}
