package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.dorvavo.base.di.modules.NetworkingModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitle;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentAmazonHome;
import com.dorvavo.magclonerbase.ui.preferences.AmazonSettingsFragment;
import com.dorvavo.magclonerbase.ui.preferences.SettingsActivity;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;
import com.dorvavo.stubs.server.StandInApiServer;
import com.dorvavo.testing.StandInServerRule;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The Amazon build's pages, hosted in the default build's activities.
 */
@RunWith(RobolectricTestRunner.class)
public class AmazonTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  private final Application mApp = RuntimeEnvironment.getApplication();

  @After
  public void tearDown() {
    // Clears the paid flag so that a test which set it cannot make the next test's purchases paid.
    PurchasingService.resetForTest();
  }

  /**
   * Swaps the page into the activity's content frame and hands back the same page; commitNow
   * builds the view at once, so waitForStorePage can read page.getView() on the next line, and
   * settle then runs the pending work so the caller sees the loaded issues.
   */
  private static <T extends Fragment> T host(FragmentActivity activity, T page) {
    activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commitNow();
    StandInServerRule.waitForStorePage(page.getView(), false);
    StandInServerRule.settle();
    return page;
  }

  private BrandedFragmentAmazonHome amazonHome() {
    // Replaces whatever page the launched home activity shows with a new Amazon home page.
    return host(StandInServerRule.launchHome().get(), new BrandedFragmentAmazonHome());
  }

  @Test
  public void theStorePageTakesTheStoresPricesAndDropsWhatTheStoreDoesNotSell() {
    BrandedFragmentAmazonHome page = amazonHome();
    // The latest issue's price is the one the store's product data gives, not the service's.
    assertEquals("£4.49", page.getLatestIssue().getHumanPrice());
    // Issue 1001 is dropped from mIssues because the store does not sell it, while issue 1005
    // stays.
    assertNull(StandInServerRule.findIssue(page.mIssues, 1001));
    assertNotNull(StandInServerRule.findIssue(page.mIssues, 1005));
  }

  @Test
  public void buyingGoesToTheStoreAndIsVerifiedOnlyWhenPaid() {
    BrandedFragmentAmazonHome page = amazonHome();
    // Without the paid flag the store's purchase is not paid, so after the reload issue 1009 is
    // still not owned.
    page.beginSingleIssuePurchase(StandInServerRule.findIssue(page.mIssues, 1009));
    StandInServerRule.settle();
    page.getData(true, true);
    StandInServerRule.settle();
    assertFalse(StandInServerRule.findIssue(page.mIssues, 1009).isOwned());

    // Once the store reports the purchase as paid, the same steps leave issue 1009 owned after the
    // reload.
    PurchasingService.setPaidForTest(true);
    page.beginSingleIssuePurchase(StandInServerRule.findIssue(page.mIssues, 1009));
    StandInServerRule.settle();
    page.getData(true, true);
    StandInServerRule.settle();
    assertTrue(StandInServerRule.findIssue(page.mIssues, 1009).isOwned());
  }

  @Test
  public void restoreAsksTheStoreThenSaysSoAndReloads() {
    BrandedFragmentAmazonHome page = amazonHome();
    page.restorePurchases();
    StandInServerRule.settle();
    // A restore shows this toast once the store has answered.
    assertTrue(ShadowToast.showedToast("Purchases restored. Refreshing data."));
  }

  @Test
  public void theMigrationPopupShowsOnceToAStoreUserWithPurchases() throws Exception {
    StandInServerRule.Answer<GetLogin> answer = new StandInServerRule.Answer<>();
    // Registers an Amazon user through AppRequests and blocks on the Answer until the server
    // replies, then stores the returned login so that the page loads as that user.
    new AppRequests(new NetworkingModule().provideRequestQueue(mApp), new AppInfo(mApp),
        new AccountData(PreferenceManager.getDefaultSharedPreferences(mApp), new ServerAppInfo()))
        .registerAmazon("amazon-device-user", answer, null);
    GetLogin user = answer.await();
    new AccountData(PreferenceManager.getDefaultSharedPreferences(mApp), new ServerAppInfo()).setUserDetails(user);
    PurchasingService.setPaidForTest(true);
    mServer.post("purchase/amazon", "sku=amzn_issue_1009&receiptId=" + StandInApiServer.sha1Hex("amzn_issue_1009") + "&userGuid=" + user.value.getUserGuid());

    BrandedFragmentAmazonHome page = amazonHome();
    // The migration dialog is looked up by its tag in the page's fragment manager.
    DialogFragment migration = (DialogFragment) page.getFragmentManager().findFragmentByTag("amazonmigration");
    assertNotNull(migration);
    // Dismissing the dialog and running the pending transactions removes it from the manager, so
    // the lookup below cannot find the first dialog again.
    migration.dismissAllowingStateLoss();
    page.getFragmentManager().executePendingTransactions();
    // A second page in the same activity must not show the popup again.
    BrandedFragmentAmazonHome again = host(page.getActivity(), new BrandedFragmentAmazonHome());
    assertNull(again.getFragmentManager().findFragmentByTag("amazonmigration"));
  }

  @Test
  public void productDataIsLeftUnusedWhenEveryIssueIsFree() {
    BrandedFragmentAmazonHome page = amazonHome();
    // Puts in one free issue (PricingTier 0, HumanPrice "Free") whose SKU "a" the product data
    // lists at £9.99; addIssuePrices must keep "Free".
    page.mIssues = new ArrayList<>(Collections.singletonList(
        new Gson().fromJson("{\"Id\":1,\"PricingTier\":0,\"AmazonSku\":\"a\",\"HumanPrice\":\"Free\"}", Issue.class)));
    HashMap<String, Product> products = new HashMap<>();
    products.put("a", new Product("a", com.amazon.device.iap.model.ProductType.ENTITLED, "£9.99"));
    page.addIssuePrices(new ProductDataResponse(products, new HashSet<String>()));
    assertEquals("Free", page.mIssues.get(0).getHumanPrice());
  }

  @Test
  public void anotherTitlesStorePageTakesItsPricesTheSameWay() {
    // Title 2000 is hosted in ActivityPmHome through FragmentPmStoreTitle, and its latest issue
    // takes the store's £3.49 the same way.
    Magazine timber = new Magazine("5d1f0c2a-7b3e-4c11-9a52-000000002000", "Timber Projects", "", "", 2000, "", "", "", "", "");
    ActivityPmHome pm = StandInServerRule.launchVisible(ActivityPmHome.class, ActivityPmHome.getIntent(mApp, timber)).get();
    FragmentBaseStoreIssues page = host(pm, FragmentPmStoreTitle.newInstance(timber, false, "test", true));
    assertEquals("£3.49", page.getLatestIssue().getHumanPrice());
  }

  @Test
  public void settingsShowTheAmazonSettings() {
    // show only starts an intent, so the test reads that intent from the application's shadow and
    // builds the activity from it to see which fragment fills the content frame.
    SettingsActivity.show(StandInServerRule.launchHome().get(), true);
    Intent settings = org.robolectric.Shadows.shadowOf(mApp).getNextStartedActivity();
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
    assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof AmazonSettingsFragment);
  }
}
