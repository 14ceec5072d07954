/*
 * Sets BaseFragment's four injected fields from four providers that it keeps from construction
 * onward. A component gets an instance through create and then calls injectMembers once per
 * fragment, which asks every provider again each time. The static inject methods each set a single
 * field from a provider passed in, without going through an instance. The providers are the only
 * state held, so one injector can serve any number of fragments.
 */
package com.dorvavo.base.ui;

import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of BaseFragment. Written by hand in the shape Dagger 2.11 generates.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * Supplies the fragment's mReaderRequests. The other three providers below pair with the field
   * of the same name in the same way.
   */
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  public BaseFragment_MembersInjector(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider) {
    // The asserts run only when assertions are enabled. Without them a null provider is stored
    // anyway and fails with a NullPointerException at the first injection.
    assert mReaderRequestsProvider != null;
    this.mReaderRequestsProvider = mReaderRequestsProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
    assert mStorageLocationProvider != null;
    this.mStorageLocationProvider = mStorageLocationProvider;
    assert mStartReadMagazineUtilProvider != null;
    this.mStartReadMagazineUtilProvider = mStartReadMagazineUtilProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers never
   * name this class.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider) {
    return new BaseFragment_MembersInjector(
        mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider,
        mStartReadMagazineUtilProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment is refused before any provider is asked, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() runs on every injection. Whether fragments share one instance or each
    // get a new one depends on how that provider is scoped, not on this class.
    instance.mReaderRequests = mReaderRequestsProvider.get();
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
    instance.mStorageLocation = mStorageLocationProvider.get();
    instance.mStartReadMagazineUtil = mStartReadMagazineUtilProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check the instance for null. A null
   * instance throws only when its field is written, after the provider has already been asked.
   */
  public static void injectMReaderRequests(
      BaseFragment instance, Provider<ReaderRequests> mReaderRequestsProvider) {
    instance.mReaderRequests = mReaderRequestsProvider.get();
  }

  public static void injectMImageLoaderStatic(
      BaseFragment instance, Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }

  public static void injectMStorageLocation(
      BaseFragment instance, Provider<StorageLocation> mStorageLocationProvider) {
    instance.mStorageLocation = mStorageLocationProvider.get();
  }

  public static void injectMStartReadMagazineUtil(
      BaseFragment instance, Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider) {
    instance.mStartReadMagazineUtil = mStartReadMagazineUtilProvider.get();
  }
}
