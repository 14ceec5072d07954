/*
 * Builds a cover URL by adding "_", the size's enum name in lower case, and ".png" to the base, so
 * a base ending "cover" with LOW gives "cover_low.png". Locale.US keeps the lower-casing the same
 * on every device locale.
 */
package com.dorvavo.magclonerreader.utils;

import com.dorvavo.magclonerreader.utils.issueread.PathBuilderBase;

import java.util.Locale;

/**
 * Builds the URLs of the service's images.
 */
public class ImagePathBuilder {

  private ImagePathBuilder() {
  }

  /**
   * @param issueUrl the issue's cover base, its cover URL without the "_low.png" ending
   * @return the URL of the issue's cover in that size
   */
  public static String getIssueCoverUrl(String issueUrl, PathBuilderBase.FOLDER folder) {
    return issueUrl + "_" + folder.name().toLowerCase(Locale.US) + ".png";
  }
}
