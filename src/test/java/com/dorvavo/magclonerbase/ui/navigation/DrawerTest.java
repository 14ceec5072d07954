/*
 * Drives the branded home screen under Robolectric to check the navigation drawer: which entries
 * it shows for a signed-in or anonymous user, and where each entry leads. It also checks how
 * results from the print-subscription page, the voucher screen and the sign-in form flow back into
 * the home screen. Each test starts the home activity through launch(), which stores it in
 * mActivity, and the other helpers read that field, so launch() must run first. The drawer
 * animates and work runs on loopers, so tests poll with waitForDrawer or idleUntil, or call
 * settle, instead of asserting straight after a click.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.ActivityLogin;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.activities.gifting.GiftActivationActivity;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentLibrary;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.preferences.SettingsActivity;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

  /**
   * Declared as a JUnit rule so its set-up and tear-down wrap every test method in this class.
   */
  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  /**
   * Set only by launch() and null until then, so every helper below throws if a test calls it
   * before launching.
   */
  private ActivityBrandedHome mActivity;

  private void launch() {
    mActivity = StandInServerRule.launchHome().get();
  }

  /**
   * Looked up on every call instead of cached, so it always reads the layout of the activity from
   * the latest launch.
   */
  private DrawerLayout drawer() {
    return (DrawerLayout) mActivity.findViewById(R.id.drawer_layout);
  }

  /**
   * Polls until the start drawer's open state equals open, so the same helper serves both opening
   * and closing.
   */
  private void waitForDrawer(final boolean open) {
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        // The drawer slides as frames are drawn; the host draws none here.
        drawer().computeScroll();
        // Calling computeScroll on each pass advances the slide, so the state can reach the wanted
        // value while the loop waits.
        return drawer().isDrawerOpen(GravityCompat.START) == open;
      }
    });
  }

  /**
   * Clicks the view with the given id and then lets queued work run, so fragment transactions and
   * started activities are in place for the next assertion.
   */
  private void tap(int button) {
    mActivity.findViewById(button).performClick();
    StandInServerRule.settle();
  }

  /**
   * The fragment now in the content frame, used to see which screen a drawer entry switched to.
   */
  private Fragment shown() {
    return mActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  /**
   * Pops the next started intent and reduces it to one string that can be compared. An explicit
   * intent gives its target class name; a chooser gives the wrapped intent's action, a space and
   * its data, so a SENDTO with a mailto URI becomes that action followed by the URI. Each call
   * consumes one intent, so calls must match launches; with none queued the intent is null and the
   * call throws.
   */
  private String nextStarted() {
    Intent intent = shadowOf(mActivity).getNextStartedActivity();
    if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
      intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
      return intent.getAction() + " " + intent.getData();
    }
    return intent.getComponent().getClassName();
  }

  @Test
  public void drawerOpensOnceByItselfThenFromTheHomeButtonAndShowsWhatTheServiceAllows() {
    // Signing in before launch means the drawer is built for that account, with the name shown and
    // the login entry hidden.
    StandInServerRule.signIn("ben@example.com", "chisel456");
    launch();
    // No call opens it here, so this wait proves the drawer opens by itself on the first launch.
    waitForDrawer(true);
    assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer().getDrawerLockMode(GravityCompat.START));
    // Home is disabled because the store page is already the screen being shown.
    assertFalse(mActivity.findViewById(R.id.drawer_button_home).isEnabled());
    assertEquals("Ben", ((TextView) mActivity.findViewById(R.id.drawer_text_username)).getText().toString());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.drawer_text_username).getVisibility());
    assertEquals(View.GONE, mActivity.findViewById(R.id.drawer_button_login).getVisibility());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.drawer_button_voucher).getVisibility());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.drawer_button_restore).getVisibility());
    assertEquals(View.VISIBLE, mActivity.findViewById(R.id.drawer_button_morefrompub).getVisibility());

    // Closing first means the home-button check below proves the button reopens the drawer and did
    // not just find it still open.
    drawer().closeDrawers();
    waitForDrawer(false);
    // android.R.id.home is the action bar's home item, and selecting it is what toggles the
    // drawer.
    mActivity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    waitForDrawer(true);
  }

  @Test
  public void drawerChoicesLeadToTheirScreens() {
    // No sign-in here, so the login entry is present for the checks below.
    launch();
    tap(R.id.drawer_button_library);
    assertTrue(shown() instanceof BrandedFragmentLibrary);
    // Home becomes enabled once the library has replaced the store page, so tapping it switches
    // back.
    tap(R.id.drawer_button_home);
    assertTrue(shown() instanceof FragmentBaseStoreIssues);

    // These entries start activities instead of swapping fragments, so each check reads the
    // started intent.
    tap(R.id.drawer_button_settings);
    assertEquals(SettingsActivity.class.getName(), nextStarted());
    tap(R.id.drawer_button_voucher);
    assertEquals(GiftActivationActivity.class.getName(), nextStarted());
    tap(R.id.drawer_button_login);
    assertEquals(ActivityLogin.class.getName(), nextStarted());
    tap(R.id.drawer_button_restore);
    assertTrue(ShadowToast.showedToast("Restoring your purchases…"));
    // Reporting a plain drawer close must start nothing, and the null check also shows that no
    // earlier intent was left unread.
    mActivity.onNavigation(NavigationDrawerBase.NAVIGATION.CLOSED_DRAWER);
    assertNull(shadowOf(mActivity).getNextStartedActivity());

    // Expected target for each help-dialog item by position: the first opens a web view, and the
    // next two both compose a mail through a chooser.
    String[] helpItems = {WebViewActivity.class.getName(), "android.intent.action.SENDTO mailto:support@example.com",
        "android.intent.action.SENDTO mailto:support@example.com"};
    for (int item = 0; item < helpItems.length; item++) {
      tap(R.id.drawer_button_help);
      // Each pass taps help again so the latest dialog is a fresh one, then picks the item at this
      // position.
      shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
      assertEquals(helpItems[item], nextStarted());
    }
  }

  @Test
  public void aNewUserOpensThePrintSubscriptionPageFromTheEmptyLibraryAndComesBackToAReloadedStorePage() {
    // Without a sign-in the username is hidden and the library is empty, which is what shows the
    // get-started buttons.
    launch();
    waitForDrawer(true);
    assertEquals(View.GONE, mActivity.findViewById(R.id.drawer_text_username).getVisibility());
    tap(R.id.drawer_button_library);
    View subscribedElsewhere = mActivity.findViewById(R.id.library_get_started_button_subscribed_elswhere);
    assertEquals(View.VISIBLE, subscribedElsewhere.getVisibility());

    subscribedElsewhere.performClick();
    Intent printPage = shadowOf(mActivity).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), printPage.getComponent().getClassName());
    // The userGuid parameter is empty at the end of the URL because no user is signed in.
    assertTrue(printPage.getStringExtra("url").endsWith("printsubscription?titleGuid=5d1f0c2a-7b3e-4c11-9a52-000000001000&userGuid="));
    // Waiting for the store page to load before keeping its latest issue ensures that the change
    // seen below comes from the result and not from the first load.
    StandInServerRule.waitForStorePage(mActivity.getWindow().getDecorView(), false);
    final FragmentBaseStoreIssues page = (FragmentBaseStoreIssues) shown();
    // Kept by reference, so the wait below ends when the page holds a different Issue object,
    // which shows it has reloaded.
    final Issue before = page.getLatestIssue();
    // Returns RESULT_OK for the print page's own intent, and that result is what makes the store
    // page reload.
    shadowOf(mActivity).receiveResult(printPage, Activity.RESULT_OK, null);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return page.getLatestIssue() != before;
      }
    });
  }

  @Test
  public void voucherRedeemedForTheSignedInUserReloadsTheStorePage() {
    StandInServerRule.signIn("ann@example.com", "plane123");
    // The voucher screen runs alone, without the home activity; the signed-in account decides who
    // receives the gift.
    ActivityController<GiftActivationActivity> voucher = Robolectric.buildActivity(GiftActivationActivity.class).setup();
    ((EditText) voucher.get().findViewById(R.id.gift_code)).setText("NO-SUCH-CODE");
    voucher.get().findViewById(R.id.gift_redeem).performClick();
    StandInServerRule.settle();
    // An unknown code leaves the screen open so another code can be tried.
    assertFalse(voucher.get().isFinishing());

    ((EditText) voucher.get().findViewById(R.id.gift_code)).setText("GIFT-1002");
    voucher.get().findViewById(R.id.gift_redeem).performClick();
    StandInServerRule.settle();
    // A good code sets RESULT_REDEEMED as the screen's result.
    assertEquals(GiftActivationActivity.RESULT_REDEEMED, shadowOf(voucher.get()).getResultCode());

    launch();
    FragmentBaseStoreIssues page = (FragmentBaseStoreIssues) shown();
    // The two activities were not linked by a result request here, so the result is fed to the
    // store fragment directly, as if it had come back from the voucher screen.
    page.onActivityResult(GiftActivationActivity.REQUEST_CODE, GiftActivationActivity.RESULT_REDEEMED, null);
    StandInServerRule.settle();
    GridView grid = (GridView) mActivity.findViewById(R.id.homepage_gridView);
    // positionOf finds where issue 1002 sits in the grid. That is the issue this code is expected
    // to grant, and after the reload it must read as owned.
    Issue issue = (Issue) grid.getAdapter().getItem(StandInServerRule.positionOf(grid, 1002));
    assertTrue(issue.isOwned());
  }

  @Test
  public void signInFormRefusesEmptyAndWrongDetailsAndStoresTheRightUser() {
    ActivityController<ActivityLogin> login = Robolectric.buildActivity(ActivityLogin.class).setup();
    Activity activity = login.get();
    // Submitting with both fields empty is refused with a dialog.
    activity.findViewById(R.id.readOnlyLoginButton).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();

    ((EditText) activity.findViewById(R.id.readOnlyLoginEmail)).setText("ann@example.com");
    ((EditText) activity.findViewById(R.id.readOnlyLoginPassword)).setText("wrong");
    activity.findViewById(R.id.readOnlyLoginButton).performClick();
    StandInServerRule.settle();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // A wrong password also shows a dialog and keeps the form open.
    assertFalse(activity.isFinishing());
    ShadowDialog.getLatestDialog().dismiss();

    ((EditText) activity.findViewById(R.id.readOnlyLoginPassword)).setText("plane123");
    activity.findViewById(R.id.readOnlyLoginButton).performClick();
    StandInServerRule.settle();
    // The right password finishes the form with RESULT_SIGNED_IN.
    assertTrue(activity.isFinishing());
    assertEquals(ActivityLogin.RESULT_SIGNED_IN, shadowOf(activity).getResultCode());

    // Launching home afterwards shows that the user was stored, because the drawer displays that
    // account's name.
    launch();
    waitForDrawer(true);
    assertEquals("Ann", ((TextView) mActivity.findViewById(R.id.drawer_text_username)).getText().toString());
  }
}
