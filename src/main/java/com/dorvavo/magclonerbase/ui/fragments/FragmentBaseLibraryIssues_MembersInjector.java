/*
 * Fills the dependency fields of a FragmentBaseLibraryIssues from fourteen javax.inject providers
 * that are stored at construction. The constructor and create only store providers, and no get()
 * runs until injectMembers. That method first hands four base-fragment fields to
 * BaseFragment_MembersInjector, then assigns the other inherited fields directly, two of them
 * through a cast to FragmentBaseLibraryInject. Last, it sets the remaining fields through this
 * class's static inject helpers. Because mLibraryUtils and mArchivedItems are each written both
 * through the cast and through a helper, those two providers are asked twice per injection.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.server.ServerDataCustomBuild;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One injector can fill any number of fragments, because it keeps no per-fragment state; each
 * injectMembers call asks every provider again.
 */
public final class FragmentBaseLibraryIssues_MembersInjector implements MembersInjector<FragmentBaseLibraryIssues> {
  /**
   * Fields hold providers rather than values, so nothing is built until injectMembers or a static
   * helper calls get().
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

  private final Provider<ServerAppInfo> mServerAppInfoProvider;

  private final Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider;

  private final Provider<AccountData> mAccountDataProvider;

  /**
   * Argument order must match create, but every parameter has a distinct type, so swapping two of
   * them fails to compile rather than silently crossing dependencies.
   */
  public FragmentBaseLibraryIssues_MembersInjector(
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
      Provider<MCPreferences> mPreferencesProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<AccountData> mAccountDataProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // stored here and fails later with a NullPointerException when get() is called on it.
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
    assert mServerAppInfoProvider != null;
    this.mServerAppInfoProvider = mServerAppInfoProvider;
    assert mServerDataCustomBuildProvider != null;
    this.mServerDataCustomBuildProvider = mServerDataCustomBuildProvider;
    assert mAccountDataProvider != null;
    this.mAccountDataProvider = mAccountDataProvider;
  }

  /**
   * Static factory that returns the interface type and passes all fourteen providers to the
   * constructor unchanged and in the same order.
   */
  public static MembersInjector<FragmentBaseLibraryIssues> create(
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
      Provider<MCPreferences> mPreferencesProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<AccountData> mAccountDataProvider) {
    return new FragmentBaseLibraryIssues_MembersInjector(
        mReaderRequestsProvider,
        mImageLoaderStaticProvider,
        mStorageLocationProvider,
        mStartReadMagazineUtilProvider,
        mLibraryUtilsProvider,
        mAppRequestsProvider,
        mAppInfoProvider,
        mDeviceInfoProvider,
        mArchivedItemsProvider,
        mFileToolsProvider,
        mPreferencesProvider,
        mServerAppInfoProvider,
        mServerDataCustomBuildProvider,
        mAccountDataProvider);
  }

  @Override
  public void injectMembers(FragmentBaseLibraryIssues instance) {
    // A null target is rejected before any provider is touched, so no get() runs for a call that
    // cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These four fields belong to the base fragment, so their writes are delegated to
    // BaseFragment_MembersInjector, which receives each provider rather than a value.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // The superclass fields are hidden by same-named fields in FragmentBaseLibraryIssues
    ((FragmentBaseLibraryInject) instance).mLibraryUtils = mLibraryUtilsProvider.get();
    instance.mAppRequests = mAppRequestsProvider.get();
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mDeviceInfo = mDeviceInfoProvider.get();
    ((FragmentBaseLibraryInject) instance).mArchivedItems = mArchivedItemsProvider.get();
    instance.mFileTools = mFileToolsProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    // The same write is also available as the static injectMServerAppInfo; here it is done inline.
    instance.mServerAppInfo = mServerAppInfoProvider.get();
    // These helper writes target the subclass copies of mLibraryUtils and mArchivedItems. Because
    // they touch different fields from the cast writes above, they do not overwrite them, whatever
    // the order.
    injectMLibraryUtils(instance, mLibraryUtilsProvider);
    injectMServerDataCustomBuild(instance, mServerDataCustomBuildProvider);
    injectMArchivedItems(instance, mArchivedItemsProvider);
    injectMAccountData(instance, mAccountDataProvider);
  }

  /**
   * Each static helper sets exactly one field from a single get() call and does no null check, so
   * a null instance ends in a NullPointerException at the field write.
   */
  public static void injectMServerAppInfo(FragmentBaseLibraryIssues instance,
      Provider<ServerAppInfo> mServerAppInfoProvider) {
    instance.mServerAppInfo = mServerAppInfoProvider.get();
  }

  /**
   * Writes the mLibraryUtils field seen through FragmentBaseLibraryIssues, which is not the
   * FragmentBaseLibraryInject copy set through the cast in injectMembers.
   */
  public static void injectMLibraryUtils(FragmentBaseLibraryIssues instance,
      Provider<LibraryUtils> mLibraryUtilsProvider) {
    instance.mLibraryUtils = mLibraryUtilsProvider.get();
  }

  public static void injectMServerDataCustomBuild(FragmentBaseLibraryIssues instance,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider) {
    // mServerDataCustomBuild has no inline write in injectMembers, so this helper is the only
    // place in this class that sets it.
    instance.mServerDataCustomBuild = mServerDataCustomBuildProvider.get();
  }

  public static void injectMArchivedItems(FragmentBaseLibraryIssues instance,
      Provider<ArchivedItems> mArchivedItemsProvider) {
    // Like injectMLibraryUtils, this writes the field seen through FragmentBaseLibraryIssues,
    // leaving the FragmentBaseLibraryInject copy to the cast assignment.
    instance.mArchivedItems = mArchivedItemsProvider.get();
  }

  public static void injectMAccountData(FragmentBaseLibraryIssues instance,
      Provider<AccountData> mAccountDataProvider) {
    instance.mAccountData = mAccountDataProvider.get();
  }
}
