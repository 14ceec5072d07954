/*
 * Covers what the default store page shows and how its presenter prices the subscription offers.
 * storePage reads the page from a launched home activity. pricedPage waits until the store's
 * catalogue prices have replaced the service's for both the issues and the offers, calling
 * getSubscriptionPrices again when the offers came too late, and subscriptionsText recomputes the
 * bar for a chosen latest-issue price. Other tests check the large-screen specials panel, card
 * recycling, button labels, the options menu, the reload after sign-out, the adapter's sections
 * and a title whose layout opens the print subscription page first. IabHelper state is reset after
 * each test.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import static com.dorvavo.testing.StandInServerRule.issue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.adapters.HomePageIssueAdapter;
import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;
import com.dorvavo.magclonerbase.ui.popups.subscriptions.PopupSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.testing.StandInServerRule;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  @After
  public void tearDown() {
    IabHelper.resetForTest();
  }

  private static FragmentBaseStoreIssues storePage(ActivityController<ActivityBrandedHome> controller) {
    // On launch, the home activity's content frame holds the store page.
    return (FragmentBaseStoreIssues) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  @Test
  public void pageShowsTheLatestIssueTheGridAndTheSubscriptionsBar() {
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());

    assertEquals("Issue 10 - December 2026", page.mTextViewLatestIssueTitle.getText().toString());
    assertTrue(page.mTextViewLatestIssueSynopsis.getText().length() > 0);
    // On a normal screen all 9 issues sit in the one grid.
    assertEquals(9, page.mGridView.getAdapter().getCount());
    assertEquals(View.VISIBLE, page.mRelativeLayoutSubscriptions.getVisibility());
    assertEquals("Subscribe", page.mButtonSubscription.getText().toString());
  }

  @Test
  @Config(qualifiers = "large")
  public void largeScreensShowTheSpecialsPanelWithTheCountOfNewOnes() {
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());

    // On a large screen the 2 specials move to their own panel, which leaves 7 of the 9 issues in
    // the main grid.
    assertEquals(2, page.mGridViewSpecials.getAdapter().getCount());
    assertEquals(7, page.mGridView.getAdapter().getCount());
    assertEquals("**2 new special issues", page.mTextViewSpecialsSubTitle.getText().toString());
  }

  @Test
  @Config(qualifiers = "large")
  public void aSpecialIssuesMenuActsOnThatIssue() throws Exception {
    // Spends a credit on issue 1007 for this user and puts its pages on the device before the
    // launch.
    mServer.post("credits/spend", "titleGuid=5d1f0c2a-7b3e-4c11-9a52-000000001000&issueId=1007&userGuid=user-ann");
    StandInServerRule.signIn("ann@example.com", "plane123");
    StandInServerRule.downloadPages(1000, 1007, 8);
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());

    page.mGridViewSpecials.getChildAt(StandInServerRule.positionOf(page.mGridViewSpecials, 1007))
        .findViewById(R.id.card_button_overflow).performClick();
    // Issue 7 is on the device: its menu offers only to delete it.
    Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
    assertEquals(1, menu.size());
    assertEquals("Delete download", menu.getItem(0).getTitle().toString());
  }

  @Test
  public void aRecycledCardShowsTheCoverOfItsOwnIssue() throws Exception {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    // Ben's issue 8 has its cover on the device.
    File pages = StandInServerRule.downloadPages(1000, 1008, 0);
    // Copies the served low-resolution cover into the first page file of issue 1008, so that its
    // cover exists on the device.
    try (InputStream cover = new URL(mServer.getBaseUrl() + "images/covers/1008_low.png").openStream()) {
      Files.copy(cover, new File(pages, "0.png").toPath());
    }
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());
    HomePageIssueAdapter adapter = (HomePageIssueAdapter) page.mGridView.getAdapter();
    // A card that shows issue 9, is handed on to issue 8, then back to issue 9.
    View card = adapter.getView(0, null, page.mGridView);
    final ImageView cover = (ImageView) card.findViewById(R.id.card_imageview_cover);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return cover.getDrawable() != null;
      }
    });
    // Kept so the next wait can tell when the device cover has replaced the network one.
    final Drawable networkCover = cover.getDrawable();
    adapter.getView(1, card, page.mGridView);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return cover.getDrawable() != null && cover.getDrawable() != networkCover;
      }
    });
    Drawable deviceCover = cover.getDrawable();
    adapter.getView(0, card, page.mGridView);
    // Checked without waiting: rebinding to issue 9 must drop issue 8's cover at once.
    assertNotSame(deviceCover, cover.getDrawable());
  }

  @Test
  public void ownedIssuesOfTheSignedInUserOfferTheirDownload() {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());

    assertEquals("Download", page.mButtonPurchaseIssue.getText().toString());
    // Child 1 is an owned issue, which shows its download progress and hides its price.
    View owned = page.mGridView.getChildAt(1);
    assertEquals(View.VISIBLE, owned.findViewById(R.id.card_issue_progress).getVisibility());
    assertEquals(View.INVISIBLE, owned.findViewById(R.id.card_textview_price).getVisibility());
  }

  @Test
  public void latestIssueButtonSaysWhatTheIssueOffers() {
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());
    // Each JSON fragment is paired with its label: owned gives "Download", free gives "Download",
    // issue 3 with no price gives "Buy", and a HumanPrice shows as the price itself.
    String[] issues = {
        "\"IsOwned\":true", "\"IsFree\":true", "\"Id\":3", "\"HumanPrice\":\"£4.99\""};
    String[] labels = {"Download", "Download", "Buy", "£4.99"};
    for (int i = 0; i < issues.length; i++) {
      page.mIssues = new ArrayList<>(Arrays.asList(issue("{\"LowCoverUrl\":\"x\"," + issues[i] + "}")));
      page.loadLatestIssue();
      assertEquals(labels[i], page.mButtonPurchaseIssue.getText().toString());
    }
  }

  /**
   * Gives the latest issue that price and answers the subscriptions bar's text against the store's
   * prices of the offers.
   */
  private static String subscriptionsText(FragmentBaseStoreIssues page, long latestIssueMicros) {
    // Price in micros, so 3157000 is £3.157.
    page.getLatestIssue().setPriceMicros(latestIssueMicros);
    // Without a saving the bar keeps its earlier text, so clear what the store's prices left.
    page.mTextViewSubscriptions.setText("");
    // Recomputes the bar from the latest issue's price and the offers' prices.
    page.mPresenter.setupSubscriptionsView();
    return page.mTextViewSubscriptions.getText().toString();
  }

  /**
   * The store page from the launcher, once the store's catalogue prices (£4.79 an issue, £35.99
   * for twelve months) have replaced the service's.
   */
  private static FragmentBaseStoreIssues pricedPage(ActivityController<ActivityBrandedHome> controller) {
    final FragmentBaseStoreIssues page = storePage(controller);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        // The page asks the store for the offers' prices once the issues' prices are in: offers
        // that the service answers after that keep the service's prices until it asks again.
        if (page.getLatestIssue().getPriceAmountMicros() == 4790000
            && page.getSubscriptionsData().getListSubsInfoAppData().get(0).getPriceAmountMicros() != 35990000) {
          page.getSubscriptionPrices();
        }
        return page.getSubscriptionsData().getListSubsInfoAppData().get(0).getPriceAmountMicros() == 35990000;
      }
    });
    return page;
  }

  @Test
  public void theStoreSellsAtItsPricesAndTheOffersPopupShowsEachOffersPricePerIssueAndSaving() {
    ActivityController<ActivityBrandedHome> controller = StandInServerRule.launchHome();
    FragmentBaseStoreIssues page = pricedPage(controller);
    assertEquals("£4.79", page.mButtonPurchaseIssue.getText().toString());
    // £35.99 over 12 issues is £2.999, shown as £3.00, and 1 − 2.999/4.79 ≈ 0.374 gives 37%; \s
    // matches whatever separates the two parts of the text.
    assertTrue(page.mTextViewSubscriptions.getText().toString().matches("Save up to 37% with a subscription\\sissues from £3.00 each"));

    page.mButtonSubscription.performClick();
    PopupSubscriptions popup = Robolectric.buildActivity(PopupSubscriptions.class,
        StandInServerRule.waitForStartedActivity(controller.get())).setup().get();
    LinearLayout offers = (LinearLayout) popup.findViewById(R.id.popup_subscriptions_offers);
    assertEquals("12 months: 12 issues for £35.99\n£3.00 an issue, saving 37% on £4.79",
        ((Button) offers.getChildAt(0)).getText().toString());
  }

  @Test
  public void subscriptionsBarHighlightsASavingAboveFivePercent() {
    FragmentBaseStoreIssues page = pricedPage(StandInServerRule.launchHome());
    // Twelve issues for £35.99 save 5% against £3.157 an issue and 6% against £3.1906.
    String plain = subscriptionsText(page, 3157000);
    // At exactly 5% the bar shows no percentage, so only a saving above five percent is
    // highlighted.
    assertFalse(plain, plain.contains("%"));
    assertTrue(subscriptionsText(page, 3190600).contains("6%"));
  }

  private static void showLongestOfferOnly(FragmentBaseStoreIssues page) {
    // Swaps the presenter's remote config for one whose showLongestSubOnly returns true, with
    // every other setting coming from the app's resources.
    page.mPresenter.mPresenterSubscriptions.mRemoteConfig =
        new RemoteConfigImpl(RuntimeEnvironment.getApplication().getResources()) {
          @Override
          public boolean showLongestSubOnly() {
            return true;
          }
        };
  }

  @Test
  public void longestOfferOnlyShowsItsTotalUnlessItSavesAboveFivePercent() {
    FragmentBaseStoreIssues page = pricedPage(StandInServerRule.launchHome());
    showLongestOfferOnly(page);
    // Trimmed so that whitespace around the text does not matter.
    assertEquals("12-issue subscription for £35.99", subscriptionsText(page, 3157000).trim());
    assertTrue(subscriptionsText(page, 3190600).contains("6%"));
  }

  @Test
  public void longestOfferOnlyLeavesTheBarWhenTheOffersComeBeforeTheIssues() {
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());
    showLongestOfferOnly(page);
    // A load whose offers the service answers before its issues.
    page.mLatestIssue = null;
    page.mTextViewSubscriptions.setText("");
    page.mPresenter.getSubscriptionsData(page.mMagazine, true);
    StandInServerRule.settle();
    assertEquals("", page.mTextViewSubscriptions.getText().toString());

    page.loadLatestIssue();
    page.setupSubscriptionsBar();
    // The offer keeps the service's £39.99 here, and £39.99 over 12 issues is £3.3325, shown as
    // £3.33.
    assertTrue(page.mTextViewSubscriptions.getText().toString().endsWith("12-issue subscription for £39.99"));
    assertEquals("£3.33 an issue", page.mButtonSubscription.getText().toString());
  }

  @Test
  public void subscriptionsBarHidesWhenTheUserAlreadySubscribes() throws Exception {
    // Records an auto-renewing subscription for this user before the launch, so the page hides the
    // subscriptions bar.
    mServer.post("purchase/autosub", "sku=sub_1000_12m&token=t&orderId=o&packageName=p&developerPayload=1&userGuid=user-ben");
    StandInServerRule.signIn("ben@example.com", "chisel456");
    FragmentBaseStoreIssues page = storePage(StandInServerRule.launchHome());

    assertEquals(View.GONE, page.mRelativeLayoutSubscriptions.getVisibility());
  }

  @Test
  public void menuWaitsForTheIssuesThenRefreshesAndShares() {
    ActivityController<ActivityBrandedHome> controller = StandInServerRule.launchHome();
    final FragmentBaseStoreIssues page = storePage(controller);
    assertTrue(shadowOf(controller.get()).getOptionsMenu().findItem(R.id.menu_refresh).isEnabled());

    // Compared by reference: a refresh assigns a new list to mIssues.
    final ArrayList<Issue> before = page.mIssues;
    shadowOf(controller.get()).clickMenuItem(R.id.menu_refresh);
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return page.mIssues != before;
      }
    });
    assertNotSame(before, page.mIssues);

    shadowOf(controller.get()).clickMenuItem(R.id.menu_share_single);
    ShadowActivity shadow = shadowOf(controller.get());
    // Sharing starts a chooser intent.
    assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
  }

  @Test
  public void pageReloadsWhenTheUserSignsOutBetweenResumes() {
    StandInServerRule.signIn("ben@example.com", "chisel456");
    ActivityController<ActivityBrandedHome> controller = StandInServerRule.launchHome();
    final FragmentBaseStoreIssues page = storePage(controller);
    assertEquals("Download", page.mButtonPurchaseIssue.getText().toString());
    StandInServerRule.signOut();

    // Pausing and resuming after the sign-out makes the page reload; the wait ends when the first
    // issue is no longer owned and the button shows the store price.
    controller.pause().resume();
    StandInServerRule.idleUntil(new StandInServerRule.Condition() {
      @Override
      public boolean isMet() {
        return !page.mIssues.get(0).isOwned() && "£4.79".equals(page.mButtonPurchaseIssue.getText().toString());
      }
    });
  }

  @Test
  public void sectionsFollowRunsOfSubcategories() {
    ArrayList<Issue> issues = new ArrayList<>();
    for (String name : new String[] {"A", "A", "B", "A"}) {
      issues.add(issue("{\"ContentSubCategoryName\":\"" + name + "\"}"));
    }
    HomePageIssueAdapter adapter = new HomePageIssueAdapter(RuntimeEnvironment.getApplication(), issues, null);

    // Runs A, A, B, A give one section per run, so there are three sections, A, B, A, and section
    // 1 starts at position 2.
    assertEquals(Arrays.asList("A", "B", "A"), Arrays.asList(adapter.getSections()));
    assertEquals(2, adapter.getPositionForSection(1));
    // The lookups for the second A run give section 0 and position 0, the first A run.
    assertEquals(0, adapter.getPositionForSection(2));
    assertEquals(0, adapter.getSectionForPosition(3));
  }

  @Test
  public void aHomeLayoutThatForcesApiLoginOpensThePrintSubscriptionPageFirst() {
    ActivityController<ActivityBrandedHome> controller = StandInServerRule.launchHome();
    FragmentBaseStoreIssues page = storePage(controller);
    page.mMagazine = new Magazine("5d1f0c2a-7b3e-4c11-9a52-000000003000", "Garden Workshop", "", "", 3000, "", "", "", "", "");
    // Title 3000's home layout forces an API login, so refreshing starts WebViewActivity on the
    // print subscription page for that title, while its 10 issues still load.
    page.refreshIssueData();
    StandInServerRule.settle();

    Intent printPage = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), printPage.getComponent().getClassName());
    assertTrue(printPage.getStringExtra("url").contains("printsubscription?titleGuid=5d1f0c2a-7b3e-4c11-9a52-000000003000"));
    assertEquals(10, page.mIssues.size());
  }
}
