/*
 * Starts ActivityLogin for a result from either a fragment or an activity. The answer comes back
 * to that caller's onActivityResult with this class's request code.
 */
package com.dorvavo.magclonerbase.account;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;

import javax.inject.Inject;

/**
 * Opens the sign-in form. A sign-in answers its caller with 3008 to request 1001.
 */
public class LoginTools {
  /**
   * ActivityPmHome compares against this code before acting on a sign-in.
   */
  public static final int REQUEST_CODE = 1001;

  @Inject
  public LoginTools() {
  }

  public void showLogin(Fragment fragment, @Nullable GetPrintSubs.PrintSubsData printSubsData) {
    // Started from the fragment, so the result goes to the fragment's onActivityResult as well as
    // its activity's.
    fragment.startActivityForResult(new Intent(fragment.getActivity(), ActivityLogin.class), REQUEST_CODE);
  }

  public void showLogin(Activity activity, @Nullable GetPrintSubs.PrintSubsData printSubsData) {
    // Started from the activity, so only the activity's onActivityResult sees the result.
    activity.startActivityForResult(new Intent(activity, ActivityLogin.class), REQUEST_CODE);
  }
}
