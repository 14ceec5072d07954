/*
 * A screen that redraws an issue's download status given only its id.
 */
package com.dorvavo.magclonerreader.downloaders.interfaces;

/**
 * A screen that shows issues' download progress.
 */
public interface OnUpdateDownloadStatus {

  void updateDownloadStatus(int issueId);
}
