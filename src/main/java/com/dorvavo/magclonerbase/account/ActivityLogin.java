/*
 * Shows the sign-in fragment and watches the default shared preferences until the key AccountData
 * uses for the user is written. Whoever performs the sign-in, the activity then finishes with code
 * 3008. It registers in onCreate and unregisters in onDestroy, so it reacts only while it exists.
 */
package com.dorvavo.magclonerbase.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.pm.readonly.FragmentReadOnlyLogin;

/**
 * Hosts the sign-in form. Once a user is stored it answers 3008, so that its caller reloads.
 */
public class ActivityLogin extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
  /**
   * The result that LoginTools' callers test for, together with their request code.
   */
  public static final int RESULT_SIGNED_IN = 3008;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    initUi();
    // After a re-creation the fragment manager restores the form itself, so it is added only on a
    // fresh start and never twice.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.content_frame, FragmentReadOnlyLogin.newInstance()).commit();
    }
    // Registered after the form is added, so only changes made from now on finish the activity.
    PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  protected void onDestroy() {
    // Unregistered before the superclass's teardown, so a write during destruction cannot call
    // finish again.
    PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    super.onDestroy();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    // Removing the user also fires this listener with the same key. Checking contains lets only a
    // stored user, not a sign-out, end the screen.
    if (AccountData.KEY_USER.equals(key) && preferences.contains(key)) {
      setResult(RESULT_SIGNED_IN);
      finish();
    }
  }
}
