package com.dorvavo.magclonerreader.downloaders;

import android.content.Context;

/**
 * The connection of an activity to the issue download service.
 */
public class DownloadServiceTool {

  public DownloadServiceTool() {
  }

  public void doBindService(Context context) {
  }
}
