package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.activities.ActivityWelcomeTourBranded;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;
import com.dorvavo.magclonerbase.ui.popups.issue.PopupIssue;
import com.dorvavo.magclonerbase.ui.popups.subscriptions.PopupSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;
import com.dorvavo.testing.StandInServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  /**
   * Both fields are replaced on every launch; the helpers always read the page that the latest
   * launch put in the content frame.
   */
  private ActivityBrandedHome mActivity;
  private FragmentBaseStoreIssues mPage;

  @After
  public void tearDown() {
    IabHelper.resetForTest();
  }

  private void launch() {
    ActivityController<ActivityBrandedHome> controller = StandInServerRule.launchHome();
    mActivity = controller.get();
    mPage = (FragmentBaseStoreIssues) mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  /**
   * Searches the page's current mIssues, so after a reload it returns the reloaded issue object.
   */
  private Issue issue(int id) {
    return StandInServerRule.findIssue(mPage.mIssues, id);
  }

  /**
   * Taps the issue in the grid and answers its popup with "buy".
   */
  private void buyFromPopup(int issueId) {
    GridView grid = mPage.mGridView;
    // Robolectric does not start the popup, so its intent is read from the activity's shadow and
    // receiveResult feeds back RESULT_BUY with the same issue, as if the popup had returned.
    int position = StandInServerRule.positionOf(grid, issueId);
    grid.performItemClick(grid.getChildAt(position), position, 0);
    Intent popup = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(PopupIssue.class.getName(), popup.getComponent().getClassName());
    Issue shown = popup.getParcelableExtra("issue");
    assertEquals(issueId, shown.getId());
    shadowOf(mActivity).receiveResult(popup, PopupIssue.RESULT_BUY, new Intent().putExtra("issue", shown));
    StandInServerRule.settle();
  }

  private void waitUntilOwned(final int issueId) {
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        // The issue can be missing while the list reloads, so it is checked for null before
        // isOwned.
        return issue(issueId) != null && issue(issueId).isOwned();
      }
    });
  }

  /**
   * Returns null when there is no dialog or it has been dismissed, so a test can assert that a
   * dialog closed; the title is read through the appcompat alertTitle id, so this works only for
   * support AlertDialogs.
   */
  private static String latestDialogTitle() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog == null || !dialog.isShowing() ? null
        : ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
  }

  @Test
  public void buyingAsksForCreditsThenTheSubscriptionThenGoesToTheUnpaidStore() {
    StandInServerRule.signIn("ann@example.com", "plane123");
    launch();
    buyFromPopup(1002);
    // A signed-in user with credits is first asked whether to spend one.
    assertEquals("Use a credit?", latestDialogTitle());
    ShadowDialog.getLatestDialog().dismiss();

    // Signed out, the purchase button offers a subscription instead, and declining it closes the
    // dialog.
    StandInServerRule.signOut();
    launch();
    mPage.mButtonPurchaseIssue.performClick();
    assertEquals("Subscribe?", latestDialogTitle());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    StandInServerRule.settle();
    assertNull(latestDialogTitle());

    // This user goes to the store, which is unpaid here, so the reload leaves issue 1009 not
    // owned.
    StandInServerRule.signIn("ben@example.com", "chisel456");
    launch();
    buyFromPopup(1009);
    mPage.getData(true, false);
    StandInServerRule.settle();
    assertFalse(issue(1009).isOwned());
  }

  @Test
  public void aFreeIssueIsTakenWithoutTheStore() {
    launch();
    IabHelper.setPaidForTest(true);
    // The paid flag is set, yet issue 1005 still ends not owned after the reload: it never goes
    // through a store purchase.
    buyFromPopup(1005);
    mPage.getData(true, false);
    StandInServerRule.settle();
    assertFalse(issue(1005).isOwned());
    // Taken at once, the free issue is read: only the download's progress is shown.
    assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
  }

  @Test
  public void aPurchaseTheServiceRefusesShowsTheErrorDialog() {
    IabHelper.setPaidForTest(true);
    StandInServerRule.signIn("ben@example.com", "chisel456");
    launch();
    // Issue 9999 is built straight from JSON; the service refuses its purchase, and the page
    // answers with a dialog titled "Error".
    Issue unknown = new com.google.gson.Gson().fromJson("{\"Id\":9999,\"AndroidInAppPurchaseString\":\"issue_9999\"}", Issue.class);
    mPage.beginSingleIssuePurchase(unknown);
    StandInServerRule.settle();
    assertEquals("Error", latestDialogTitle());
  }

  @Test
  public void subscribingOpensTheOffersAndAPaidCreditOfferAddsItsCredits() {
    IabHelper.setPaidForTest(true);
    StandInServerRule.signIn("ann@example.com", "plane123");
    launch();
    // This account starts with 2 credits.
    assertEquals(2, mPage.getSubscriptionsData().getSubsRemaining());

    mPage.mButtonSubscription.performClick();
    Intent offers = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(PopupSubscriptions.class.getName(), offers.getComponent().getClassName());
    // Index 1 is the second offer; choosing it with the store paid raises the credits from 2 to 8.
    SubsInfoAppData sixMonths = mPage.getSubscriptionsData().getListSubsInfoAppData().get(1);
    shadowOf(mActivity).receiveResult(offers, PopupSubscriptions.RESULT_SELECTED, new Intent().putExtra("selectedsub", sixMonths));
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return mPage.getSubscriptionsData().getSubsRemaining() == 8;
      }
    });
  }

  @Test
  public void usingACreditOwnsTheIssueAndSpendsTheCredit() {
    StandInServerRule.signIn("ann@example.com", "plane123");
    launch();
    buyFromPopup(1002);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // Accepting the credit makes issue 1002 owned, and the credits fall from 2 to 1.
    waitUntilOwned(1002);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return mPage.getSubscriptionsData().getSubsRemaining() == 1;
      }
    });
  }

  @Test
  public void restoreVerifiesEachOwnedStorePurchaseAgain() {
    launch();
    // Signed out, the restore only reports success in a toast.
    mPage.restorePurchases();
    StandInServerRule.settle();
    assertEquals("Your purchases have been restored", ShadowToast.getTextOfLatestToast());

    IabHelper.setPaidForTest(true);
    StandInServerRule.signIn("ben@example.com", "chisel456");
    launch();
    // A returning signed-in user gets no welcome tour.
    assertNull(shadowOf(mActivity).getNextStartedActivity());
    buyFromPopup(1007);
    waitUntilOwned(1007);

    // The other account does not own issue 1007 until a restore verifies the store's owned
    // purchases again for it and the reload shows the issue owned.
    StandInServerRule.signIn("ann@example.com", "plane123");
    launch();
    assertFalse(issue(1007).isOwned());
    mPage.restorePurchases();
    StandInServerRule.settle();
    mPage.getData(true, false);
    waitUntilOwned(1007);
  }

  @Test
  public void welcomeTourShowsOnceToANewUserAndItsAnswersLeadOn() {
    // The tour waits for the subscription offers; when they come after the issues' prices the
    // page shows without it, and the next start tries again.
    Intent tour = null;
    // Launches as a new user up to three times and stops at the first launch that starts the tour.
    for (int start = 0; start < 3 && tour == null; start++) {
      mActivity = StandInServerRule.launchHomeAsNewUser().get();
      mPage = (FragmentBaseStoreIssues) mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
      tour = shadowOf(mActivity).getNextStartedActivity();
    }
    assertEquals(ActivityWelcomeTourBranded.class.getName(), tour.getComponent().getClassName());

    // Each tour result code is traced: 6003 starts the subscriptions popup, 6005 the issue popup
    // for issue 1010, 6006 the restore dialog, and 6002 the "Subscribe?" dialog.
    shadowOf(mActivity).receiveResult(tour, 6003, null);
    assertEquals(PopupSubscriptions.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    mPage.onActivityResult(ActivityWelcomeTourBranded.REQUEST_CODE, 6005, null);
    Intent popup = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(1010, ((Issue) popup.getParcelableExtra("issue")).getId());
    mPage.onActivityResult(ActivityWelcomeTourBranded.REQUEST_CODE, 6006, null);
    // Runs the pending transactions so the "restoredialog" fragment exists before it is looked up.
    mActivity.getSupportFragmentManager().executePendingTransactions();
    AlertDialog restore = (AlertDialog) ((DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("restoredialog")).getDialog();
    restore.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    // The restore dialog's neutral button starts WebViewActivity, which the test has to wait for.
    assertEquals(WebViewActivity.class.getName(), StandInServerRule.waitForStartedActivity(mActivity).getComponent().getClassName());
    mPage.onActivityResult(ActivityWelcomeTourBranded.REQUEST_CODE, 6002, null);
    assertEquals("Subscribe?", latestDialogTitle());

    // The tour shows once, so a later launch starts nothing.
    launch();
    assertNull(shadowOf(mActivity).getNextStartedActivity());
  }
}
