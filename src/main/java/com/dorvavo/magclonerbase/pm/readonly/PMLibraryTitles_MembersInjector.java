/*
 * Fills the injectable fields of a PMLibraryTitles fragment from thirteen Dagger providers. The
 * constructor or create receives the providers, the injector holds them for its lifetime, and
 * every injectMembers call reads from them. Injection works up the class chain first: four fields
 * go through BaseFragment_MembersInjector, seven go through
 * FragmentBaseLibraryInject_MembersInjector, and the last four assignments write fields through
 * the PMLibraryTitles reference directly. The static injectM... methods set one field from a given
 * provider without building an injector.
 */
package com.dorvavo.magclonerbase.pm.readonly;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryInject_MembersInjector;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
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
 * The injector keeps no state besides the providers, so one instance can inject any number of
 * fragments.
 */
public final class PMLibraryTitles_MembersInjector implements MembersInjector<PMLibraryTitles> {
  /**
   * Each provider is final and is set once in the constructor; get() is called only when a
   * fragment is injected, never at construction.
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

  private final Provider<AnalyticsSuite> mAnalyticsProvider;

  private final Provider<MCHelp> mHelpProvider;

  /**
   * Stores each provider unchanged after its null check; nothing is requested from any provider
   * here.
   */
  public PMLibraryTitles_MembersInjector(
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
      Provider<AnalyticsSuite> mAnalyticsProvider,
      Provider<MCHelp> mHelpProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored and the failure appears later as a NullPointerException when injection calls get()
    // on it.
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
    assert mAnalyticsProvider != null;
    this.mAnalyticsProvider = mAnalyticsProvider;
    assert mHelpProvider != null;
    this.mHelpProvider = mHelpProvider;
  }

  /**
   * Static factory that returns the injector behind the MembersInjector interface; it only
   * forwards to the constructor, so the same argument order applies.
   */
  public static MembersInjector<PMLibraryTitles> create(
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
      Provider<AnalyticsSuite> mAnalyticsProvider,
      Provider<MCHelp> mHelpProvider) {
    return new PMLibraryTitles_MembersInjector(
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
        mAnalyticsProvider,
        mHelpProvider);
  }

  @Override
  public void injectMembers(PMLibraryTitles instance) {
    // A null fragment is rejected before any provider is asked for an object, so a failed call
    // leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first by the BaseFragment injector; it receives the provider
    // rather than its value, so get() happens inside that helper.
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // Fields of the FragmentBaseLibraryInject layer come next, including mFileTools and
    // mPreferences, which are assigned again below.
    FragmentBaseLibraryInject_MembersInjector.injectMLibraryUtils(instance, mLibraryUtilsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMAppRequests(instance, mAppRequestsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMAppInfo(instance, mAppInfoProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMDeviceInfo(instance, mDeviceInfoProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMArchivedItems(instance, mArchivedItemsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMFileTools(instance, mFileToolsProvider);
    FragmentBaseLibraryInject_MembersInjector.injectMPreferences(instance, mPreferencesProvider);
    // The remaining fields are written directly on the PMLibraryTitles reference, each from its
    // own get() call.
    instance.mAnalytics = mAnalyticsProvider.get();
    instance.mHelp = mHelpProvider.get();
    // mFileTools and mPreferences get a second get() on the same providers. Whether these are the
    // objects already set above depends on how the providers are scoped. These lines run last, so
    // their values are the ones kept if both writes reach the same field.
    instance.mFileTools = mFileToolsProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Single-field helper for other injectors: it calls get() once and writes the result into the
   * fragment, with no null check on instance, so a null fragment raises a NullPointerException.
   */
  public static void injectMAnalytics(PMLibraryTitles instance, Provider<AnalyticsSuite> mAnalyticsProvider) {
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static void injectMHelp(PMLibraryTitles instance, Provider<MCHelp> mHelpProvider) {
    instance.mHelp = mHelpProvider.get();
  }

  /**
   * Same pattern as the other helpers; it writes the same field that injectMembers assigns
   * directly.
   */
  public static void injectMFileTools(PMLibraryTitles instance, Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }

  public static void injectMPreferences(PMLibraryTitles instance, Provider<MCPreferences> mPreferencesProvider) {
    instance.mPreferences = mPreferencesProvider.get();
  }
}
