/*
 * Dagger MembersInjector for FragmentReadOnlyLogin. The constructor stores one Provider per
 * injected field. injectMembers first fills the fields declared by BaseFragment and FragmentPmBase
 * through those classes' own injector helpers, then sets mAccountData on the fragment directly.
 * The eight inherited Providers are passed on as they are, while mAccountData is taken from its
 * Provider with get on each injection. This is the path by which mAppInfo, mAppRequests and
 * mAccountData, all used by the login screen, receive values.
 */
package com.dorvavo.magclonerbase.pm.readonly;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmBase_MembersInjector;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentReadOnlyLogin_MembersInjector implements MembersInjector<FragmentReadOnlyLogin> {
  /**
   * Four Providers feed BaseFragment fields, four feed FragmentPmBase fields and one feeds
   * mAccountData. All are final and assigned only in the constructor.
   */
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<AnalyticsSuite> mAnalyticsSuiteProvider;

  private final Provider<AccountData> mAccountDataProvider;

  /**
   * Each Provider is checked with assert before it is stored. Java runs asserts only when they are
   * enabled, so with assertions off a null Provider is accepted here and fails only once it is
   * used.
   */
  public FragmentReadOnlyLogin_MembersInjector(Provider<ReaderRequests> mReaderRequestsProvider, Provider<ImageLoaderStatic> mImageLoaderStaticProvider, Provider<StorageLocation> mStorageLocationProvider, Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider, Provider<AppRequests> mAppRequestsProvider, Provider<AppInfo> mAppInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<AnalyticsSuite> mAnalyticsSuiteProvider, Provider<AccountData> mAccountDataProvider) {  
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
    assert mAccountDataProvider != null;
    this.mAccountDataProvider = mAccountDataProvider;
  }

  /**
   * The argument order matches the constructor. Every parameter has a distinct Provider type, so
   * swapping two arguments fails to compile.
   */
  public static MembersInjector<FragmentReadOnlyLogin> create(Provider<ReaderRequests> mReaderRequestsProvider, Provider<ImageLoaderStatic> mImageLoaderStaticProvider, Provider<StorageLocation> mStorageLocationProvider, Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider, Provider<AppRequests> mAppRequestsProvider, Provider<AppInfo> mAppInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider, Provider<AnalyticsSuite> mAnalyticsSuiteProvider, Provider<AccountData> mAccountDataProvider) {  
      return new FragmentReadOnlyLogin_MembersInjector(mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider, mAppRequestsProvider, mAppInfoProvider, mDeviceInfoProvider, mAnalyticsSuiteProvider, mAccountDataProvider);
  }

  @Override
  public void injectMembers(FragmentReadOnlyLogin instance) {
    // A null fragment fails fast with an explicit NullPointerException before any Provider is
    // read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injection order is BaseFragment fields, then FragmentPmBase fields, then the field declared
    // on FragmentReadOnlyLogin itself.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    FragmentPmBase_MembersInjector.injectMAppRequests(instance, mAppRequestsProvider);
    FragmentPmBase_MembersInjector.injectMAppInfo(instance, mAppInfoProvider);
    FragmentPmBase_MembersInjector.injectMDeviceInfo(instance, mDeviceInfoProvider);
    FragmentPmBase_MembersInjector.injectMAnalyticsSuite(instance, mAnalyticsSuiteProvider);
    instance.mAccountData = mAccountDataProvider.get();
  }

  /**
   * Sets only mAccountData and leaves the inherited fields as they are, reading the Provider once
   * per call.
   */
  public static void injectMAccountData(FragmentReadOnlyLogin instance, Provider<AccountData> mAccountDataProvider) {
    instance.mAccountData = mAccountDataProvider.get();
  }
}
