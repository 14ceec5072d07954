/*
 * Main-thread handler that forwards each message's issue id, taken from arg1, to a
 * LibraryDownloadUpdate.
 */
package com.dorvavo.magclonerreader.downloaders.interfaces;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the download service's progress messages into updates of the issue they are about.
 */
public class UiProgressHandler extends Handler {
  private final LibraryDownloadUpdate mUpdate;

  public UiProgressHandler(LibraryDownloadUpdate update) {
    super(Looper.getMainLooper());
    mUpdate = update;
  }

  @Override
  public void handleMessage(Message msg) {
    // The what field is not checked, so progress and finish messages both produce the same update
    // call.
    mUpdate.onIssueDownloadStatusUpdate(msg.arg1);
  }
}
