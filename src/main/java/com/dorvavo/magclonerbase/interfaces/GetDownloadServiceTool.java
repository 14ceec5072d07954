/*
 * Lets fragments reach the download connection that their hosting activity holds.
 */
package com.dorvavo.magclonerbase.interfaces;

import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;

/**
 * An activity that holds the connection to the download service.
 */
public interface GetDownloadServiceTool {

  DownloadServiceTool getDownloadServiceTool();
}
