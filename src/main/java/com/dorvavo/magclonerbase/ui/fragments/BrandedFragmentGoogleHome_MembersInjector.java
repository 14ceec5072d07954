/*
 * Fills the dependency fields of a BrandedFragmentGoogleHome through Dagger's MembersInjector
 * contract. The injector is built once with twenty-six javax.inject providers, one per field, and
 * keeps them. Each injectMembers call then pulls a value from every provider with get() and stores
 * it in the fragment. Fields are set from the top of the class chain down: four through
 * BaseFragment_MembersInjector, twenty through FragmentBaseStoreIssues_MembersInjector, and the
 * last two, for Google purchasing and push setup, by direct assignment. The two static helpers at
 * the end set those last two fields one at a time.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.databases.SpecialIssues;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.pm.utils.Filtering;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.magclonerbase.purchasing.Pricing;
import com.dorvavo.magclonerbase.push.google.GooglePushSetup;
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
 * Holds no state besides the providers, so one instance can inject any number of fragments. Every
 * injection calls each provider again rather than reusing a value from an earlier call.
 */
public final class BrandedFragmentGoogleHome_MembersInjector implements MembersInjector<BrandedFragmentGoogleHome> {
  /**
   * Each field keeps the provider for the fragment field of the matching name. The declaration
   * order matches both the constructor parameters and the order of the injection calls.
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

  private final Provider<AnalyticsSuite> mAnalyticsSuiteProvider;

  private final Provider<Pricing> mPricingProvider;

  private final Provider<AccountData> mAccountDataProvider;

  /**
   * The field name carries a Util suffix while the provided type is SpecialIssues. It feeds
   * injectMSpecialIssuesUtil below.
   */
  private final Provider<SpecialIssues> mSpecialIssuesUtilProvider;

  private final Provider<GetCustomIssues> mGetCustomIssuesProvider;

  private final Provider<FileTools> mFileToolsProvider;

  private final Provider<LoginTools> mLoginToolsProvider;

  private final Provider<MCPreferences> mPreferencesProvider;

  private final Provider<BaseStoreIssuesPresenter> mPresenterProvider;

  private final Provider<RemoteConfigImpl> mRemoteConfigProvider;

  private final Provider<GooglePurchasing> mGooglePurchasingProvider;

  private final Provider<GooglePushSetup> mGooglePushSetupProvider;

  /**
   * Stores the providers without calling any of them, so nothing is produced until injectMembers
   * runs. Each non-null check is an assert statement, which the JVM evaluates only when assertions
   * are enabled. Without them a null provider is kept here and shows up as a NullPointerException
   * at its first get() during injection.
   */
  public BrandedFragmentGoogleHome_MembersInjector(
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
      Provider<GooglePurchasing> mGooglePurchasingProvider,
      Provider<GooglePushSetup> mGooglePushSetupProvider) {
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
    assert mGooglePurchasingProvider != null;
    this.mGooglePurchasingProvider = mGooglePurchasingProvider;
    assert mGooglePushSetupProvider != null;
    this.mGooglePushSetupProvider = mGooglePushSetupProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor and returns the result typed as the
   * MembersInjector interface. Every parameter has a distinct Provider type, so passing two of
   * them in swapped positions fails to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<BrandedFragmentGoogleHome> create(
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
      Provider<GooglePurchasing> mGooglePurchasingProvider,
      Provider<GooglePushSetup> mGooglePushSetupProvider) {
    return new BrandedFragmentGoogleHome_MembersInjector(mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider, mLocalIssueCacheProvider, mServerAppInfoProvider, mFilteringProvider, mDeviceInfoProvider, mUserPreferencesProvider, mShareProvider, mAppInfoProvider, mLibraryUtilsProvider, mServerDataCustomBuildProvider, mAppRequestsProvider, mAnalyticsSuiteProvider, mPricingProvider, mAccountDataProvider, mSpecialIssuesUtilProvider, mGetCustomIssuesProvider, mFileToolsProvider, mLoginToolsProvider, mPreferencesProvider, mPresenterProvider, mRemoteConfigProvider, mGooglePurchasingProvider, mGooglePushSetupProvider);
  }

  /**
   * Sets all twenty-six fields of the given fragment, overwriting whatever they held. Calling it
   * twice on one fragment calls every provider again. Fields are written in the order below, so if
   * a provider throws, the fields before it keep their new values and those after it keep their
   * old ones.
   */
  @Override
  public void injectMembers(BrandedFragmentGoogleHome instance) {
    // A null fragment is rejected with a NullPointerException before any provider is called, so a
    // failed injection triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's four fields come first, through static helpers that take the fragment
    // and its provider. Passing a BrandedFragmentGoogleHome to these helpers and to the ones below
    // compiles only because it is a subtype of the type they accept.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // The twenty fields of the store-issues layer are set the same way, after the base ones,
    // through the static helpers of FragmentBaseStoreIssues_MembersInjector.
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
    FragmentBaseStoreIssues_MembersInjector.injectMAnalyticsSuite(instance, mAnalyticsSuiteProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMPricing(instance, mPricingProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMAccountData(instance, mAccountDataProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMSpecialIssuesUtil(instance, mSpecialIssuesUtilProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMGetCustomIssues(instance, mGetCustomIssuesProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMFileTools(instance, mFileToolsProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMLoginTools(instance, mLoginToolsProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMPreferences(instance, mPreferencesProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    FragmentBaseStoreIssues_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider);
    // The two fields of this class are assigned directly. This compiles because they are visible
    // from this injector, which shares the fragment's package.
    instance.mGooglePurchasing = mGooglePurchasingProvider.get();
    instance.mGooglePushSetup = mGooglePushSetupProvider.get();
  }

  /**
   * Sets only mGooglePurchasing, calling its provider once, in the same form as the superclass
   * helpers used in injectMembers. It has no null check: with a null instance, Java still
   * evaluates the right-hand get() and then throws NullPointerException on the field write.
   */
  public static void injectMGooglePurchasing(
      BrandedFragmentGoogleHome instance, Provider<GooglePurchasing> mGooglePurchasingProvider) {
    instance.mGooglePurchasing = mGooglePurchasingProvider.get();
  }

  /**
   * Same as injectMGooglePurchasing, for mGooglePushSetup alone.
   */
  public static void injectMGooglePushSetup(
      BrandedFragmentGoogleHome instance, Provider<GooglePushSetup> mGooglePushSetupProvider) {
    instance.mGooglePushSetup = mGooglePushSetupProvider.get();
  }
}
