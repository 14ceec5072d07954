/*
 * Fills the three injected fields of ActivityBrandedHome from providers held since construction.
 * injectMembers sets all three in one call, and each static helper sets a single field from a
 * provider passed in.
 */
package com.dorvavo.magclonerbase.ui.activities;

import com.dorvavo.magclonerbase.account.LoginController;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerreader.utils.AppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of ActivityBrandedHome. Written by hand in the shape Dagger 2.11 generates.
 */
public final class ActivityBrandedHome_MembersInjector implements MembersInjector<ActivityBrandedHome> {
  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<LoginController> mLoginControllerProvider;

  public ActivityBrandedHome_MembersInjector(
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<LoginController> mLoginControllerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get.
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mUserPreferencesProvider != null;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    assert mLoginControllerProvider != null;
    this.mLoginControllerProvider = mLoginControllerProvider;
  }

  /**
   * A factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ActivityBrandedHome> create(
      Provider<AppInfo> mAppInfoProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<LoginController> mLoginControllerProvider) {
    return new ActivityBrandedHome_MembersInjector(
        mAppInfoProvider, mUserPreferencesProvider, mLoginControllerProvider);
  }

  @Override
  public void injectMembers(ActivityBrandedHome instance) {
    // A null activity fails here with a message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs on every injection; whether it yields a new or a shared object is
    // up to the provider.
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mUserPreferences = mUserPreferencesProvider.get();
    instance.mLoginController = mLoginControllerProvider.get();
  }

  /**
   * The same field writes as injectMembers, one at a time, with no null check on the instance.
   */
  public static void injectMAppInfo(ActivityBrandedHome instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMUserPreferences(ActivityBrandedHome instance, Provider<UserPreferences> mUserPreferencesProvider) {
    instance.mUserPreferences = mUserPreferencesProvider.get();
  }

  public static void injectMLoginController(ActivityBrandedHome instance, Provider<LoginController> mLoginControllerProvider) {
    instance.mLoginController = mLoginControllerProvider.get();
  }
}
