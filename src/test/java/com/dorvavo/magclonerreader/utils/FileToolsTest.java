/*
 * Checks that an issue's download percentage is the share of its page count found as PNG files in
 * the low folder of its issue directory, with storage under Robolectric's application, at three
 * points: nothing on disk, three of eight pages, then all eight.
 */
package com.dorvavo.magclonerreader.utils;

import static org.junit.Assert.assertEquals;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.google.gson.Gson;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileToolsTest {

  @Test
  public void downloadPercentageIsThePagesOnDiskAgainstThePageCount() throws Exception {
    FileTools fileTools = new FileTools(new StorageLocation(RuntimeEnvironment.getApplication()));
    Issue issue = new Gson().fromJson("{\"Id\":7,\"TitleId\":1,\"NumberOfPages\":8}", Issue.class);
    // The page folder doesn't exist yet, and that still gives 0.
    assertEquals(0, fileTools.getIssueDownloadPercentage(issue));

    File pages = new File(fileTools.getIssueDirectory(issue), "low");
    pages.mkdirs();
    for (int page = 0; page < 3; page++) {
      new File(pages, page + ".png").createNewFile();
    }
    // 3 of 8 is 37.5%, so 37 expects the fraction cut down to a whole percent.
    assertEquals(37, fileTools.getIssueDownloadPercentage(issue));

    for (int page = 3; page < 8; page++) {
      new File(pages, page + ".png").createNewFile();
    }
    assertEquals(100, fileTools.getIssueDownloadPercentage(issue));
  }
}
