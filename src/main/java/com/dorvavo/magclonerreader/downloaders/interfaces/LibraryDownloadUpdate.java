/*
 * Callback that passes only the issue id, leaving the receiver to look up the new state itself.
 */
package com.dorvavo.magclonerreader.downloaders.interfaces;

/**
 * Told when an issue's download has moved on.
 */
public interface LibraryDownloadUpdate {

  void onIssueDownloadStatusUpdate(int issueId);
}
