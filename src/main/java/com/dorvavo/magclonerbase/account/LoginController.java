/*
 * Asks the server to register a store user id and, when the answer reports success, hands it to
 * AccountData. Storing the answer is what signs the user in elsewhere, for example finishing an
 * open ActivityLogin.
 */
package com.dorvavo.magclonerbase.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.utils.MCLog;

import javax.inject.Inject;

/**
 * Signs the user in with a store account.
 */
public class LoginController {
  private static final String TAG = "LoginController";

  private final AppRequests mAppRequests;
  private final AccountData mAccountData;

  @Inject
  public LoginController(AppRequests appRequests, AccountData accountData) {
    mAppRequests = appRequests;
    mAccountData = accountData;
  }

  /**
   * Registers the device's Amazon store user with the service, and stores the user it answers.
   */
  public void registerAmazon(String amazonUserId) {
    // The answer arrives later on a callback. Nothing is returned, so callers learn of the sign-in
    // only by watching the stored user.
    mAppRequests.registerAmazon(amazonUserId, new Response.Listener<GetLogin>() {
      @Override
      public void onResponse(GetLogin response) {
        // An answer without success is dropped silently: the user stays as before and nothing is
        // logged.
        if (response.success) {
          mAccountData.setUserDetails(response);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // A network or server error is only logged, and the stored user is left unchanged.
        MCLog.e(TAG, "Amazon user not registered: " + error);
      }
    });
  }
}
