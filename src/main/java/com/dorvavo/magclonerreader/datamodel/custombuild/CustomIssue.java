/*
 * Holds one issue's custom content. It is Serializable, and its files are fetched as ContentUrl
 * followed by 0 up to NumberOfFiles minus 1 and then .png.
 */
package com.dorvavo.magclonerreader.datamodel.custombuild;

import java.io.Serializable;

/**
 * The custom content of an issue: files that the custom reader shows.
 */
public class CustomIssue implements Serializable {
  public int IssueId;
  public String Name;
  public int Version;
  /**
   * File n of the content is ContentUrl + n + ".png".
   */
  public String ContentUrl;
  public int NumberOfFiles;
}
