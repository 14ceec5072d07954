package com.dorvavo.magclonerbase.ui.popups.subscriptions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.v5.SubsInfoAppData;

/**
 * A title's subscription offers, a button each. It answers 3002 with the chosen offer.
 */
public class PopupSubscriptions extends BaseActivity {
  public static final int REQUEST_CODE = 1001;
  public static final int RESULT_SELECTED = 3002;
  private static final String EXTRA_SUBSCRIPTIONS = "subscriptions";

  public static void show(Fragment fragment, GetSubscriptions.GetSubscriptionsValue subscriptions,
                          String latestIssueHumanPrice, Issue latestIssue, int toolbarColour, int brandColour) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), PopupSubscriptions.class)
        .putExtra(EXTRA_SUBSCRIPTIONS, subscriptions), REQUEST_CODE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.popup_subscriptions);
    GetSubscriptions.GetSubscriptionsValue subscriptions = getIntent().getParcelableExtra(EXTRA_SUBSCRIPTIONS);
    LinearLayout offers = (LinearLayout) findViewById(R.id.popup_subscriptions_offers);
    for (final SubsInfoAppData sub : subscriptions.getListSubsInfoAppData()) {
      Button offer = new Button(this);
      offer.setText(getString(R.string.popup_subscriptions_offer, sub.getName(),
          sub.getNumberOfIssues(subscriptions.getFrequency()), sub.getHumanPrice()));
      offer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setResult(RESULT_SELECTED, new Intent().putExtra("selectedsub", sub));
          finish();
        }
      });
      offers.addView(offer);
    }
  }
}
