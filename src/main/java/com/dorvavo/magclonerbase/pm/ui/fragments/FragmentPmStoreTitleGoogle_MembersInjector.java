/*
 * Fills every injected field of a FragmentPmStoreTitleGoogle, which is a FragmentPmStoreTitle, as
 * the call into that class's static injector requires. It keeps one provider per field, twenty-six
 * in all. injectMembers works down the class chain: four BaseFragment fields, twenty through
 * FragmentBaseStoreIssues_MembersInjector, two through FragmentPmStoreTitle_MembersInjector, and
 * last the mGooglePurchasing field declared here. Each ancestor's injector owns the writes to its
 * own fields, so this class uses only their static single-field methods and adds the one field it
 * declares.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.databases.SpecialIssues;
import com.dorvavo.magclonerbase.indexing.PmAppIndexing;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.pm.utils.Filtering;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.magclonerbase.purchasing.Pricing;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.BaseStoreIssuesPresenter;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues_MembersInjector;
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
 * Injects the fields of FragmentPmStoreTitleGoogle. Written by hand in the shape Dagger 2.11 generates.
 */
public final class FragmentPmStoreTitleGoogle_MembersInjector implements MembersInjector<FragmentPmStoreTitleGoogle> {
  /**
   * Providers are held in the same order as the constructor parameters and the injection steps:
   * BaseFragment's four first, then the twenty for FragmentBaseStoreIssues, then mPmAppIndexing
   * for FragmentPmStoreTitle and mGooglePurchasing for this class.
   */
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  private final Provider<LocalIssueCache> mLocalIssueCacheProvider;

  private final Provider<ServerAppInfo> mServerAppInfoProvider;

  private final Provider<Filtering> mFilteringProvider;

  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<Share> mShareProvider;

  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<LibraryUtils> mLibraryUtilsProvider;

  private final Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  /**
   * This one provider serves two injection steps, one through FragmentBaseStoreIssues' injector
   * and one through FragmentPmStoreTitle's, so get is called on it twice per injectMembers.
   */
  private final Provider<AnalyticsSuite> mAnalyticsSuiteProvider;

  private final Provider<Pricing> mPricingProvider;

  private final Provider<AccountData> mAccountDataProvider;

  private final Provider<SpecialIssues> mSpecialIssuesUtilProvider;

  private final Provider<GetCustomIssues> mGetCustomIssuesProvider;

  private final Provider<FileTools> mFileToolsProvider;

  private final Provider<LoginTools> mLoginToolsProvider;

  /**
   * Supplies an MCPreferences, a different type and a different target field from the
   * UserPreferences that mUserPreferencesProvider supplies.
   */
  private final Provider<MCPreferences> mPreferencesProvider;

  private final Provider<BaseStoreIssuesPresenter> mPresenterProvider;

  private final Provider<RemoteConfigImpl> mRemoteConfigProvider;

  private final Provider<PmAppIndexing> mPmAppIndexingProvider;

  /**
   * The only provider whose field is declared by FragmentPmStoreTitleGoogle itself; injectMembers
   * assigns it after all inherited fields.
   */
  private final Provider<GooglePurchasing> mGooglePurchasingProvider;

  /**
   * Takes the providers in the fixed order injectMembers uses; every parameter has a different
   * Provider type, so swapping two arguments does not compile.
   */
  public FragmentPmStoreTitleGoogle_MembersInjector(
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
      Provider<RemoteConfigImpl> mRemoteConfigProvider,
      Provider<PmAppIndexing> mPmAppIndexingProvider,
      Provider<GooglePurchasing> mGooglePurchasingProvider) {
    // With assertions off, which is the JVM default, these checks do nothing, and a null provider
    // fails only when injectMembers calls get on it.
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
    assert mPmAppIndexingProvider != null;
    this.mPmAppIndexingProvider = mPmAppIndexingProvider;
    assert mGooglePurchasingProvider != null;
    this.mGooglePurchasingProvider = mGooglePurchasingProvider;
  }

