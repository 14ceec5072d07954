/*
 * Opens an issue for reading. It records the issue as last read, then chooses a path. Custom
 * issues on a custom build go to their downloading popup once their custom data has arrived. Other
 * issues open ReaderActivity at once if the page image is on disk. If it is not, the download
 * service is started, and a PageWait polls the disk on the main thread every 200 ms behind a
 * progress dialog. The callback is told only when the user cancels that wait.
 */
package com.dorvavo.magclonerreader.utils.issueread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity;
import com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.FileTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Opens an owned issue for reading. A screen must set its callback first. When the page is not on
 * the device yet, the issue is downloaded and a dialog waits for the page.
 */
public class StartReadMagazineUtil {
  /**
   * Each poll also lists the issue folder to refresh the percentage, so a shorter interval means
   * more disk reads.
   */
  private static final long POLL_MILLIS = 200;

  private final Context mContext;
  private final LocalIssueCache mLocalIssueCache;
  private final FileTools mFileTools;
  private final FilePathBuilder mFilePathBuilder;
  /**
   * Bound to the main looper, so the polls run on the UI thread, where the dialog may be updated
   * and the reader started.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Set after construction. Each PageWait keeps the callback current when it starts, so a later
   * setCallback does not redirect a wait that is already running.
   */
  private Callback mCallback;

  private final DeviceInfo mDeviceInfo;
  private final GetCustomIssues mGetCustomIssues;

  public StartReadMagazineUtil(Context context, LocalIssueCache localIssueCache, FileTools fileTools,
      FilePathBuilder filePathBuilder, DeviceInfo deviceInfo, GetCustomIssues getCustomIssues) {
    mContext = context;
    mDeviceInfo = deviceInfo;
    mGetCustomIssues = getCustomIssues;
    mLocalIssueCache = localIssueCache;
    mFileTools = fileTools;
    mFilePathBuilder = filePathBuilder;
  }

  public void setCallback(Callback callback) {
    mCallback = callback;
  }

  /**
   * @throws NullPointerException when no callback has been set
   */
  public void StartReadMagazine(Issue issue, @Nullable Bundle options, String source) {
    StartReadMagazine(issue, options, 0, source);
  }

  /**
   * @param page zero-based page to open at; one out of range opens page 0
   * @throws NullPointerException when no callback has been set
   */
  public void StartReadMagazine(Issue issue, @Nullable Bundle options, int page, String source) {
    // Checked before any side effect, so nothing is saved or downloaded when no callback is set.
    if (mCallback == null) {
      throw new NullPointerException("No callback set");
    }
    // Saved before the issue is known to open, and for custom issues as well.
    mLocalIssueCache.saveLastReadIssue(issue);
    // Custom issues on a build without custom support fall through to the normal page path.
    if (issue.isCustom() && mDeviceInfo.getCustomBuildVersion() != DeviceInfo.CUSTOM_BUILD_VERSION.NONE) {
      readCustomIssue(issue);
      return;
    }
    // Out-of-range pages fall back to 0. With 10 pages, 12 and -1 both give 0 and 9 stays 9. An
    // issue with no pages always starts at 0.
    int start = page >= 0 && page < issue.getNumberOfPages() ? page : 0;
    // Only the LOW image of the start page is checked, not the rest of the issue.
    if (isOnDisk(issue, start)) {
      ReaderActivity.show(mContext, issue, start, options);
    } else {
      // The download is started before the wait, because PageWait only watches the disk and never
      // starts a download itself.
      IssueDownloadService.startDownload(mContext, issue);
      new PageWait(issue, start, options, mCallback).start();
    }
  }

  /**
   * A custom issue is read through its downloading popup, once its custom data is known.
   */
  private void readCustomIssue(final Issue issue) {
    // The single issue is wrapped in a mutable ArrayList because that is the type
    // GetCustomIssues.start takes.
    mGetCustomIssues.start(new ArrayList<>(Collections.singletonList(issue)), new GetCustomIssues.OnGetCustomIssues() {
      @Override
      public void onGetCustomIssues(@Nullable ArrayList<CustomIssue> customIssues) {
        // If the list or its first entry is null, nothing is shown and the callback is not told,
        // so the request ends silently.
        if (customIssues != null && customIssues.get(0) != null) {
          PopupCustomDownloading.show(mContext, issue);
        }
      }
    });
  }

  private boolean isOnDisk(Issue issue, int page) {
    return new File(mFilePathBuilder.getImagePath(issue, PathBuilderBase.FOLDER.LOW, page)).exists();
  }

  /**
   * Shows the download's progress and looks for the page every POLL_MILLIS until it is there or
   * the user cancels.
   */
  private class PageWait implements Runnable, DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Issue mIssue;
    private final int mPage;
    private final Bundle mOptions;
    private final Callback mWaitCallback;
    /**
     * One dialog per wait, bound to the same context the reader will be started from.
     */
    private final ProgressDialog mDialog = new ProgressDialog(mContext);

    PageWait(Issue issue, int page, @Nullable Bundle options, Callback callback) {
      mIssue = issue;
      mPage = page;
      mOptions = options;
      mWaitCallback = callback;
    }

    /**
     * The dialog appears before the first check, which runs only after POLL_MILLIS even if the
     * page is already there.
     */
    void start() {
      mDialog.setMessage(progressText());
      // Both the Cancel button and the back key end in onCancel, which stops polling.
      mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.cancel), this);
      mDialog.setOnCancelListener(this);
      mDialog.show();
      mHandler.postDelayed(this, POLL_MILLIS);
    }

    private String progressText() {
      return mContext.getString(R.string.reader_downloading, mFileTools.getIssueDownloadPercentage(mIssue));
    }

    @Override
    public void run() {
      // When the activity is finishing, the dialog is closed and nothing is reposted, so polling
      // stops without telling the callback.
      if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
        mDialog.dismiss();
      } else if (isOnDisk(mIssue, mPage)) {
        mDialog.dismiss();
        ReaderActivity.show(mContext, mIssue, mPage, mOptions);
      } else {
        // Refreshes the percentage and schedules the next check. This loop runs until one of the
        // branches above ends it or the user cancels.
        mDialog.setMessage(progressText());
        mHandler.postDelayed(this, POLL_MILLIS);
      }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // A button click dismisses the dialog without firing the cancel listener, so the click is
      // routed to onCancel by hand.
      onCancel(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      // Removes the pending poll, so the reader cannot open after the user has cancelled.
      mHandler.removeCallbacks(this);
      mDialog.dismiss();
      // The only place the screen's callback is notified.
      mWaitCallback.onCancelled();
    }
  }

  /**
   * The screen that asked for the issue to be read.
   */
  public interface Callback {
    /**
     * The user cancelled before the issue opened.
     */
    void onCancelled();
  }
}
