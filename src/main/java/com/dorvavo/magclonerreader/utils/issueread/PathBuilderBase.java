package com.dorvavo.magclonerreader.utils.issueread;

import com.dorvavo.magclonerreader.datamodel.Issue;

/**
 * Builds where an issue's page images are.
 */
public abstract class PathBuilderBase {

  /**
   * The sizes that page images come in.
   */
  public enum FOLDER {LOW}

  /**
   * @param page zero-based page number
   */
  public abstract String getImagePath(Issue issue, FOLDER folder, int page);
}
