/*
 * Fills the twenty-four injected fields of a FragmentBaseStoreIssues from providers stored at
 * construction. injectMembers rejects a null fragment, passes four providers to
 * BaseFragment_MembersInjector's static methods, and writes the other twenty fields directly,
 * asking each provider once per call. Among them is mPresenter, a BaseStoreIssuesPresenter that
 * has its own AppInfo, AccountData, ReaderRequests and ServerAppInfo fields. Whether those are the
 * same objects as the fragment's depends on how the providers are bound. The static inject methods
 * below each set one of the twenty directly written fields from a provider passed in.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.databases.SpecialIssues;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.pm.utils.Filtering;
import com.dorvavo.magclonerbase.purchasing.Pricing;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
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
import com.dorvavo.magclonerreader.utils.Share;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of FragmentBaseStoreIssues. Written by hand in the shape Dagger 2.11 generates.
 */
public final class FragmentBaseStoreIssues_MembersInjector implements MembersInjector<FragmentBaseStoreIssues> {
  /**
   * The first four providers are handed to BaseFragment_MembersInjector instead of being written
   * here, which is why this class has no static inject methods for those four fields.
   */
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  private final Provider<LocalIssueCache> mLocalIssueCacheProvider;

  /**
   * ServerAppInfo, like AppInfo below, is also injected into BaseStoreIssuesPresenter by that
   * class's own injector from its own provider.
   */
  private final Provider<ServerAppInfo> mServerAppInfoProvider;

  private final Provider<Filtering> mFilteringProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Share> mShareProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<LibraryUtils> mLibraryUtilsProvider;

  private final Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<AnalyticsSuite> mAnalyticsSuiteProvider;

  private final Provider<Pricing> mPricingProvider;

  /**
   * AccountData is another type the presenter is given too. LoginTools below is injected here but
   * not into the presenter.
   */
  private final Provider<AccountData> mAccountDataProvider;

  /**
   * Its field is mSpecialIssuesUtil while the type is SpecialIssues; the static setter follows the
   * field's name.
   */
  private final Provider<SpecialIssues> mSpecialIssuesUtilProvider;

  private final Provider<GetCustomIssues> mGetCustomIssuesProvider;

  private final Provider<FileTools> mFileToolsProvider;

  private final Provider<LoginTools> mLoginToolsProvider;

  /**
   * Feeds mPreferences, typed MCPreferences, which is a separate type from the UserPreferences
   * held in mUserPreferences.
   */
  private final Provider<MCPreferences> mPreferencesProvider;

  /**
   * get() is called once per injectMembers call. If this provider builds a fresh presenter each
   * time, as BaseStoreIssuesPresenter_Factory.get() does, every injection gives the fragment a new
   * presenter.
   */
  private final Provider<BaseStoreIssuesPresenter> mPresenterProvider;

  private final Provider<RemoteConfigImpl> mRemoteConfigProvider;

  /**
   * Takes the providers in the same order as create() and as the fields are declared. Every
   * provider type is distinct, so swapping two arguments fails to compile instead of injecting the
   * wrong object.
   */
  public FragmentBaseStoreIssues_MembersInjector(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<LocalIssueCache> mLocalIssueCacheProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<Filtering> mFilteringProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Share> mShareProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<LibraryUtils> mLibraryUtilsProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider,
      Provider<Pricing> mPricingProvider,
      Provider<AccountData> mAccountDataProvider,
      Provider<SpecialIssues> mSpecialIssuesUtilProvider,
      Provider<GetCustomIssues> mGetCustomIssuesProvider,
      Provider<FileTools> mFileToolsProvider,
      Provider<LoginTools> mLoginToolsProvider,
      Provider<MCPreferences> mPreferencesProvider,
      Provider<BaseStoreIssuesPresenter> mPresenterProvider,
      Provider<RemoteConfigImpl> mRemoteConfigProvider) {
    // Java asserts run only when assertions are enabled; with them off, a null provider is stored
    // and first throws NullPointerException when injectMembers calls get() on it.
    assert mReaderRequestsProvider != null;
    this.mReaderRequestsProvider = mReaderRequestsProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
    assert mStorageLocationProvider != null;
    this.mStorageLocationProvider = mStorageLocationProvider;
    assert mStartReadMagazineUtilProvider != null;
    this.mStartReadMagazineUtilProvider = mStartReadMagazineUtilProvider;
    assert mLocalIssueCacheProvider != null;
    this.mLocalIssueCacheProvider = mLocalIssueCacheProvider;
    assert mServerAppInfoProvider != null;
    this.mServerAppInfoProvider = mServerAppInfoProvider;
    assert mFilteringProvider != null;
    this.mFilteringProvider = mFilteringProvider;
    assert mDeviceInfoProvider != null;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    assert mUserPreferencesProvider != null;
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    assert mShareProvider != null;
    this.mShareProvider = mShareProvider;
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mLibraryUtilsProvider != null;
    this.mLibraryUtilsProvider = mLibraryUtilsProvider;
    assert mServerDataCustomBuildProvider != null;
    this.mServerDataCustomBuildProvider = mServerDataCustomBuildProvider;
    assert mAppRequestsProvider != null;
    this.mAppRequestsProvider = mAppRequestsProvider;
    assert mAnalyticsSuiteProvider != null;
    this.mAnalyticsSuiteProvider = mAnalyticsSuiteProvider;
    assert mPricingProvider != null;
    this.mPricingProvider = mPricingProvider;
    assert mAccountDataProvider != null;
    this.mAccountDataProvider = mAccountDataProvider;
    assert mSpecialIssuesUtilProvider != null;
    this.mSpecialIssuesUtilProvider = mSpecialIssuesUtilProvider;
    assert mGetCustomIssuesProvider != null;
    this.mGetCustomIssuesProvider = mGetCustomIssuesProvider;
    assert mFileToolsProvider != null;
    this.mFileToolsProvider = mFileToolsProvider;
    assert mLoginToolsProvider != null;
    this.mLoginToolsProvider = mLoginToolsProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mRemoteConfigProvider != null;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
  }

