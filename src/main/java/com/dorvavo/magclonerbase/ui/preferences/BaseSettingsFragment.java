/*
 * Shows the preferences from R.xml.preferences, where one account row follows the sign-in state.
 * Fields are injected in onCreate before anything reads them. onResume redraws the account row,
 * and a click on it either opens login or clears the user and redraws.
 */
package com.dorvavo.magclonerbase.ui.preferences;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;

import javax.inject.Inject;

/**
 * The settings the app keeps, and the account: a signed-in user signs out here, another signs
 * in.
 */
public abstract class BaseSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
  /**
   * Must match the key of a preference in R.xml.preferences, or findPreference returns null and
   * onCreate throws.
   */
  static final String KEY_ACCOUNT = "account";

  @Inject AccountData mAccountData;
  @Inject LoginTools mLoginTools;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BaseApplication) getActivity().getApplication()).getAppComponent().inject(this);
    addPreferencesFromResource(R.xml.preferences);
    findPreference(KEY_ACCOUNT).setOnPreferenceClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    Preference account = findPreference(KEY_ACCOUNT);
    if (mAccountData.isUserAnon()) {
      account.setTitle(R.string.drawer_login);
      // The summary is cleared so an earlier username does not stay after sign-out.
      account.setSummary(null);
    } else {
      account.setTitle(R.string.settings_sign_out);
      account.setSummary(mAccountData.getUserDetails().getUsername());
    }
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    if (mAccountData.isUserAnon()) {
      mLoginTools.showLogin(getActivity(), null);
    } else {
      // Clearing the details signs the user out. onResume is then called directly so the row
      // switches to the login title at once, and returning true marks the click as handled.
      mAccountData.setUserDetails(null);
      onResume();
    }
    return true;
  }
}
