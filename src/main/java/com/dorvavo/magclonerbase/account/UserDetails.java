/*
 * The field names match the JSON keys because Gson maps fields by name, so renaming a field loses
 * users who are already stored.
 */
package com.dorvavo.magclonerbase.account;

import android.support.annotation.Nullable;

/**
 * The signed-in user. An anonymous user has no guid.
 */
public class UserDetails {
  public String UserGuid;
  public String Username;
  public String Email;

  @Nullable
  public String getUserGuid() {
    return UserGuid;
  }

  public String getUsername() {
    return Username;
  }
}