  /**
   * Only forwards to the constructor; each call makes a new injector holding the given providers.
   */
  public static MembersInjector<FragmentBaseStoreIssues> create(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider,
      Provider<LocalIssueCache> mLocalIssueCacheProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<Filtering> mFilteringProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<Share> mShareProvider,
      Provider<AppInfo> mAppInfoProvider,
      Provider<LibraryUtils> mLibraryUtilsProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<AnalyticsSuite> mAnalyticsSuiteProvider,
      Provider<Pricing> mPricingProvider,
      Provider<AccountData> mAccountDataProvider,
      Provider<SpecialIssues> mSpecialIssuesUtilProvider,
      Provider<GetCustomIssues> mGetCustomIssuesProvider,
      Provider<FileTools> mFileToolsProvider,
      Provider<LoginTools> mLoginToolsProvider,
      Provider<MCPreferences> mPreferencesProvider,
      Provider<BaseStoreIssuesPresenter> mPresenterProvider,
      Provider<RemoteConfigImpl> mRemoteConfigProvider) {
    return new FragmentBaseStoreIssues_MembersInjector(
        mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider, mLocalIssueCacheProvider, mServerAppInfoProvider, mFilteringProvider, mDeviceInfoProvider, mUserPreferencesProvider, mShareProvider, mAppInfoProvider, mLibraryUtilsProvider, mServerDataCustomBuildProvider, mAppRequestsProvider, mAnalyticsSuiteProvider, mPricingProvider, mAccountDataProvider, mSpecialIssuesUtilProvider, mGetCustomIssuesProvider, mFileToolsProvider, mLoginToolsProvider, mPreferencesProvider, mPresenterProvider, mRemoteConfigProvider);
  }

  /**
   * Every injected field is overwritten on each call, so injecting the same fragment twice
   * replaces all twenty-four values with fresh get() results.
   */
  @Override
  public void injectMembers(FragmentBaseStoreIssues instance) {
    // This check comes first, so no provider is asked for a value when the target is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These four fields are set by passing their providers to BaseFragment_MembersInjector's
    // static methods. They run before the fragment's own fields, so any provider with side effects
    // sees them in this order.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // The remaining fields are written directly, in declaration order, so they must stay
    // non-private and visible from this package.
    instance.mLocalIssueCache = mLocalIssueCacheProvider.get();
    instance.mServerAppInfo = mServerAppInfoProvider.get();
    instance.mFiltering = mFilteringProvider.get();
    instance.mDeviceInfo = mDeviceInfoProvider.get();
    instance.mUserPreferences = mUserPreferencesProvider.get();
    instance.mShare = mShareProvider.get();
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mLibraryUtils = mLibraryUtilsProvider.get();
    instance.mServerDataCustomBuild = mServerDataCustomBuildProvider.get();
    instance.mAppRequests = mAppRequestsProvider.get();
    instance.mAnalyticsSuite = mAnalyticsSuiteProvider.get();
    instance.mPricing = mPricingProvider.get();
    instance.mAccountData = mAccountDataProvider.get();
    instance.mSpecialIssuesUtil = mSpecialIssuesUtilProvider.get();
    instance.mGetCustomIssues = mGetCustomIssuesProvider.get();
    instance.mFileTools = mFileToolsProvider.get();
    instance.mLoginTools = mLoginToolsProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    // The presenter's provider is asked after every other field except mRemoteConfig, so any work
    // it does follows the earlier get() calls.
    instance.mPresenter = mPresenterProvider.get();
    instance.mRemoteConfig = mRemoteConfigProvider.get();
  }

