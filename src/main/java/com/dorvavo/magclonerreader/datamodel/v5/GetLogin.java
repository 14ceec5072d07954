/*
 * Answer envelope for a sign-in, carrying the user's details in value.
 */
package com.dorvavo.magclonerreader.datamodel.v5;

import com.dorvavo.magclonerbase.account.UserDetails;

/**
 * The answer to a sign-in: the user's details when it succeeded.
 */
public class GetLogin extends BaseJsonResponse {
  public UserDetails value;
}
