/*
 * Fills the injected fields of a FragmentPmBase, and those it inherits from BaseFragment, from
 * eight providers. injectMembers first hands the four BaseFragment providers to the static methods
 * of BaseFragment_MembersInjector, then assigns the four fields FragmentPmBase declares itself, so
 * ancestor fields are always set before the class's own. The static inject methods each set one
 * FragmentPmBase field, so an injector for a subclass can fill these inherited fields one at a
 * time.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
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

/**
 * Injects the fields of FragmentPmBase. Written by hand in the shape Dagger 2.11 generates.
 */
public final class FragmentPmBase_MembersInjector implements MembersInjector<FragmentPmBase> {
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<AnalyticsSuite> mAnalyticsSuiteProvider;

  public FragmentPmBase_MembersInjector(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider) {
    // Assertions are checked only when enabled at runtime; without them a null provider is kept
    // and fails later, when injectMembers calls get on it.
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
  }

  /**
   * Passes the eight providers straight to the constructor in the same order and returns the
   * injector typed as MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<FragmentPmBase> create(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider) {
    return new FragmentPmBase_MembersInjector(
        mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider, mAppRequestsProvider, mAppInfoProvider, mDeviceInfoProvider, mAnalyticsSuiteProvider);
  }

  @Override
  public void injectMembers(FragmentPmBase instance) {
    // Checked before any provider is touched, so a null instance costs no get calls and sets no
    // field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are written by BaseFragment_MembersInjector's static methods, which keep
    // those assignments in one place for every subclass injector.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // Each field takes the value get returns at this moment; the fragment holds that object, not
    // the provider, so later bindings do not reach it.
    instance.mAppRequests = mAppRequestsProvider.get();
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mDeviceInfo = mDeviceInfoProvider.get();
    instance.mAnalyticsSuite = mAnalyticsSuiteProvider.get();
  }

  /**
   * Sets only mAppRequests and skips the null check that injectMembers makes, so a null instance
   * throws NullPointerException on the write.
   */
  public static void injectMAppRequests(FragmentPmBase instance, Provider<AppRequests> mAppRequestsProvider) {
    instance.mAppRequests = mAppRequestsProvider.get();
  }

  public static void injectMAppInfo(FragmentPmBase instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMDeviceInfo(FragmentPmBase instance, Provider<DeviceInfo> mDeviceInfoProvider) {
    instance.mDeviceInfo = mDeviceInfoProvider.get();
  }

  public static void injectMAnalyticsSuite(FragmentPmBase instance, Provider<AnalyticsSuite> mAnalyticsSuiteProvider) {
    instance.mAnalyticsSuite = mAnalyticsSuiteProvider.get();
  }
}
