/*
 * Thin front for one service's custom downloads. It asks the service whether a custom issue is
 * queued or running, and queues one, optionally wiping its files first. It keeps no state of its
 * own beyond the service reference.
 */
package com.dorvavo.magclonerreader.downloaders.issuedownload;

import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;

/**
 * The download service's downloads of custom issue content.
 */
public class CustomIssueDownload {
  private final IssueDownloadService mService;

  public CustomIssueDownload(IssueDownloadService service) {
    mService = service;
  }

  public boolean checkIsDownloading(CustomIssue customIssue) {
    // Matches by IssueId among custom items only, so a regular download of the same id does not
    // count.
    return mService.isDownloadingCustom(customIssue.IssueId);
  }

  /**
   * @param again true to fetch again the files already on the device
   */
  public void startDownload(CustomIssue customIssue, boolean again) {
    mService.startCustomDownload(customIssue, again);
  }
}
