/*
 * Tests the GooglePurchasing instance held by the home store fragment: which issues lead to a
 * price query, and how finished purchases with failing results are handled. setUp takes the
 * fragment in content_frame of a freshly launched home activity and reads its mGooglePurchasing
 * field. tearDown calls IabHelper.resetForTest, so the SKUs one test queried are not seen by the
 * next.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import static com.dorvavo.testing.StandInServerRule.issue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.billingutils.IabResult;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.testing.StandInServerRule;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GooglePurchasingRulesTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private BrandedFragmentGoogleHome mPage;
  private GooglePurchasing mPurchasing;

  @Before
  public void setUp() {
    mPage = (BrandedFragmentGoogleHome) StandInServerRule.launchHome().get().getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
    mPurchasing = mPage.mGooglePurchasing;
  }

  @After
  public void tearDown() {
    IabHelper.resetForTest();
  }

  @Test
  public void issuePricesAreAskedOnlyForSkusThatCanBeBought() {
    // Eight issues go in, and only a and b may be queried, each once, in first-seen order. The
    // repeated a, the free issue, the owned issue, the empty string, the literal text null and the
    // issue with no SKU field are all dropped.
    mPurchasing.getIssuePrices(new ArrayList<>(Arrays.asList(
        issue("{\"AndroidInAppPurchaseString\":\"a\"}"),
        issue("{\"AndroidInAppPurchaseString\":\"a\"}"),
        issue("{\"AndroidInAppPurchaseString\":\"free\",\"IsFree\":true}"),
        issue("{\"AndroidInAppPurchaseString\":\"owned\",\"IsOwned\":true}"),
        issue("{\"AndroidInAppPurchaseString\":\"\"}"),
        issue("{\"AndroidInAppPurchaseString\":\"null\"}"),
        issue("{}"),
        issue("{\"AndroidInAppPurchaseString\":\"b\"}"))));

    assertEquals(Arrays.asList("a", "b"), IabHelper.getQueriedSkusForTest());
  }

  @Test
  public void failedPurchasesRestoreWhenOwnedStaySilentWhenCancelledAndOtherwiseShowTheDialog() {
    // A result carrying 7 and the already-owned message must start a restore, shown by its toast.
    mPurchasing.onIabPurchaseFinished(new IabResult(7, "Item already owned"), null);
    StandInServerRule.settle();
    assertTrue(ShadowToast.showedToast("Restoring your purchases…"));

    // A purchase is begun first so that a dialog exists. The cancelled result must leave that same
    // dialog as the latest one, while result 6 must open a new, showing dialog.
    mPage.beginSingleIssuePurchase(mPage.getLatestIssue());
    StandInServerRule.settle();
    Dialog before = ShadowDialog.getLatestDialog();
    mPurchasing.onIabPurchaseFinished(new IabResult(-1005, "Cancelled"), null);
    assertTrue(ShadowDialog.getLatestDialog() == before);

    mPurchasing.onIabPurchaseFinished(new IabResult(6, "Error"), null);
    assertFalse(ShadowDialog.getLatestDialog() == before);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
