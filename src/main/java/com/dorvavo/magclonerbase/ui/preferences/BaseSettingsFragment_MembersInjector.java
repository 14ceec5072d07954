/*
 * Fills BaseSettingsFragment's package-visible mAccountData and mLoginTools from two providers
 * kept since construction. injectMembers rejects a null fragment, then asks each provider once.
 * The static methods each set one field from a provider passed in, with no null check.
 */
package com.dorvavo.magclonerbase.ui.preferences;

import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of BaseSettingsFragment. Written by hand in the shape Dagger 2.11 generates.
 */
public final class BaseSettingsFragment_MembersInjector implements MembersInjector<BaseSettingsFragment> {
  private final Provider<AccountData> mAccountDataProvider;

  private final Provider<LoginTools> mLoginToolsProvider;

  public BaseSettingsFragment_MembersInjector(
      Provider<AccountData> mAccountDataProvider,
      Provider<LoginTools> mLoginToolsProvider) {
    // The asserts run only when Java assertions are enabled; with them off, a null provider is
    // kept and fails at its first get().
    assert mAccountDataProvider != null;
    this.mAccountDataProvider = mAccountDataProvider;
    assert mLoginToolsProvider != null;
    this.mLoginToolsProvider = mLoginToolsProvider;
  }

  public static MembersInjector<BaseSettingsFragment> create(
      Provider<AccountData> mAccountDataProvider,
      Provider<LoginTools> mLoginToolsProvider) {
    return new BaseSettingsFragment_MembersInjector(
        mAccountDataProvider, mLoginToolsProvider);
  }

  @Override
  public void injectMembers(BaseSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are overwritten on every call, so injecting one fragment twice replaces both
    // values with fresh get() results.
    instance.mAccountData = mAccountDataProvider.get();
    instance.mLoginTools = mLoginToolsProvider.get();
  }

  /**
   * With a null instance, get() still runs before the field write throws NullPointerException.
   */
  public static void injectMAccountData(BaseSettingsFragment instance, Provider<AccountData> mAccountDataProvider) {
    instance.mAccountData = mAccountDataProvider.get();
  }

  public static void injectMLoginTools(BaseSettingsFragment instance, Provider<LoginTools> mLoginToolsProvider) {
    instance.mLoginTools = mLoginToolsProvider.get();
  }
}
