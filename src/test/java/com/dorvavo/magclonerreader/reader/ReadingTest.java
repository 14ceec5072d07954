/*
 * Follows a signed-in user from the home screen's latest-issue button through the download into
 * the reader. The click shows a progress dialog; the download that was started then runs, the home
 * screen starts ReaderActivity at page 0 and hides the dialog. Once the download completes, the
 * local cache holds the issue both as last read and under its directory. The reader is then built
 * from that same intent to check its title, page label, navigation buttons, and that the current
 * page survives recreation.
 */
package com.dorvavo.magclonerreader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.testing.StandInServerRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private final Application mApp = RuntimeEnvironment.getApplication();

  @Test
  public void theLatestOwnedIssueDownloadsAndOpensAtItsFirstPage() {
    // This account owns the latest issue, so the button leads to a download and the reader.
    StandInServerRule.signIn("ben@example.com", "chisel456");
    ActivityBrandedHome home = StandInServerRule.launchHome().get();
    home.findViewById(R.id.home_latest_issue_button_buy).performClick();
    Dialog waiting = ShadowDialog.getLatestDialog();
    assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());

    // Runs the download the click started and keeps the service so the test can wait for it to
    // complete below.
    IssueDownloadService service = StandInServerRule.runStartedDownloads();

    Intent started = StandInServerRule.waitForStartedActivity(home);
    assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
    // The page extra counts from zero; the -1 default makes a missing extra fail the check.
    assertEquals(0, started.getIntExtra("page", -1));
    assertFalse(waiting.isShowing());

    // The reader starts before the download has ended, so the test waits for issue 1010 to finish
    // before it checks the stored files.
    StandInServerRule.waitUntilDownloaded(service, 1010);
    FileTools fileTools = new FileTools(new StorageLocation(mApp));
    // A separate cache over the same JsonDB and files, so what it reads must have been written by
    // the app.
    LocalIssueCache cache = new LocalIssueCache(new JsonDB(mApp), new LocalIssueCache.GsonFactory(new Gson()), fileTools);
    assertEquals(1010, cache.getLastReadIssue().getId());
    Issue issue = started.getParcelableExtra("issue");
    // 100 means the whole issue is downloaded.
    assertEquals(100, fileTools.getIssueDownloadPercentage(issue));
    assertEquals(1010, cache.getIssue(fileTools.getIssueDirectory(issue)).getId());

    ActivityController<ReaderActivity> controller = Robolectric.buildActivity(ReaderActivity.class, started).setup();
    assertEquals("Issue 10 - December 2026", controller.get().getTitle().toString());
    // The label counts from one, so page extra 0 shows as page 1.
    assertEquals("Page 1 of 8", pageNumber(controller));
    // Previous is disabled on the first page.
    assertFalse(controller.get().findViewById(R.id.reader_button_previous).isEnabled());
    controller.get().findViewById(R.id.reader_button_next).performClick();
    assertEquals("Page 2 of 8", pageNumber(controller));

    // Recreation goes through saved state, so the reader must keep page 2 and not fall back to the
    // intent's page 0.
    controller.recreate();
    assertEquals("Page 2 of 8", pageNumber(controller));
  }

  private static String pageNumber(ActivityController<ReaderActivity> controller) {
    return ((TextView) controller.get().findViewById(R.id.reader_page_number)).getText().toString();
  }
}
