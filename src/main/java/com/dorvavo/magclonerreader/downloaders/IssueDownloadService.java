/*
 * Runs a queue of issue and custom-issue downloads on one worker thread, fetching pages or files
 * in order over HTTP and reporting through two handlers. Work arrives through onStartCommand or
 * startCustomDownload; both end in enqueue, which drops duplicates and starts a thread when none
 * runs. The worker polls the queue under the service's lock, marks the item as current, and exits
 * when the queue is empty, clearing mThread so that the next enqueue starts a fresh worker. Bound
 * clients set the handlers, and the isDownloading checks read the queue and the current item under
 * the same lock.
 */
package com.dorvavo.magclonerreader.downloaders;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.downloaders.issuedownload.CustomIssueDownload;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.MCLog;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;
import com.dorvavo.magclonerreader.utils.issueread.PathBuilderBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Downloads issues' pages to the device, one issue at a time on a background thread, pages in
 * order. A page is written to a temporary file first and renamed once whole.
 */
public class IssueDownloadService extends Service {
  /**
   * The what of messages to the progress handler; arg1 is the issue id and arg2 the percent.
   */
  public static final int MSG_PROGRESS = 1;
  /**
   * Sent to the finish handler once per item, whether it completed or stopped early; arg2 is
   * always 0.
   */
  public static final int MSG_FINISHED = 2;
  private static final String TAG = "IssueDownloadService";
  private static final String EXTRA_ISSUE = "issue";
  /**
   * Used for both connect and read, so a stalled page fails after 30 seconds and ends that issue's
   * download.
   */
  private static final int TIMEOUT_MILLIS = 30000;

  @Inject LocalIssueCache mLocalIssueCache;
  @Inject FilePathBuilder mFilePathBuilder;
  @Inject FileTools mFileTools;

  private final IBinder mBinder = new LocalBinder();
  /**
   * Issues and custom issues (with whether to fetch again what is on the device), in turn.
   */
  private final LinkedList<Object> mQueue = new LinkedList<>();
  /**
   * The item the worker is on, or null between items. It is guarded by the service's lock, like
   * mQueue.
   */
  private Object mCurrent;
  /**
   * Non-null while a worker runs. It is set in enqueue and cleared by the worker itself, both
   * under the lock, so at most one worker exists.
   */
  private Thread mThread;
  /**
   * Volatile because the main thread sets the handlers while the worker thread reads them.
   */
  private volatile Handler mProgressHandler;
  private volatile Handler mFinishHandler;

  /**
   * Asks the service to download the issue's pages that are not on the device yet.
   */
  public static void startDownload(Context context, Issue issue) {
    context.startService(new Intent(context, IssueDownloadService.class).putExtra(EXTRA_ISSUE, issue));
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ((BaseApplication) getApplication()).getAppComponent().inject(this);
  }

  /**
   * An intent without an issue (as from binding) only starts the service.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent is tolerated, and the intent from doBindService carries no issue; both only
    // leave the service running.
    Issue issue = intent == null ? null : intent.getParcelableExtra(EXTRA_ISSUE);
    if (issue != null) {
      enqueue(issue);
    }
    // Not sticky, so the system does not restart a killed service with a null intent. The queue
    // lives in memory and is lost with the process.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  public void setHandlers(@Nullable Handler progressHandler, @Nullable Handler finishHandler) {
    mProgressHandler = progressHandler;
    mFinishHandler = finishHandler;
  }

  /**
   * @return true while the issue is being downloaded or waits in the queue
   */
  public synchronized boolean isDownloading(int issueId) {
    return isQueued(Issue.class, issueId);
  }

  /**
   * @return true while the issue's custom content is being downloaded or waits in the queue
   */
  public synchronized boolean isDownloadingCustom(int issueId) {
    return isQueued(CustomIssue.class, issueId);
  }

  /**
   * The caller must hold the lock. Items match by kind and by id, so an issue and a custom issue
   * with the same id are told apart.
   */
  private boolean isQueued(Class<?> kind, int issueId) {
    for (Object item : mQueue) {
      if (kind.isInstance(item) && idOf(item) == issueId) {
        return true;
      }
    }
    // The current item counts too, so an item in progress reports true until the worker moves on.
    return kind.isInstance(mCurrent) && idOf(mCurrent) == issueId;
  }

  private static int idOf(Object item) {
    // Anything that is not an Issue is taken to be a CustomIssue, since the queue holds nothing
    // else.
    return item instanceof Issue ? ((Issue) item).getId() : ((CustomIssue) item).IssueId;
  }

  public CustomIssueDownload getCustomIssueDownload() {
    // Returns a new wrapper on each call; the wrapper holds only this service.
    return new CustomIssueDownload(this);
  }

  /**
   * @param again true to fetch again the files already on the device
   */
  public void startCustomDownload(CustomIssue customIssue, boolean again) {
    // Deletes the folder's files before queueing, so the download loop finds none and fetches
    // every file again.
    if (again) {
      File[] files = mFileTools.getCustomIssueDirectory(customIssue).listFiles();
      for (int i = 0; files != null && i < files.length; i++) {
        files[i].delete();
      }
    }
    enqueue(customIssue);
  }

