/*
 * Shows a one-screen choice to a new user and reports the choice as a result code before closing.
 * The code is FIRST_RESULT plus the tapped button's index in BUTTONS.
 */
package com.dorvavo.magclonerbase.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;

import java.util.ArrayList;

/**
 * The tour shown once to a new user of the magazine's app. It answers what the user chose: 6002
 * buy the latest issue, 6003 subscribe, 6004 sign in, 6005 see the latest issue, 6006 restore.
 */
public class ActivityWelcomeTourBranded extends BaseActivity implements View.OnClickListener {
  public static final int REQUEST_CODE = 6001;
  /**
   * Order matters: each button's index sets its result, so inserting a button shifts every later
   * code.
   */
  private static final int[] BUTTONS = {R.id.welcome_buy_latest, R.id.welcome_subscribe, R.id.welcome_login,
      R.id.welcome_latest_issue, R.id.welcome_restore};
  private static final int FIRST_RESULT = 6002;

  public static void show(Fragment fragment, ArrayList<Issue> issues, GetSubscriptions.GetSubscriptionsValue subscriptions) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), ActivityWelcomeTourBranded.class)
        .putParcelableArrayListExtra("issues", issues), REQUEST_CODE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome_tour);
    ArrayList<Issue> issues = getIntent().getParcelableArrayListExtra("issues");
    ((TextView) findViewById(R.id.welcome_latest_issue)).setText(issues.get(0).getName());
    for (int id : BUTTONS) {
      findViewById(id).setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    for (int i = 0; i < BUTTONS.length; i++) {
      if (BUTTONS[i] == v.getId()) {
        // E.g. welcome_login sits at index 2, giving 6002 + 2 = 6004.
        setResult(FIRST_RESULT + i);
      }
    }
    // Every tap closes the screen; a view not in BUTTONS leaves the default result,
    // RESULT_CANCELED.
    finish();
  }
}
