/*
 * Activity popup that shows one issue, passed in as a Parcelable extra, and returns the user's
 * choice to the fragment that opened it. show() packs the issue and two colours and starts it for
 * a result; onCreate reads them back and fills the title, name, synopsis and buttons; onClick sets
 * the result and closes.
 */
package com.dorvavo.magclonerbase.ui.popups.issue;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.ui.popups.subscriptions.PopupSubscriptions;
import com.dorvavo.magclonerreader.anim.ActivityAnimations;
import com.dorvavo.magclonerreader.datamodel.Issue;

/**
 * An issue's details. It answers 3001 with the issue to buy it, or 3004 to see the subscriptions.
 */
public class PopupIssue extends BaseActivity implements View.OnClickListener {
  /**
   * PopupSubscriptions.REQUEST_CODE is also 1001, so a caller that opens both tells their answers
   * apart by result code: 3001 or 3004 here, 3002 there.
   */
  public static final int REQUEST_CODE = 1001;
  public static final int RESULT_BUY = 3001;
  public static final int RESULT_SUBSCRIPTIONS = 3004;
  private static final String EXTRA_ISSUE = "issue";

  private Issue mIssue;

  public static void show(Fragment fragment, Issue issue, @Nullable View sharedView, int toolbarColour, int brandColour) {
    // Starting from the fragment sends the result to that fragment's onActivityResult. The Bundle
    // built by ActivityAnimations.scaleUp from sharedView, which may be null, serves as the launch
    // options.
    fragment.startActivityForResult(new Intent(fragment.getActivity(), PopupIssue.class).putExtra(EXTRA_ISSUE, issue)
        .putExtra(PopupSubscriptions.EXTRA_TOOLBAR_COLOUR, toolbarColour).putExtra(PopupSubscriptions.EXTRA_BRAND_COLOUR, brandColour),
        REQUEST_CODE, ActivityAnimations.scaleUp(sharedView));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.popup_issue);
    initUi();
    setToolbar(getIntent().getIntExtra(PopupSubscriptions.EXTRA_TOOLBAR_COLOUR, 0), true);
    int brandColour = getIntent().getIntExtra(PopupSubscriptions.EXTRA_BRAND_COLOUR, 0);
    mIssue = getIntent().getParcelableExtra(EXTRA_ISSUE);
    setTitle(mIssue.getName());
    ((TextView) findViewById(R.id.popup_issue_name)).setText(mIssue.getName());
    ((TextView) findViewById(R.id.popup_issue_synopsis)).setText(mIssue.getIssueSynopsis());
    Button buy = (Button) findViewById(R.id.popup_issue_buy);
    // Button label: a free issue reads download, a priced one shows getHumanPrice(), and if
    // neither applies the layout's own text stays.
    if (mIssue.isFree()) {
      buy.setText(R.string.download);
    } else if (mIssue.getHumanPrice() != null) {
      buy.setText(mIssue.getHumanPrice());
    }
    buy.setOnClickListener(this);
    Button subscribe = (Button) findViewById(R.id.popup_issue_subscribe);
    subscribe.setOnClickListener(this);
    // getIntExtra gives 0 when no colour was sent, and 0 means the default button styling is kept.
    if (brandColour != 0) {
      ViewCompat.setBackgroundTintList(buy, ColorStateList.valueOf(brandColour));
      subscribe.setTextColor(brandColour);
    }
  }

  @Override
  public void onClick(View v) {
    // Any click other than buy counts as subscriptions; only the buy and subscribe buttons have
    // this listener. Leaving by back without a click returns RESULT_CANCELED.
    if (v.getId() == R.id.popup_issue_buy) {
      setResult(RESULT_BUY, new Intent().putExtra(EXTRA_ISSUE, mIssue));
    } else {
      setResult(RESULT_SUBSCRIPTIONS);
    }
    finish();
  }
}
