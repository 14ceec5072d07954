/*
 * Builds a Dagger members injector that fills the dependency fields of a PMLibraryIssuesFragment
 * from sixteen providers. create or the constructor stores one provider per dependency, and
 * injectMembers later pulls values from them into the instance. Fields are filled in four groups:
 * first through BaseFragment_MembersInjector, then through
 * FragmentBaseLibraryInject_MembersInjector, then through
 * FragmentBaseLibraryIssues_MembersInjector, and last the fragment's own two fields directly. The
 * injector holds no state besides the providers, so one injector can be reused for many fragments.
 */
package com.dorvavo.magclonerbase.pm.readonly;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryInject_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues_MembersInjector;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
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
 * Because it implements MembersInjector, the DI framework can call injectMembers on a fragment
 * that it did not construct.
 */
public final class PMLibraryIssuesFragment_MembersInjector implements MembersInjector<PMLibraryIssuesFragment> {
  /**
   * Each field holds a provider rather than a value, so a fresh get() happens on every
   * injectMembers call; whether that yields a shared or a new object depends on how the provider
   * is scoped.
   */
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  /**
   * This provider is handed to two different helper injectors in injectMembers, so it is asked for
   * a value twice per injection.
   */
  private final Provider<LibraryUtils> mLibraryUtilsProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  /**
   * Like the LibraryUtils provider, this one is passed to both the FragmentBaseLibraryInject and
   * the FragmentBaseLibraryIssues helpers.
   */
  private final Provider<ArchivedItems> mArchivedItemsProvider;

  private final Provider<FileTools> mFileToolsProvider;

  private final Provider<MCPreferences> mPreferencesProvider;

  private final Provider<ServerAppInfo> mServerAppInfoProvider;

  private final Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider;

  private final Provider<AccountData> mAccountDataProvider;

  /**
   * This provider and mHelpProvider are the only ones whose values go straight into fields of
   * PMLibraryIssuesFragment itself, rather than through another class's injector.
   */
  private final Provider<AnalyticsSuite> mPmFirebaseAnalyticsProvider;

  private final Provider<MCHelp> mHelpProvider;

  /**
   * The parameter order must match create and the calling component, since all sixteen are
   * Provider types and a swap would not be caught by the compiler.
   */
  public PMLibraryIssuesFragment_MembersInjector(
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
      Provider<AccountData> mAccountDataProvider,
      Provider<AnalyticsSuite> mPmFirebaseAnalyticsProvider,
      Provider<MCHelp> mHelpProvider) {  
    // These asserts only run when JVM assertions are enabled; with them off, a null provider is
    // stored silently and the NullPointerException comes later, when injectMembers calls get() on
    // it.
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
    assert mPmFirebaseAnalyticsProvider != null;
    this.mPmFirebaseAnalyticsProvider = mPmFirebaseAnalyticsProvider;
    assert mHelpProvider != null;
    this.mHelpProvider = mHelpProvider;
  }

  /**
   * Static factory that simply forwards all sixteen providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<PMLibraryIssuesFragment> create(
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
      Provider<AccountData> mAccountDataProvider,
      Provider<AnalyticsSuite> mPmFirebaseAnalyticsProvider,
      Provider<MCHelp> mHelpProvider) {
    return new PMLibraryIssuesFragment_MembersInjector(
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
        mAccountDataProvider,
        mPmFirebaseAnalyticsProvider,
        mHelpProvider);
  }

  @Override
  public void injectMembers(PMLibraryIssuesFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider values are
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first group fills the reader, image-loader, storage and magazine-start fields through
    // the helpers owned by BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(
        instance, mStartReadMagazineUtilProvider);
    // The second group goes through FragmentBaseLibraryInject_MembersInjector's per-field helpers
    // for the library, request, device, archive, file and preference dependencies.
    FragmentBaseLibraryInject_MembersInjector.injectMLibraryUtils(instance, mLibraryUtilsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMAppRequests(instance, mAppRequestsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMAppInfo(instance, mAppInfoProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMDeviceInfo(instance, mDeviceInfoProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMArchivedItems(instance, mArchivedItemsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMFileTools(instance, mFileToolsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMPreferences(instance, mPreferencesProvider);
    // The third group goes through FragmentBaseLibraryIssues_MembersInjector; it receives the
    // LibraryUtils and ArchivedItems providers a second time, for the fields that helper sets.
    FragmentBaseLibraryIssues_MembersInjector.injectMServerAppInfo(instance, mServerAppInfoProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMLibraryUtils(instance, mLibraryUtilsProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMServerDataCustomBuild(instance, mServerDataCustomBuildProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMArchivedItems(instance, mArchivedItemsProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMAccountData(instance, mAccountDataProvider);
    // The fragment's own fields are assigned directly here, after all the helper groups, so they
    // are the last values written.
    instance.mPmFirebaseAnalytics = mPmFirebaseAnalyticsProvider.get();
    instance.mHelp = mHelpProvider.get();
  }

  /**
   * Public per-field helper, in the same form as the helpers this class calls on other injectors,
   * so another injector can set only this field on a PMLibraryIssuesFragment.
   */
  public static void injectMPmFirebaseAnalytics(PMLibraryIssuesFragment instance,
      Provider<AnalyticsSuite> mPmFirebaseAnalyticsProvider) {
    instance.mPmFirebaseAnalytics = mPmFirebaseAnalyticsProvider.get();
  }

  /**
   * Same pattern as injectMPmFirebaseAnalytics, for the help field: one get() call, assigned
   * directly.
   */
  public static void injectMHelp(PMLibraryIssuesFragment instance,
      Provider<MCHelp> mHelpProvider) {
    instance.mHelp = mHelpProvider.get();
  }
}
