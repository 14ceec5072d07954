/*
 * Fills the fields of FragmentBaseLibraryInject and its superclass BaseFragment from eleven
 * providers. The constructor stores the providers in a fixed order, and create passes its
 * arguments to it unchanged. injectMembers first delegates BaseFragment's four fields to that
 * class's static helpers, then assigns the seven library fields directly. The static helpers at
 * the end let the injector of a subclass set one library field at a time without building this
 * object.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of FragmentBaseLibraryInject. Written by hand in the shape Dagger 2.11 generates.
 */
public final class FragmentBaseLibraryInject_MembersInjector implements MembersInjector<FragmentBaseLibraryInject> {
  /**
   * This provider and the next three feed BaseFragment's fields; the remaining seven feed the
   * fields declared in FragmentBaseLibraryInject, in the order those fields are declared.
   */
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  private final Provider<LibraryUtils> mLibraryUtilsProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<ArchivedItems> mArchivedItemsProvider;

  private final Provider<FileTools> mFileToolsProvider;

  private final Provider<MCPreferences> mPreferencesProvider;

  public FragmentBaseLibraryInject_MembersInjector(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<LibraryUtils> mLibraryUtilsProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ArchivedItems> mArchivedItemsProvider,
      Provider<FileTools> mFileToolsProvider,
      Provider<MCPreferences> mPreferencesProvider) {
    // These checks only take effect with assertions enabled, so a null provider would otherwise
    // show up as a NullPointerException in injectMembers.
    assert mReaderRequestsProvider != null;
    this.mReaderRequestsProvider = mReaderRequestsProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
    assert mStorageLocationProvider != null;
    this.mStorageLocationProvider = mStorageLocationProvider;
    assert mStartReadMagazineUtilProvider != null;
    this.mStartReadMagazineUtilProvider = mStartReadMagazineUtilProvider;
    assert mLibraryUtilsProvider != null;
    this.mLibraryUtilsProvider = mLibraryUtilsProvider;
    assert mAppRequestsProvider != null;
    this.mAppRequestsProvider = mAppRequestsProvider;
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mDeviceInfoProvider != null;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    assert mArchivedItemsProvider != null;
    this.mArchivedItemsProvider = mArchivedItemsProvider;
    assert mFileToolsProvider != null;
    this.mFileToolsProvider = mFileToolsProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  /**
   * This factory adds nothing to the constructor; because every Provider type differs, passing the
   * arguments in the wrong order won't compile.
   */
  public static MembersInjector<FragmentBaseLibraryInject> create(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<LibraryUtils> mLibraryUtilsProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ArchivedItems> mArchivedItemsProvider,
      Provider<FileTools> mFileToolsProvider,
      Provider<MCPreferences> mPreferencesProvider) {
    return new FragmentBaseLibraryInject_MembersInjector(
        mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider, mLibraryUtilsProvider, mAppRequestsProvider, mAppInfoProvider, mDeviceInfoProvider, mArchivedItemsProvider, mFileToolsProvider, mPreferencesProvider);
  }

  /**
   * Each get() runs now, once per field, so a later change in a provider's binding doesn't reach a
   * fragment that is already injected until it is injected again.
   */
  @Override
  public void injectMembers(FragmentBaseLibraryInject instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment's fields go through its injector's helpers, so this class never touches them
    // directly.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // The library fields are protected and in this package, which lets the injector write them
    // without a helper.
    instance.mLibraryUtils = mLibraryUtilsProvider.get();
    instance.mAppRequests = mAppRequestsProvider.get();
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mDeviceInfo = mDeviceInfoProvider.get();
    instance.mArchivedItems = mArchivedItemsProvider.get();
    instance.mFileTools = mFileToolsProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Each helper below duplicates one line of injectMembers, so a subclass's injector can fill the
   * inherited field without a FragmentBaseLibraryInject_MembersInjector instance.
   */
  public static void injectMLibraryUtils(FragmentBaseLibraryInject instance, Provider<LibraryUtils> mLibraryUtilsProvider) {
    instance.mLibraryUtils = mLibraryUtilsProvider.get();
  }

  public static void injectMAppRequests(FragmentBaseLibraryInject instance, Provider<AppRequests> mAppRequestsProvider) {
    instance.mAppRequests = mAppRequestsProvider.get();
  }

  public static void injectMAppInfo(FragmentBaseLibraryInject instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMDeviceInfo(FragmentBaseLibraryInject instance, Provider<DeviceInfo> mDeviceInfoProvider) {
    instance.mDeviceInfo = mDeviceInfoProvider.get();
  }

  public static void injectMArchivedItems(FragmentBaseLibraryInject instance, Provider<ArchivedItems> mArchivedItemsProvider) {
    instance.mArchivedItems = mArchivedItemsProvider.get();
  }

  public static void injectMFileTools(FragmentBaseLibraryInject instance, Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }

  public static void injectMPreferences(FragmentBaseLibraryInject instance, Provider<MCPreferences> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }
}
