/*
 * Fills the dependency fields of a FragmentSearchIssue for Dagger. It holds four providers.
 * injectMembers first hands all four to the static setters of BaseFragment_MembersInjector for the
 * inherited fields, then sets the fragment's own mReaderRequests from the reader-requests
 * provider. One injector, obtained from create or the constructor, can be reused for any number of
 * fragments because it keeps no per-fragment state.
 */
package com.dorvavo.magclonerreader.search;

import com.dorvavo.base.ui.BaseFragment_MembersInjector;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSearchIssue_MembersInjector implements MembersInjector<FragmentSearchIssue> {
  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<StorageLocation> mStorageLocationProvider;

  private final Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider;

  public FragmentSearchIssue_MembersInjector(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and fails later at its first get call.
    assert mReaderRequestsProvider != null;
    this.mReaderRequestsProvider = mReaderRequestsProvider;  
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;  
    assert mStorageLocationProvider != null;
    this.mStorageLocationProvider = mStorageLocationProvider;  
    assert mStartReadMagazineUtilProvider != null;
    this.mStartReadMagazineUtilProvider = mStartReadMagazineUtilProvider;
  }

  public static MembersInjector<FragmentSearchIssue> create(
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<StorageLocation> mStorageLocationProvider,
      Provider<StartReadMagazineUtil> mStartReadMagazineUtilProvider) {  
    return new FragmentSearchIssue_MembersInjector(mReaderRequestsProvider, mImageLoaderStaticProvider, mStorageLocationProvider, mStartReadMagazineUtilProvider);
  }

  @Override
  public void injectMembers(FragmentSearchIssue instance) {
    // A null fragment is rejected before any provider is asked for a value, so no dependency is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMReaderRequests(instance, mReaderRequestsProvider);
    BaseFragment_MembersInjector.injectMImageLoaderStatic(instance, mImageLoaderStaticProvider);
    BaseFragment_MembersInjector.injectMStorageLocation(instance, mStorageLocationProvider);
    BaseFragment_MembersInjector.injectMStartReadMagazineUtil(instance, mStartReadMagazineUtilProvider);
    // This runs after the base-class setters and makes its own get call on the same provider, so
    // whether this field and the inherited one hold the same ReaderRequests object depends on the
    // provider's scope.
    instance.mReaderRequests = mReaderRequestsProvider.get();
  }

  /**
   * Sets only this one field and needs mReaderRequests to be visible from this package; the
   * provider is asked for a fresh value on each call.
   */
  public static void injectMReaderRequests(
      FragmentSearchIssue instance, Provider<ReaderRequests> mReaderRequestsProvider) {
    instance.mReaderRequests = mReaderRequestsProvider.get();
  }
}
