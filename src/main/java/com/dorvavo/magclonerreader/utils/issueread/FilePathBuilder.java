/*
 * Resolves the file of one page image inside the folder that FileTools gives for the issue. With
 * LOW, page 3 becomes issue folder/low/3.png, the same folder that FileTools counts for progress.
 */
package com.dorvavo.magclonerreader.utils.issueread;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.utils.FileTools;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Where a downloaded issue's page images are on the device:
 * &lt;issue folder&gt;/&lt;size&gt;/&lt;page&gt;.png.
 */
@Singleton
public class FilePathBuilder extends PathBuilderBase {
  private final FileTools mFileTools;

  @Inject
  public FilePathBuilder(FileTools fileTools) {
    mFileTools = fileTools;
  }

  @Override
  public String getImagePath(Issue issue, FOLDER folder, int page) {
    // Locale.US lower-casing makes LOW always "low", matching the name FileTools counts.
    File folderFile = new File(mFileTools.getIssueDirectory(issue), folder.name().toLowerCase(Locale.US));
    return new File(folderFile, page + ".png").getPath();
  }
}
