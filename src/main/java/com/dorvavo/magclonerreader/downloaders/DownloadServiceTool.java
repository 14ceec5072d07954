/*
 * Binds an activity to IssueDownloadService and hands the callback's handlers to the service once
 * it connects. The service is started as well as bound. getService returns null until
 * onServiceConnected has run, so callers learn that the service is ready through the callback.
 * doUnbindService clears the service's handlers before unbinding, so that messages stop reaching
 * the activity.
 */
package com.dorvavo.magclonerreader.downloaders;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * The connection of an activity to the issue download service. Once bound, the service sends its
 * progress and finish messages to the callback's handlers.
 */
public class DownloadServiceTool {

  private final DownloadServiceCallback mCallback;
  @Nullable
  private IssueDownloadService mService;
  /**
   * Set from the result of bindService, so a failed bind leaves it false and the next call tries
   * again.
   */
  private boolean mIsBound;

  private final ServiceConnection mConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      // The binder is the service's LocalBinder, which can be cast here because the service runs
      // in this process.
      mService = ((IssueDownloadService.LocalBinder) binder).getService();
      mService.setHandlers(mCallback.getProgressHandler(), mCallback.getFinishHandler());
      mCallback.onServiceConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Only the reference is cleared. mIsBound stays true, so doUnbindService still unbinds.
      mService = null;
    }
  };

  public DownloadServiceTool(DownloadServiceCallback callback) {
    mCallback = callback;
  }

  /**
   * @param bindIfNeeded true to bind when not bound yet; the service then comes later
   * @return the service, or null while it is not bound
   */
  @Nullable
  public IssueDownloadService getService(Context context, boolean bindIfNeeded) {
    if (mService == null && bindIfNeeded) {
      doBindService(context);
    }
    return mService;
  }

  public void doBindService(Context context) {
    if (!mIsBound) {
      Context app = context.getApplicationContext();
      // Starting before binding keeps the service running after it is unbound, so downloads go on
      // when the activity leaves.
      app.startService(new Intent(app, IssueDownloadService.class));
      mIsBound = app.bindService(new Intent(app, IssueDownloadService.class), mConnection, Context.BIND_AUTO_CREATE);
    }
  }

  public void doUnbindService(Context context) {
    if (mIsBound) {
      if (mService != null) {
        // Clearing the handlers first stops the worker thread from posting to this activity's
        // handlers after it is gone.
        mService.setHandlers(null, null);
      }
      context.getApplicationContext().unbindService(mConnection);
      mIsBound = false;
      // Cleared here because onServiceDisconnected is not called for an ordinary unbind.
      mService = null;
    }
  }

  /**
   * What the activity gives the service, and is told when it is bound.
   */
  public interface DownloadServiceCallback {
    /**
     * @return where progress messages go: what = {@link IssueDownloadService#MSG_PROGRESS},
     * arg1 = issue id, arg2 = percent
     */
    Handler getProgressHandler();

    /**
     * @return where a finished download is told, or null
     */
    @Nullable
    Handler getFinishHandler();

    void onServiceConnected();
  }
}
