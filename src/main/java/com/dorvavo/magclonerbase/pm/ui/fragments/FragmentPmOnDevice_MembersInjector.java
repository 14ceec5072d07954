/*
 * Fills the injectable fields of a FragmentPmOnDevice from sixteen javax.inject providers, as a
 * Dagger MembersInjector. The constructor, or the static create factory, only stores the
 * providers. injectMembers then writes a value from each provider into the fragment: it first
 * hands the inherited fields to the injectors of BaseFragment, FragmentBaseLibraryInject and
 * FragmentBaseLibraryIssues, then sets the three fields of the fragment itself. The injector keeps
 * no fragment state, so one instance can serve any number of fragments, and each call asks the
 * providers anew for the fields it sets directly.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryInject_MembersInjector;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues_MembersInjector;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentPmOnDevice_MembersInjector implements MembersInjector<FragmentPmOnDevice> {
  // Each dependency has one final provider, set once in the constructor; no value is taken from
  // any of them until injectMembers or one of the static inject methods runs.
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

  private final Provider<LocalIssueCache> mLocalIssueCacheProvider;

  private final Provider<AnalyticsSuite> mAnalyticsSuiteProvider;

  // Receives the providers by position, in the same order that create forwards them.
  public FragmentPmOnDevice_MembersInjector(Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<LibraryUtils> mLibraryUtilsProvider, Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ArchivedItems> mArchivedItemsProvider, Provider<FileTools> mFileToolsProvider,
      Provider<MCPreferences> mPreferencesProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<AccountData> mAccountDataProvider, Provider<LocalIssueCache> mLocalIssueCacheProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled
    // (for example with -ea); with assertions off, a null provider is stored and fails later with
    // a NullPointerException once get is called on it.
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
    assert mLocalIssueCacheProvider != null;
    this.mLocalIssueCacheProvider = mLocalIssueCacheProvider;
    assert mAnalyticsSuiteProvider != null;
    this.mAnalyticsSuiteProvider = mAnalyticsSuiteProvider;
  }

  // Static factory that forwards its sixteen arguments to the constructor in the same order and
  // adds no checks of its own.
  public static MembersInjector<FragmentPmOnDevice> create(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<LibraryUtils> mLibraryUtilsProvider, Provider<AppRequests> mAppRequestsProvider,
      Provider<AppInfo> mAppInfoProvider, Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<ArchivedItems> mArchivedItemsProvider, Provider<FileTools> mFileToolsProvider,
      Provider<MCPreferences> mPreferencesProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<AccountData> mAccountDataProvider, Provider<LocalIssueCache> mLocalIssueCacheProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider) {
    return new FragmentPmOnDevice_MembersInjector(mReaderRequestsProvider,
        mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider,
        mLibraryUtilsProvider, mAppRequestsProvider, mAppInfoProvider, mDeviceInfoProvider, mArchivedItemsProvider,
        mFileToolsProvider, mPreferencesProvider, mServerAppInfoProvider,
        mServerDataCustomBuildProvider, mAccountDataProvider, mLocalIssueCacheProvider, mAnalyticsSuiteProvider);
  }

  @Override
  public void injectMembers(FragmentPmOnDevice instance) {
    // A null fragment is rejected with a NullPointerException and a clear message before any
    // provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in fixed groups: first through BaseFragment's injector, then
    // FragmentBaseLibraryInject's, then FragmentBaseLibraryIssues', and last the fields declared
    // on FragmentPmOnDevice.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // mLibraryUtilsProvider and mArchivedItemsProvider are each handed to two injectors, here and
    // again in the FragmentBaseLibraryIssues group, so both like-named fields draw from one
    // provider; whether they end up holding one object depends on that provider's scope.
    FragmentBaseLibraryInject_MembersInjector.injectMLibraryUtils(instance, mLibraryUtilsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMAppRequests(instance, mAppRequestsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMAppInfo(instance, mAppInfoProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMDeviceInfo(instance, mDeviceInfoProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMArchivedItems(instance, mArchivedItemsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMFileTools(instance, mFileToolsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMPreferences(instance, mPreferencesProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMServerAppInfo(instance, mServerAppInfoProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMLibraryUtils(instance, mLibraryUtilsProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMServerDataCustomBuild(instance, mServerDataCustomBuildProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMArchivedItems(instance, mArchivedItemsProvider);
    FragmentBaseLibraryIssues_MembersInjector.injectMAccountData(instance, mAccountDataProvider);
    // The fragment's own three fields are assigned directly rather than through a helper, which
    // works only while those fields stay non-private and FragmentPmOnDevice stays in this package.
    instance.mLocalIssueCache = mLocalIssueCacheProvider.get();
    // mFileToolsProvider is used a second time in the same injection, after the
    // FragmentBaseLibraryInject step; with an unscoped provider, this get can return a different
    // FileTools object from the one given to that step.
    instance.mFileTools = mFileToolsProvider.get();
    instance.mAnalyticsSuite = mAnalyticsSuiteProvider.get();
  }

  // Sets only mLocalIssueCache, with the same assignment that injectMembers uses. There is no null
  // check on instance, so a null fragment fails here with a plain NullPointerException.
  public static void injectMLocalIssueCache(FragmentPmOnDevice instance,
      Provider<LocalIssueCache> mLocalIssueCacheProvider) {
    instance.mLocalIssueCache = mLocalIssueCacheProvider.get();
  }

  // Sets only the fragment's own mFileTools field; the inherited field of the same name is filled
  // separately, through FragmentBaseLibraryInject's injector.
  public static void injectMFileTools(FragmentPmOnDevice instance,
      Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }

  // Sets only mAnalyticsSuite, taking a fresh value from the given provider on every call.
  public static void injectMAnalyticsSuite(FragmentPmOnDevice instance,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider) {
    instance.mAnalyticsSuite = mAnalyticsSuiteProvider.get();
  }
}
