/*
 * Checks how custom issues behave on the default store page. Reading an owned one goes through
 * PopupCustomDownloading into ReaderCustomActivity, and unowned ones show a badge. A custom-only
 * latest issue shows its own text and switches its button from Download to Read once its page
 * files are on the device, while Filtering drops custom-only issues from a list.
 * showTimberProjects points the page at title 2000 and waits until that title's latest issue,
 * 2004, has loaded.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.pm.utils.Filtering;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.reader.activities.ReaderCustomActivity;
import com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.testing.StandInServerRule;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CustomIssuesTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private ActivityBrandedHome mActivity;
  private FragmentBaseStoreIssues mPage;

  private void launch() {
    mActivity = StandInServerRule.launchHome().get();
    mPage = (FragmentBaseStoreIssues) mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  /**
   * Finds the grid child at the position that positionOf reports for that issue id.
   */
  private View cell(int issueId) {
    return mPage.mGridView.getChildAt(StandInServerRule.positionOf(mPage.mGridView, issueId));
  }

  /**
   * Shows the store page of the publisher's other title, whose latest issue is custom only.
   */
  private void showTimberProjects() {
    // Sets mMagazine directly, and refreshIssueData reloads the page for that title; the wait ends
    // once the latest issue is 2004, and settle then lets the views update.
    mPage.mMagazine = new Magazine("5d1f0c2a-7b3e-4c11-9a52-000000002000", "Timber Projects", "", "", 2000, "", "", "", "", "");
    mPage.refreshIssueData();
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return mPage.mLatestIssue != null && mPage.mLatestIssue.getId() == 2004;
      }
    });
    StandInServerRule.settle();
  }

  @Test
  public void readingAnOwnedCustomIssueDownloadsItInThePopupAndOpensTheCustomReader() {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    launch();
    View custom = cell(1008);
    // Tapping the owned custom issue 1008 starts the downloading popup, not the reader.
    mPage.mGridView.performItemClick(custom, mPage.mGridView.indexOfChild(custom), 0);
    StandInServerRule.settle();
    Intent popupIntent = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(PopupCustomDownloading.class.getName(), popupIntent.getComponent().getClassName());

    // Builds the popup so that it runs the download; it finishes itself when done, which ends the
    // wait.
    final PopupCustomDownloading popup = Robolectric.buildActivity(PopupCustomDownloading.class, popupIntent).setup().get();
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return popup.isFinishing();
      }
    });
    String shown = ((TextView) popup.findViewById(R.id.popup_custom_downloading_text)).getText().toString();
    // Strips the percent sign from the shown text and checks that the last progress was at least
    // MIN_PROGRESS.
    assertTrue(shown, Integer.parseInt(shown.replace("%", "")) >= PopupCustomDownloading.MIN_PROGRESS);
    Intent reader = shadowOf(popup).getNextStartedActivity();
    assertEquals(ReaderCustomActivity.class.getName(), reader.getComponent().getClassName());

    ActivityController<ReaderCustomActivity> controller = Robolectric.buildActivity(ReaderCustomActivity.class, reader).setup();
    // The custom reader opens at the first of the issue's 6 pages.
    assertEquals("Page 1 of 6", ((TextView) controller.get().findViewById(R.id.reader_page_number)).getText().toString());
  }

  @Test
  public void unownedCustomIssuesShowTheCustomBadgeAndText() {
    launch();
    // Issue 1008 is custom and shows the badge; issue 1009 does not.
    assertEquals(View.VISIBLE, cell(1008).findViewById(R.id.card_icon_custom).getVisibility());
    assertEquals(View.GONE, cell(1009).findViewById(R.id.card_icon_custom).getVisibility());

    showTimberProjects();
    assertEquals(View.VISIBLE, mPage.mViewLatestCustom.getVisibility());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.issue_popup_custom_only),
        mPage.mTextLatestCustom.getText().toString());
  }

  @Test
  public void anOwnedCustomOnlyLatestIssueOffersReadingOnceItsContentIsOnTheDevice() throws Exception {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    launch();
    showTimberProjects();
    // Owned but with no content on the device, the latest custom-only issue offers "Download".
    assertEquals("Download", mPage.mButtonPurchaseIssue.getText().toString());

    CustomIssue content = new CustomIssue();
    content.IssueId = 2004;
    // Creates the directory that FileTools gives for issue 2004 and two empty page files in it;
    // only the files' presence matters, and loadLatestIssue then finds them and switches the
    // button to "Read".
    File folder = new FileTools(new StorageLocation(RuntimeEnvironment.getApplication())).getCustomIssueDirectory(content);
    folder.mkdirs();
    new File(folder, "0.png").createNewFile();
    new File(folder, "1.png").createNewFile();
    mPage.loadLatestIssue();
    assertEquals("Read", mPage.mButtonPurchaseIssue.getText().toString());
  }

  @Test
  public void filteringRemovesCustomOnlyIssuesInPlace() {
    ArrayList<Issue> issues = new ArrayList<>(Arrays.asList(
        new Gson().fromJson("{\"Id\":1}", Issue.class),
        new Gson().fromJson("{\"Id\":2,\"IsCustom\":true,\"IsCustomOnly\":true}", Issue.class),
        new Gson().fromJson("{\"Id\":3,\"IsCustom\":true}", Issue.class)));
    // Removes in place and keeps the order: ids 1, 2, 3 become 1, 3, because issue 3 is custom but
    // not custom-only.
    new Filtering().removeCustomOnlyIssues(issues);
    assertEquals(Arrays.asList(1, 3), Arrays.asList(issues.get(0).getId(), issues.get(1).getId()));
  }
}
