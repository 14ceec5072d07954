/*
 * Robolectric UI tests of the publisher section, with data from StandInServerRule. They follow
 * three flows. One goes from the branded home's "more from publisher" item into ActivityPmHome for
 * one title, then to its info page and back out. One covers the drawer's store categories, online
 * and with no network. One covers the rating card on the titles page: how it hides, how it
 * reminds, and where each rating leads. Counts such as three titles or two categories come from
 * the server rule's data.
 */
package com.dorvavo.magclonerbase.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleGoogle;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitleInfo;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitles;
import com.dorvavo.magclonerbase.pm.views.PmRatingCard;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PmHomeTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  /**
   * Runs pending transactions first, so a fragment that was just committed is already in
   * content_frame.
   */
  private static Fragment content(android.support.v4.app.FragmentActivity activity) {
    activity.getSupportFragmentManager().executePendingTransactions();
    return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  @Test
  public void moreFromThePublisherOpensATitlesStorePageInItsColours() {
    ActivityBrandedHome home = StandInServerRule.launchHome().get();
    home.onNavigation(NavigationDrawerBase.NAVIGATION.MORE_FROM_PUB);
    StandInServerRule.settle();
    GridView titles = (GridView) home.findViewById(R.id.pm_titles_grid);
    assertEquals(3, titles.getAdapter().getCount());
    // Searches the adapter by name because the test does not fix the order. There is no bound
    // check, so the title must be present.
    int timber = 0;
    while (!"Timber Projects".equals(((Magazine) titles.getAdapter().getItem(timber)).getName())) {
      timber++;
    }
    // Under Robolectric the click only records the started intent, so the test reads it back and
    // launches the activity itself.
    titles.performItemClick(titles.getChildAt(timber), timber, 0);
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertEquals(ActivityPmHome.class.getName(), opened.getComponent().getClassName());

    ActivityPmHome pm = StandInServerRule.launchVisible(ActivityPmHome.class, opened).get();
    StandInServerRule.waitForStorePage(pm.getWindow().getDecorView(), false);
    assertTrue(content(pm) instanceof FragmentPmStoreTitleGoogle);
    assertEquals("Issue 4 - Winter 2026", ((TextView) pm.findViewById(R.id.home_latest_issue_textview_title)).getText().toString());
    assertEquals(3, ((GridView) pm.findViewById(R.id.homepage_gridView)).getAdapter().getCount());
    ColorDrawable toolbar = (ColorDrawable) pm.findViewById(R.id.toolbar).getBackground();
    // A toolbar colour different from the app's brand colour shows that the title's own colours
    // were applied.
    assertTrue(toolbar.getColor() != RuntimeEnvironment.getApplication().getResources().getColor(R.color.app_brand_colour));

    // The title info menu item swaps the content for the info fragment.
    shadowOf(pm).clickMenuItem(R.id.menu_title_info);
    assertTrue(content(pm) instanceof FragmentPmTitleInfo);
    assertEquals("Timber Projects", ((TextView) pm.findViewById(R.id.pm_title_info_name)).getText().toString());
    // Back returns from the info page to the store page. Up on that page then finishes the
    // activity.
    pm.onBackPressed();
    content(pm).onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertTrue(pm.isFinishing());
  }

  @Test
  public void theDrawerListsTheStoreCategoriesWhichOpenTheirTitlesOrADialogOffline() {
    ActivityPmHome pm = StandInServerRule.launchVisible(ActivityPmHome.class,
        new Intent(RuntimeEnvironment.getApplication(), ActivityPmHome.class)).get();
    assertTrue(content(pm) instanceof FragmentPmTitles);
    // The home button is disabled while already at home, and becomes enabled once a category is
    // open.
    assertFalse(pm.findViewById(R.id.drawer_button_home).isEnabled());
    LinearLayout categories = (LinearLayout) pm.findViewById(R.id.navigation_drawer_pm_categories_root);
    assertEquals(2, categories.getChildCount());
    assertEquals("Crafts", ((Button) categories.getChildAt(0)).getText().toString());

    categories.getChildAt(0).performClick();
    StandInServerRule.settle();
    assertEquals(2, ((GridView) pm.findViewById(R.id.pm_titles_grid)).getAdapter().getCount());
    assertTrue(pm.findViewById(R.id.drawer_button_home).isEnabled());

    ConnectivityManager connectivity = (ConnectivityManager) pm.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network the app sees no connection, so the second category shows a dialog
    // instead of loading titles.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    categories.getChildAt(1).performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  private PmRatingCard ratingCard(ActivityPmHome pm) {
    ViewGroup frame = (ViewGroup) pm.findViewById(R.id.pm_titles_card);
    // An empty frame means no card is shown, and the helper returns null.
    return frame.getChildCount() == 0 ? null : (PmRatingCard) frame.getChildAt(0);
  }

  /**
   * Sets a rating on a fresh home's card and reads the title the card shows for that rating, then
   * presses positive. It follows the started intent, unwrapping a chooser to its inner intent. It
   * also checks a new home shows no card, and returns "title / data URI".
   */
  private String rate(float stars) {
    ActivityPmHome pm = StandInServerRule.launchVisible(ActivityPmHome.class,
        new Intent(RuntimeEnvironment.getApplication(), ActivityPmHome.class)).get();
    PmRatingCard card = ratingCard(pm);
    ((RatingBar) card.findViewById(R.id.pm_card_rating_rating_bar)).setRating(stars);
    String title = ((TextView) card.findViewById(R.id.pm_card_rating_title)).getText().toString();
    card.findViewById(R.id.pm_card_rating_btn_positive).performClick();
    Intent next = shadowOf(pm).getNextStartedActivity();
    if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
      next = next.getParcelableExtra(Intent.EXTRA_INTENT);
    }
    // After one rating, the card does not come back on a new home.
    assertNull(ratingCardOfANewHome());
    return title + " / " + next.getData();
  }

  /**
   * Each call launches a new activity, so the card's visibility is worked out again from stored
   * preferences.
   */
  private PmRatingCard ratingCardOfANewHome() {
    return ratingCard(StandInServerRule.launchVisible(ActivityPmHome.class,
        new Intent(RuntimeEnvironment.getApplication(), ActivityPmHome.class)).get());
  }

  @Test
  public void remindMeLaterHidesTheRatingCardUntilALaterDayAndNoThanksForGood() {
    PmRatingCard card = ratingCardOfANewHome();
    // On a card with no rating, positive hides the card at once, and a new home the same day shows
    // none.
    card.findViewById(R.id.pm_card_rating_btn_positive).performClick();
    assertEquals(View.GONE, card.getVisibility());
    assertNull(ratingCardOfANewHome());

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    long remindedOn = preferences.getLong("rating_remind_me_day", 0);
    // Moving the stored day back by one makes the card return. If it did not, the next line would
    // fail with a NullPointerException.
    preferences.edit().putLong("rating_remind_me_day", remindedOn - 1).commit();
    ratingCardOfANewHome().findViewById(R.id.pm_card_rating_btn_negative).performClick();
    // Even two days back there is no card, so the negative button hides it for good.
    preferences.edit().putLong("rating_remind_me_day", remindedOn - 2).commit();
    assertNull(ratingCardOfANewHome());
  }

  @Test
  public void theRatingCardLeadsHighRatingsToTheStoreAndOthersToFeedbackOnce() {
    // Four stars lead to the market details page with a thank-you title.
    assertEquals("Thank you! / market://details?id=com.mytimemedia.goodwoodworking", rate(4));
  }

  @Test
  public void threeStarsAskWhatCouldBeBetter() {
    // Three stars give the "do better" title and open a mailto feedback link.
    assertEquals("What could we do better? / mailto:support@example.com", rate(3));
  }

  @Test
  public void fewerStarsSayTheyAreSorry() {
    // Two stars give the apology title and the same mailto link.
    assertEquals("Sorry to hear that / mailto:support@example.com", rate(2));
  }
}
