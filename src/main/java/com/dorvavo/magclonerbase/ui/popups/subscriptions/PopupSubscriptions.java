package com.dorvavo.magclonerbase.ui.popups.subscriptions;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerreader.datamodel.GetSubscriptions;
import com.dorvavo.magclonerreader.datamodel.Issue;

/**
 * A title's subscription offers, from which one can be bought.
 */
public class PopupSubscriptions extends BaseActivity {
  public static final int REQUEST_CODE = 1001;

  public static void show(Fragment fragment, GetSubscriptions.GetSubscriptionsValue subscriptions,
                          String latestIssueHumanPrice, Issue latestIssue, int toolbarColour, int brandColour) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), PopupSubscriptions.class)
        .putExtra("subscriptions", subscriptions), REQUEST_CODE);
  }
}