  private synchronized void enqueue(Object item) {
    // Duplicates are dropped silently: an item already queued or in progress is not queued twice.
    if (isQueued(item.getClass(), idOf(item))) {
      return;
    }
    mQueue.add(item);
    // A worker that has just run out of work clears mThread under this same lock, so a null here
    // means no running worker would see this item.
    if (mThread == null) {
      mThread = new Thread(new Runnable() {
        @Override
        public void run() {
          downloadQueue();
        }
      }, TAG);
      mThread.start();
    }
  }

  private void downloadQueue() {
    while (true) {
      Object item;
      synchronized (this) {
        // poll returns null on an empty queue, and that ends the worker.
        mCurrent = mQueue.poll();
        if (mCurrent == null) {
          mThread = null;
          return;
        }
        item = mCurrent;
      }
      if (item instanceof Issue) {
        download((Issue) item);
      } else {
        download((CustomIssue) item);
      }
    }
  }

  /**
   * A failed page ends the issue's download; the pages before it stay on the device.
   */
  private void download(Issue issue) {
    int pages = issue.getNumberOfPages();
    try {
      for (int n = 0; n < pages; n++) {
        File file = new File(mFilePathBuilder.getImagePath(issue, PathBuilderBase.FOLDER.LOW, n));
        // Pages already on the device are skipped, so a restarted download resumes after the last
        // whole page.
        if (!file.exists()) {
          fetch(issue.getLowPageUrl(n), file);
        }
        // The issue is saved to the local cache once, right after its first page is on the device.
        if (n == 0) {
          mLocalIssueCache.saveIssue(issue);
        }
        // Reports the percent done after page n. For 3 pages it reports 33, 66 and 100; a
        // zero-page issue skips the loop and only reports finished.
        send(mProgressHandler, MSG_PROGRESS, issue.getId(), (n + 1) * 100 / pages);
      }
    } catch (IOException | RuntimeException e) {
      // Runtime errors are caught too, so a bad page or path ends only this issue and the worker
      // goes on to the next item.
      MCLog.e(TAG, "Download of issue " + issue.getId() + " stopped: " + e);
    }
    // Sent in every case, so the finish handler hears of stopped downloads as well as complete
    // ones.
    send(mFinishHandler, MSG_FINISHED, issue.getId(), 0);
  }

  private void download(CustomIssue customIssue) {
    File folder = mFileTools.getCustomIssueDirectory(customIssue);
    try {
      for (int n = 0; n < customIssue.NumberOfFiles; n++) {
        // Files are named by index in the issue's custom folder, matching the URL suffix n +
        // ".png".
        File file = new File(folder, n + ".png");
        if (!file.exists()) {
          fetch(customIssue.ContentUrl + n + ".png", file);
        }
        send(mProgressHandler, MSG_PROGRESS, customIssue.IssueId, (n + 1) * 100 / customIssue.NumberOfFiles);
      }
    } catch (IOException | RuntimeException e) {
      MCLog.e(TAG, "Download of custom issue " + customIssue.IssueId + " stopped: " + e);
    }
    send(mFinishHandler, MSG_FINISHED, customIssue.IssueId, 0);
  }

  private static void fetch(String url, File file) throws IOException {
    File folder = file.getParentFile();
    // Makes the page's folder first; if that fails, an IOException stops the issue.
    if (!folder.isDirectory() && !folder.mkdirs()) {
      throw new IOException("Can't make " + folder);
    }
    // Bytes go to a .part file beside the page and are renamed only once all of them are read. A
    // page file that exists is therefore whole, which the skip checks rely on.
    File temp = new File(folder, file.getName() + ".part");
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(TIMEOUT_MILLIS);
    connection.setReadTimeout(TIMEOUT_MILLIS);
    try {
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(temp);
      try {
        byte[] buffer = new byte[8192];
        int read;
        // Stops at the end of the stream.
        while ((read = in.read(buffer)) > 0) {
          out.write(buffer, 0, read);
        }
      } finally {
        out.close();
        in.close();
      }
      // A failed rename counts as a failed page.
      if (!temp.renameTo(file)) {
        throw new IOException("Can't save " + file);
      }
    } finally {
      // Nothing is left after a rename; a partial page is removed.
      temp.delete();
      connection.disconnect();
    }
  }

  private static void send(@Nullable Handler handler, int what, int issueId, int percent) {
    if (handler != null) {
      // The issue id and percent travel in arg1 and arg2. A null handler means no client is
      // listening, and the message is dropped.
      handler.sendMessage(handler.obtainMessage(what, issueId, percent));
    }
  }

  public class LocalBinder extends Binder {
    /**
     * Gives in-process clients the service object itself.
     */
    public IssueDownloadService getService() {
      return IssueDownloadService.this;
    }
  }
}
