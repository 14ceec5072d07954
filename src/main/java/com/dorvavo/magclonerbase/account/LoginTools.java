package com.dorvavo.magclonerbase.account;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dorvavo.magclonerreader.datamodel.v5.GetPrintSubs;

import javax.inject.Inject;

/**
 * Opens the sign-in screen.
 */
public class LoginTools {

  @Inject
  public LoginTools() {
  }

  public void showLogin(Fragment fragment, @Nullable GetPrintSubs.PrintSubsData printSubsData) {
  }

  public void showLogin(Activity activity, @Nullable GetPrintSubs.PrintSubsData printSubsData) {
  }
}
