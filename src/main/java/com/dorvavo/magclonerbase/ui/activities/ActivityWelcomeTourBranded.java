package com.dorvavo.magclonerbase.ui.activities;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;

import java.util.ArrayList;

/**
 * The tour shown to a new user of the magazine's app.
 */
public class ActivityWelcomeTourBranded extends BaseActivity {
  public static final int REQUEST_CODE = 6001;

  public static void show(Fragment fragment, ArrayList<Issue> issues, GetSubscriptions.GetSubscriptionsValue subscriptions) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), ActivityWelcomeTourBranded.class)
        .putParcelableArrayListExtra("issues", issues).putExtra("subscriptions", subscriptions), REQUEST_CODE);
  }
}
