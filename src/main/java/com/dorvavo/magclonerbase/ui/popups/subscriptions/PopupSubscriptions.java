/*
 * Builds one button per offer in the parceled GetSubscriptionsValue at run time and returns the
 * tapped offer to the opening fragment. Each label is worked out by SubscriptionPricing from the
 * offer, the latest issue and the subscriptions' frequency; a saving line is added only when
 * getSavingPercent is positive. The colour extras are public so PopupIssue can send them under the
 * same keys.
 */
package com.dorvavo.magclonerbase.ui.popups.subscriptions;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.purchasing.SubscriptionPricing;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;

/**
 * A title's subscription offers, a button each, with the price per issue and the saving against
 * the latest issue. It answers 3002 with the chosen offer.
 */
public class PopupSubscriptions extends BaseActivity {
  public static final int REQUEST_CODE = 1001;
  public static final int RESULT_SELECTED = 3002;
  private static final String EXTRA_SUBSCRIPTIONS = "subscriptions";
  private static final String EXTRA_LATEST_ISSUE = "latestissue";
  private static final String EXTRA_LATEST_ISSUE_PRICE = "latestissueprice";
  public static final String EXTRA_TOOLBAR_COLOUR = "toolbarcolour";
  public static final String EXTRA_BRAND_COLOUR = "brandcolour";

  /**
   * latestIssueHumanPrice only appears inside the saving text. The saving itself is computed from
   * latestIssue.
   */
  public static void show(Fragment fragment, GetSubscriptions.GetSubscriptionsValue subscriptions,
                          String latestIssueHumanPrice, Issue latestIssue, int toolbarColour, int brandColour) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), PopupSubscriptions.class)
        .putExtra(EXTRA_SUBSCRIPTIONS, subscriptions).putExtra(EXTRA_LATEST_ISSUE_PRICE, latestIssueHumanPrice)
        .putExtra(EXTRA_LATEST_ISSUE, latestIssue).putExtra(EXTRA_TOOLBAR_COLOUR, toolbarColour)
        .putExtra(EXTRA_BRAND_COLOUR, brandColour), REQUEST_CODE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.popup_subscriptions);
    initUi();
    setToolbar(getIntent().getIntExtra(EXTRA_TOOLBAR_COLOUR, 0), true);
    int brandColour = getIntent().getIntExtra(EXTRA_BRAND_COLOUR, 0);
    GetSubscriptions.GetSubscriptionsValue subscriptions = getIntent().getParcelableExtra(EXTRA_SUBSCRIPTIONS);
    Issue latestIssue = getIntent().getParcelableExtra(EXTRA_LATEST_ISSUE);
    // The same frequency is passed to getNumberOfIssues and to both pricing calls for every offer.
    int frequency = subscriptions.getFrequency();
    SubscriptionPricing pricing = new SubscriptionPricing();
    LinearLayout offers = (LinearLayout) findViewById(R.id.popup_subscriptions_offers);
    // An empty offer list adds no buttons.
    for (final SubsInfoAppData sub : subscriptions.getListSubsInfoAppData()) {
      // The fourth argument applies the coloured AppCompat button style as the default style
      // resource.
      Button offer = new Button(this, null, 0, R.style.Widget_AppCompat_Button_Colored);
      String text = getString(R.string.popup_subscriptions_offer, sub.getName(), sub.getNumberOfIssues(frequency),
          sub.getHumanPrice(), pricing.getPricePerIssueHuman(sub, latestIssue, frequency));
      int saving = pricing.getSavingPercent(sub, latestIssue, frequency);
      // For example, a saving of 20 appends the saving text with 20 and the latest issue's price
      // string, while 0 or a negative value appends nothing.
      if (saving > 0) {
        text += getString(R.string.popup_subscriptions_saving, saving,
            getIntent().getStringExtra(EXTRA_LATEST_ISSUE_PRICE));
      }
      offer.setText(text);
      if (brandColour != 0) {
        ViewCompat.setBackgroundTintList(offer, ColorStateList.valueOf(brandColour));
      }
      offer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // sub is final so the listener can capture it. The caller must read the offer back with
          // the literal key selectedsub, which has no constant.
          setResult(RESULT_SELECTED, new Intent().putExtra("selectedsub", sub));
          finish();
        }
      });
      offers.addView(offer);
    }
  }
}