  /**
   * Each static inject method writes one field from the given provider, with no null check. With a
   * null instance, get() still runs, and the write then throws NullPointerException.
   */
  public static void injectMLocalIssueCache(FragmentBaseStoreIssues instance, Provider<LocalIssueCache> mLocalIssueCacheProvider) {
    instance.mLocalIssueCache = mLocalIssueCacheProvider.get();
  }

  public static void injectMServerAppInfo(FragmentBaseStoreIssues instance, Provider<ServerAppInfo> mServerAppInfoProvider) {
    instance.mServerAppInfo = mServerAppInfoProvider.get();
  }

  public static void injectMFiltering(FragmentBaseStoreIssues instance, Provider<Filtering> mFilteringProvider) {
    instance.mFiltering = mFilteringProvider.get();
  }

  public static void injectMDeviceInfo(FragmentBaseStoreIssues instance, Provider<DeviceInfo> mDeviceInfoProvider) {
    instance.mDeviceInfo = mDeviceInfoProvider.get();
  }

  public static void injectMUserPreferences(FragmentBaseStoreIssues instance, Provider<UserPreferences> mUserPreferencesProvider) {
    instance.mUserPreferences = mUserPreferencesProvider.get();
  }

  public static void injectMShare(FragmentBaseStoreIssues instance, Provider<Share> mShareProvider) {
    instance.mShare = mShareProvider.get();
  }

  public static void injectMAppInfo(FragmentBaseStoreIssues instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMLibraryUtils(FragmentBaseStoreIssues instance, Provider<LibraryUtils> mLibraryUtilsProvider) {
    instance.mLibraryUtils = mLibraryUtilsProvider.get();
  }

  public static void injectMServerDataCustomBuild(FragmentBaseStoreIssues instance, Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider) {
    instance.mServerDataCustomBuild = mServerDataCustomBuildProvider.get();
  }

  public static void injectMAppRequests(FragmentBaseStoreIssues instance, Provider<AppRequests> mAppRequestsProvider) {
    instance.mAppRequests = mAppRequestsProvider.get();
  }

  public static void injectMAnalyticsSuite(FragmentBaseStoreIssues instance, Provider<AnalyticsSuite> mAnalyticsSuiteProvider) {
    instance.mAnalyticsSuite = mAnalyticsSuiteProvider.get();
  }

  public static void injectMPricing(FragmentBaseStoreIssues instance, Provider<Pricing> mPricingProvider) {
    instance.mPricing = mPricingProvider.get();
  }

  public static void injectMAccountData(FragmentBaseStoreIssues instance, Provider<AccountData> mAccountDataProvider) {
    instance.mAccountData = mAccountDataProvider.get();
  }

  public static void injectMSpecialIssuesUtil(FragmentBaseStoreIssues instance, Provider<SpecialIssues> mSpecialIssuesUtilProvider) {
    instance.mSpecialIssuesUtil = mSpecialIssuesUtilProvider.get();
  }

  public static void injectMGetCustomIssues(FragmentBaseStoreIssues instance, Provider<GetCustomIssues> mGetCustomIssuesProvider) {
    instance.mGetCustomIssues = mGetCustomIssuesProvider.get();
  }

  public static void injectMFileTools(FragmentBaseStoreIssues instance, Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }

  public static void injectMLoginTools(FragmentBaseStoreIssues instance, Provider<LoginTools> mLoginToolsProvider) {
    instance.mLoginTools = mLoginToolsProvider.get();
  }

  public static void injectMPreferences(FragmentBaseStoreIssues instance, Provider<MCPreferences> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Setting the presenter through this method leaves every other field as it was.
   */
  public static void injectMPresenter(FragmentBaseStoreIssues instance, Provider<BaseStoreIssuesPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMRemoteConfig(FragmentBaseStoreIssues instance, Provider<RemoteConfigImpl> mRemoteConfigProvider) {
    instance.mRemoteConfig = mRemoteConfigProvider.get();
  }
}
