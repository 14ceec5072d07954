/*
 * Fills the injected fields of FragmentPmTitles from the providers it is built with. It first sets
 * the fields declared by the parent fragment classes, through static helpers on their own
 * injectors, then sets mPreferences, which is declared in FragmentPmTitles itself. create and the
 * constructor take the same nine providers in the same order. injectMembers must run before
 * onCreateView, because that method reads mPreferences and the request object from the parent
 * class. Each provider is asked for its value when injection happens, not when the injector is
 * built.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of FragmentPmTitles. Written by hand in the shape Dagger 2.11 generates.
 */
public final class FragmentPmTitles_MembersInjector implements MembersInjector<FragmentPmTitles> {
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<AnalyticsSuite> mAnalyticsSuiteProvider;

  private final Provider<MCPreferences> mPreferencesProvider;

  /**
   * The providers are kept rather than their values, so one injector can serve many fragment
   * instances, each getting whatever its provider yields at injection time.
   */
  public FragmentPmTitles_MembersInjector(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider,
      Provider<MCPreferences> mPreferencesProvider) {
    // These checks run only when the JVM has assertions enabled. Without them a null provider is
    // accepted here and throws later, at injectMembers.
    assert mReaderRequestsProvider != null;
    this.mReaderRequestsProvider = mReaderRequestsProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
    assert mStorageLocationProvider != null;
    this.mStorageLocationProvider = mStorageLocationProvider;
    assert mStartReadMagazineUtilProvider != null;
    this.mStartReadMagazineUtilProvider = mStartReadMagazineUtilProvider;
    assert mAppRequestsProvider != null;
    this.mAppRequestsProvider = mAppRequestsProvider;
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mDeviceInfoProvider != null;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    assert mAnalyticsSuiteProvider != null;
    this.mAnalyticsSuiteProvider = mAnalyticsSuiteProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<FragmentPmTitles> create(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider,
      Provider<MCPreferences> mPreferencesProvider) {
    // Adding an injected field means adding its provider here, to the constructor and to
    // injectMembers, always in the same position.
    return new FragmentPmTitles_MembersInjector(
        mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider, mAppRequestsProvider, mAppInfoProvider, mDeviceInfoProvider, mAnalyticsSuiteProvider, mPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentPmTitles instance) {
    // A null fragment fails at once with a clear message, rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order the class hierarchy declares them: the base fragment's four
    // first, then FragmentPmBase's four.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    FragmentPmBase_MembersInjector.injectMAppRequests(instance, mAppRequestsProvider);
    FragmentPmBase_MembersInjector.injectMAppInfo(instance, mAppInfoProvider);
    FragmentPmBase_MembersInjector.injectMDeviceInfo(instance, mDeviceInfoProvider);
    FragmentPmBase_MembersInjector.injectMAnalyticsSuite(instance, mAnalyticsSuiteProvider);
    // The field is package-visible and this class shares its package, so it is written directly.
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Lets an injector for a subclass of FragmentPmTitles set this field, the same way the parents'
   * fields are set above.
   */
  public static void injectMPreferences(FragmentPmTitles instance, Provider<MCPreferences> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }
}
