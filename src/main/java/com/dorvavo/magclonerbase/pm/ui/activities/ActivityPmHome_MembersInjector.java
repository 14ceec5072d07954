/*
 * Fills the four injected fields of an ActivityPmHome from providers it keeps for its whole life.
 * A caller builds it once, through create or the constructor, with one provider per field, and
 * then calls injectMembers on each activity instance; each call asks every provider again through
 * get. The static inject methods each set a single field without needing an injector instance.
 */
package com.dorvavo.magclonerbase.pm.ui.activities;

import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginController;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.utils.AppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of ActivityPmHome. Written by hand in the shape Dagger 2.11 generates.
 */
public final class ActivityPmHome_MembersInjector implements MembersInjector<ActivityPmHome> {
  /**
   * One provider per injected field of the activity; the constructor stores them and injectMembers
   * reads all four on every call.
   */
  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<LoginController> mLoginControllerProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<AccountData> mAccountDataProvider;

  public ActivityPmHome_MembersInjector(
      Provider<AppInfo> mAppInfoProvider,
      Provider<LoginController> mLoginControllerProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<AccountData> mAccountDataProvider) {
    // These assert lines run only when Java assertions are enabled; otherwise a null provider is
    // stored as given and fails with a NullPointerException at the first injectMembers.
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mLoginControllerProvider != null;
    this.mLoginControllerProvider = mLoginControllerProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
    assert mAccountDataProvider != null;
    this.mAccountDataProvider = mAccountDataProvider;
  }

  public static MembersInjector<ActivityPmHome> create(
      Provider<AppInfo> mAppInfoProvider,
      Provider<LoginController> mLoginControllerProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<AccountData> mAccountDataProvider) {
    return new ActivityPmHome_MembersInjector(
        mAppInfoProvider, mLoginControllerProvider, mImageLoaderStaticProvider, mAccountDataProvider);
  }

  @Override
  public void injectMembers(ActivityPmHome instance) {
    // The null check runs before any provider is asked, so a null instance gets one clear message
    // and causes no get calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mLoginController = mLoginControllerProvider.get();
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
    instance.mAccountData = mAccountDataProvider.get();
  }

  /**
   * Unlike injectMembers this has no null check, so a null instance throws NullPointerException on
   * the field write.
   */
  public static void injectMAppInfo(ActivityPmHome instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMLoginController(ActivityPmHome instance, Provider<LoginController> mLoginControllerProvider) {
    instance.mLoginController = mLoginControllerProvider.get();
  }

  public static void injectMImageLoaderStatic(ActivityPmHome instance, Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }

  public static void injectMAccountData(ActivityPmHome instance, Provider<AccountData> mAccountDataProvider) {
    instance.mAccountData = mAccountDataProvider.get();
  }
}
