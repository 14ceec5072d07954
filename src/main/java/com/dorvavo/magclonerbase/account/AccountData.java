/*
 * Keeps the signed-in user as one Gson-serialised JSON string under a single preferences key and
 * rebuilds it on every read. Nothing is cached in memory, so each read sees the latest write.
 * Writing the key signs the user in, and removing it signs the user out.
 */
package com.dorvavo.magclonerbase.account;

import android.content.SharedPreferences;

import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's account: anonymous until a sign-in is stored.
 */
@Singleton
public class AccountData {
  /**
   * Package-visible so that ActivityLogin can recognise changes to this key.
   */
  static final String KEY_USER = "account_user";

  private final SharedPreferences mPreferences;
  private final ServerAppInfo mServerAppInfo;

  @Inject
  public AccountData(SharedPreferences preferences, ServerAppInfo serverAppInfo) {
    mPreferences = preferences;
    mServerAppInfo = serverAppInfo;
  }

  /**
   * @return the stored user, or an anonymous one; never null
   */
  public UserDetails getUserDetails() {
    // When the key is absent, getString returns null, and Gson turns null JSON into a null object.
    // The next line then answers with an empty, anonymous user.
    UserDetails details = new Gson().fromJson(mPreferences.getString(KEY_USER, null), UserDetails.class);
    return details == null ? new UserDetails() : details;
  }

  /**
   * Stores the user of a sign-in; a null login signs the user out.
   */
  public void setUserDetails(GetLogin login) {
    // A login with no value is treated like a null login, so the stored user is removed instead of
    // a null being written.
    if (login == null || login.value == null) {
      mPreferences.edit().remove(KEY_USER).apply();
    } else {
      mPreferences.edit().putString(KEY_USER, new Gson().toJson(login.value)).apply();
    }
  }

  public boolean isUserAnon() {
    // Anonymity depends only on whether a guid is present; a stored user with a null guid also
    // counts as anonymous.
    return getUserDetails().getUserGuid() == null;
  }

  /**
   * Sign-in is offered to an anonymous user when the service allows it.
   */
  public boolean shouldShowLoginOption() {
    // The preference is read first, so the server setting is consulted only for anonymous users.
    return isUserAnon() && mServerAppInfo.showLogin();
  }
}
