/*
 * Fills the six dependency fields of a NavigationDrawerBase from Dagger Provider objects. The
 * constructor, or the create factory, keeps one provider per field. injectMembers then calls get
 * on each provider in constructor order and writes each result straight into the target's
 * package-visible fields. The static injectM... helpers each set a single field from a provider
 * passed in, so other injectors can reuse them one field at a time. Only the providers are held
 * between calls, so whether repeated injections share an object depends on how each provider is
 * scoped.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerBase_MembersInjector implements MembersInjector<NavigationDrawerBase> {
  /**
   * Providers are held instead of values, so each injectMembers call asks them again rather than
   * reusing objects from an earlier injection.
   */
  private final Provider<ServerAppInfo> mServerAppInfoProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<AccountData> mAccountDataProvider;

  private final Provider<LoginTools> mLoginToolsProvider;

  public NavigationDrawerBase_MembersInjector(
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AccountData> mAccountDataProvider,
      Provider<LoginTools> mLoginToolsProvider) {
    // These asserts run only when assertions are enabled with -ea. Without that, a null provider
    // is stored and fails later with a NullPointerException inside injectMembers.
    assert mServerAppInfoProvider != null;
    this.mServerAppInfoProvider = mServerAppInfoProvider;
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mUserPreferencesProvider != null;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    assert mAppRequestsProvider != null;
    this.mAppRequestsProvider = mAppRequestsProvider;
    assert mAccountDataProvider != null;
    this.mAccountDataProvider = mAccountDataProvider;
    assert mLoginToolsProvider != null;
    this.mLoginToolsProvider = mLoginToolsProvider;
  }

  /**
   * Static equivalent of the constructor, returned as the MembersInjector interface so callers
   * need not know the concrete class.
   */
  public static MembersInjector<NavigationDrawerBase> create(
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AccountData> mAccountDataProvider,
      Provider<LoginTools> mLoginToolsProvider) {
    return new NavigationDrawerBase_MembersInjector(
        mServerAppInfoProvider,
        mAppInfoProvider,
        mUserPreferencesProvider,
        mAppRequestsProvider,
        mAccountDataProvider,
        mLoginToolsProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerBase instance) {
    // A null target is rejected before any provider is asked for a value, so a bad call triggers
    // no get side effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get throws, the fields assigned before it keep their new values and the later ones
    // stay unchanged.
    instance.mServerAppInfo = mServerAppInfoProvider.get();
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mUserPreferences = mUserPreferencesProvider.get();
    instance.mAppRequests = mAppRequestsProvider.get();
    instance.mAccountData = mAccountDataProvider.get();
    instance.mLoginTools = mLoginToolsProvider.get();
  }

  /**
   * Single-field variant of injectMembers. Unlike injectMembers it has no null check, so a null
   * instance fails with a NullPointerException on the assignment.
   */
  public static void injectMServerAppInfo(
      NavigationDrawerBase instance, Provider<ServerAppInfo> mServerAppInfoProvider) {
    instance.mServerAppInfo = mServerAppInfoProvider.get();
  }

  public static void injectMAppInfo(
      NavigationDrawerBase instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMUserPreferences(
      NavigationDrawerBase instance, Provider<UserPreferences> mUserPreferencesProvider) {
    instance.mUserPreferences = mUserPreferencesProvider.get();
  }

  public static void injectMAppRequests(
      NavigationDrawerBase instance, Provider<AppRequests> mAppRequestsProvider) {
    instance.mAppRequests = mAppRequestsProvider.get();
  }

  public static void injectMAccountData(
      NavigationDrawerBase instance, Provider<AccountData> mAccountDataProvider) {
    instance.mAccountData = mAccountDataProvider.get();
  }

  public static void injectMLoginTools(
      NavigationDrawerBase instance, Provider<LoginTools> mLoginToolsProvider) {
    instance.mLoginTools = mLoginToolsProvider.get();
  }
}
