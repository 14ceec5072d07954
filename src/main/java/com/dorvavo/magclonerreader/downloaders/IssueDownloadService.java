package com.dorvavo.magclonerreader.downloaders;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * Downloads issues' pages to the device.
 */
public class IssueDownloadService extends Service {
  public static final int MSG_PROGRESS = 1;
  public static final int MSG_FINISHED = 2;

  private final IBinder mBinder = new LocalBinder();

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  public void setHandlers(@Nullable Handler progressHandler, @Nullable Handler finishHandler) {
  }

  public class LocalBinder extends Binder {
    public IssueDownloadService getService() {
      return IssueDownloadService.this;
    }
  }
}
