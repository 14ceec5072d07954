/*
 * Checks LocalIssueCache against a real JsonDB and FileTools in the Robolectric application. The
 * last-read issue must be stored and then cleared, and saved issues must be read back from the
 * directory FileTools gives them. The cache is built through the module's generated provider
 * factory, the same path that dependency injection takes.
 */
package com.dorvavo.magclonerreader.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dorvavo.base.di.modules.IssueCacheModule;
import com.dorvavo.base.di.modules.IssueCacheModule_ProvideLocalIssueCacheFactory;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalIssueCacheTest {

  private final Application mApp = RuntimeEnvironment.getApplication();
  private final FileTools mFileTools = new FileTools(new StorageLocation(mApp));
  private final LocalIssueCache mCache = IssueCacheModule_ProvideLocalIssueCacheFactory.proxyProvideLocalIssueCache(
      new IssueCacheModule(), new JsonDB(mApp), new Gson(), mFileTools);

  /**
   * Builds a minimal issue from JSON with only id, title id and name set; the keys must match the
   * names Gson maps onto Issue.
   */
  private static Issue issue(int id) {
    return new Gson().fromJson("{\"Id\":" + id + ",\"TitleId\":1000,\"Name\":\"Issue " + id + "\"}", Issue.class);
  }

  @Test
  public void lastReadIssueIsKeptUntilReset() {
    // A fresh cache has no last-read issue.
    assertNull(mCache.getLastReadIssue());

    mCache.saveLastReadIssue(issue(7));
    assertEquals("Issue 7", mCache.getLastReadIssue().getName());

    mCache.resetLastReadIssue();
    assertNull(mCache.getLastReadIssue());
  }

  @Test
  public void issueIsReadBackFromItsDirectory() {
    // Two issues are saved so the test shows that each directory yields its own issue and not just
    // the last one saved.
    mCache.saveIssue(issue(8));
    mCache.saveIssue(issue(9));

    assertEquals("Issue 8", mCache.getIssue(mFileTools.getIssueDirectory(issue(8))).getName());
    assertEquals(9, mCache.getIssue(mFileTools.getIssueDirectory(issue(9))).getId());
  }
}
