package com.dorvavo.magclonerreader.datamodel.custombuild;

/**
 * The custom content of an issue: files that the custom reader shows.
 */
public class CustomIssue {
  public int IssueId;
  public String Name;
  public int Version;
  public String ContentUrl;
  public int NumberOfFiles;
}