  /**
   * Static factory that forwards all twenty-six providers in order to the constructor and returns
   * the result typed as MembersInjector.
   */
  public static MembersInjector<FragmentPmStoreTitleGoogle> create(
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
      Provider<RemoteConfigImpl> mRemoteConfigProvider,
      Provider<PmAppIndexing> mPmAppIndexingProvider,
      Provider<GooglePurchasing> mGooglePurchasingProvider) {
    return new FragmentPmStoreTitleGoogle_MembersInjector(
        mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider, mLocalIssueCacheProvider, mServerAppInfoProvider, mFilteringProvider, mDeviceInfoProvider, mUserPreferencesProvider, mShareProvider, mAppInfoProvider, mLibraryUtilsProvider, mServerDataCustomBuildProvider, mAppRequestsProvider, mAnalyticsSuiteProvider, mPricingProvider, mAccountDataProvider, mSpecialIssuesUtilProvider, mGetCustomIssuesProvider, mFileToolsProvider, mLoginToolsProvider, mPreferencesProvider, mPresenterProvider, mRemoteConfigProvider, mPmAppIndexingProvider, mGooglePurchasingProvider);
  }

  /**
   * Each call asks every provider for a value again, twenty-seven get calls in all because
   * mAnalyticsSuiteProvider is used twice; calling it again on the same fragment overwrites every
   * field.
   */
  @Override
  public void injectMembers(FragmentPmStoreTitleGoogle instance) {
    // The null check comes before any get call, so a null instance neither sets a field nor asks a
    // provider for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment fields are set first, through that class's injector, so injection runs from the
    // most distant ancestor down to this class.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // These twenty calls fill the fields that FragmentBaseStoreIssues_MembersInjector handles,
    // including mAppInfo, mDeviceInfo and mAppRequests, and each calls get on its provider at that
    // moment.
    FragmentBaseStoreIssues_MembersInjector.injectMLocalIssueCache(instance, mLocalIssueCacheProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMServerAppInfo(instance, mServerAppInfoProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMFiltering(instance, mFilteringProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMDeviceInfo(instance, mDeviceInfoProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMUserPreferences(instance, mUserPreferencesProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMShare(instance, mShareProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMAppInfo(instance, mAppInfoProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMLibraryUtils(instance, mLibraryUtilsProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMServerDataCustomBuild(instance, mServerDataCustomBuildProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMAppRequests(instance, mAppRequestsProvider);
    // First of the two uses of mAnalyticsSuiteProvider; the FragmentPmStoreTitle step below calls
    // get on it a second time.
    FragmentBaseStoreIssues_MembersInjector.injectMAnalyticsSuite(instance, mAnalyticsSuiteProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMPricing(instance, mPricingProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMAccountData(instance, mAccountDataProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMSpecialIssuesUtil(instance, mSpecialIssuesUtilProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMGetCustomIssues(instance, mGetCustomIssuesProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMFileTools(instance, mFileToolsProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMLoginTools(instance, mLoginToolsProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMPreferences(instance, mPreferencesProvider);
    // Whether the same BaseStoreIssuesPresenter comes back on each injection depends on how the
    // provider is bound, not on anything in this class.
    FragmentBaseStoreIssues_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider);
    // FragmentPmStoreTitle's static methods, shown in its injector, assign that class's
    // mPmAppIndexing and mAnalyticsSuite; reusing them keeps those writes in one place for both
    // that class and this subclass.
    FragmentPmStoreTitle_MembersInjector.injectMPmAppIndexing(instance, mPmAppIndexingProvider);
    FragmentPmStoreTitle_MembersInjector.injectMAnalyticsSuite(instance, mAnalyticsSuiteProvider);
    // The one field FragmentPmStoreTitleGoogle declares comes last; the same assignment is offered
    // as injectMGooglePurchasing for any injector that needs just this field.
    instance.mGooglePurchasing = mGooglePurchasingProvider.get();
  }

  /**
   * Sets only mGooglePurchasing and has no null check, so a null instance throws
   * NullPointerException on the write; each call asks the provider once.
   */
  public static void injectMGooglePurchasing(FragmentPmStoreTitleGoogle instance, Provider<GooglePurchasing> mGooglePurchasingProvider) {
    instance.mGooglePurchasing = mGooglePurchasingProvider.get();
  }
}
