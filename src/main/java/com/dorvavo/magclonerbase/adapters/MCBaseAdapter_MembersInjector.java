/*
 * Fills MCBaseAdapter's seven injected fields from seven providers that it keeps from construction
 * onward. A component gets an instance through create and calls injectMembers once for each
 * adapter. The static setters instead set one field from a provider passed in. The accent colour
 * is not among the fields, because the adapter's constructor sets it, so it never passes through
 * here.
 */
package com.dorvavo.magclonerbase.adapters;

import android.view.LayoutInflater;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.image.ThumbnailImageLoader;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of MCBaseAdapter. Written by hand in the shape Dagger 2.11 generates.
 */
public final class MCBaseAdapter_MembersInjector implements MembersInjector<MCBaseAdapter> {
  /**
   * One provider per injected field of MCBaseAdapter, each named after the field it fills.
   */
  private final Provider<LayoutInflater> mLayoutInflaterProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<ArchivedItems> mArchivedItemsProvider;

  /**
   * Supplies the DeviceInfo that setMagazineTypeIcon reads to decide whether a custom badge can be
   * shown.
   */
  private final Provider<DeviceInfo> mDeviceInfoProvider;

  private final Provider<GetCustomIssues> mGetCustomIssuesProvider;

  private final Provider<FilePathBuilder> mFilePathBuilderProvider;

  private final Provider<ThumbnailImageLoader> mThumbnailImageLoaderProvider;

  /**
   * The parameter order must match the one create passes. Every provider type here is distinct, so
   * a swapped pair fails to compile instead of filling the wrong field.
   */
  public MCBaseAdapter_MembersInjector(
      Provider<LayoutInflater> mLayoutInflaterProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<ArchivedItems> mArchivedItemsProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<GetCustomIssues> mGetCustomIssuesProvider,
      Provider<FilePathBuilder> mFilePathBuilderProvider,
      Provider<ThumbnailImageLoader> mThumbnailImageLoaderProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is kept and throws
    // a NullPointerException when injectMembers first asks it.
    assert mLayoutInflaterProvider != null;
    this.mLayoutInflaterProvider = mLayoutInflaterProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
    assert mArchivedItemsProvider != null;
    this.mArchivedItemsProvider = mArchivedItemsProvider;
    assert mDeviceInfoProvider != null;
    this.mDeviceInfoProvider = mDeviceInfoProvider;
    assert mGetCustomIssuesProvider != null;
    this.mGetCustomIssuesProvider = mGetCustomIssuesProvider;
    assert mFilePathBuilderProvider != null;
    this.mFilePathBuilderProvider = mFilePathBuilderProvider;
    assert mThumbnailImageLoaderProvider != null;
    this.mThumbnailImageLoaderProvider = mThumbnailImageLoaderProvider;
  }

  public static MembersInjector<MCBaseAdapter> create(
      Provider<LayoutInflater> mLayoutInflaterProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider,
      Provider<ArchivedItems> mArchivedItemsProvider,
      Provider<DeviceInfo> mDeviceInfoProvider,
      Provider<GetCustomIssues> mGetCustomIssuesProvider,
      Provider<FilePathBuilder> mFilePathBuilderProvider,
      Provider<ThumbnailImageLoader> mThumbnailImageLoaderProvider) {
    // The arguments are passed in the same order the constructor declares them.
    return new MCBaseAdapter_MembersInjector(
        mLayoutInflaterProvider, mImageLoaderStaticProvider, mArchivedItemsProvider, mDeviceInfoProvider, mGetCustomIssuesProvider, mFilePathBuilderProvider, mThumbnailImageLoaderProvider);
  }

  @Override
  public void injectMembers(MCBaseAdapter instance) {
    // A null adapter is refused before any provider is asked, so none of the seven dependencies is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider's get() runs again for each adapter injected. Whether adapters share one
    // instance or each get their own is decided by the provider's scope, not here.
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
    instance.mArchivedItems = mArchivedItemsProvider.get();
    instance.mDeviceInfo = mDeviceInfoProvider.get();
    instance.mGetCustomIssues = mGetCustomIssuesProvider.get();
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
    // After this line all seven fields are set, which is the state MCBaseAdapter's constructor
    // relies on once its inject call returns.
    instance.mThumbnailImageLoader = mThumbnailImageLoaderProvider.get();
  }

  /**
   * Static setters for a single field each. Unlike injectMembers, they do not check the adapter
   * for null, so a null one throws only when its field is written.
   */
  public static void injectMLayoutInflater(MCBaseAdapter instance, Provider<LayoutInflater> mLayoutInflaterProvider) {
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
  }

  public static void injectMImageLoaderStatic(MCBaseAdapter instance, Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }

  /**
   * Sets only the ArchivedItems field and leaves the other six as they were.
   */
  public static void injectMArchivedItems(MCBaseAdapter instance, Provider<ArchivedItems> mArchivedItemsProvider) {
    instance.mArchivedItems = mArchivedItemsProvider.get();
  }

  /**
   * Replacing DeviceInfo changes which badges setMagazineTypeIcon shows on rows bound afterwards.
   */
  public static void injectMDeviceInfo(MCBaseAdapter instance, Provider<DeviceInfo> mDeviceInfoProvider) {
    instance.mDeviceInfo = mDeviceInfoProvider.get();
  }

  public static void injectMGetCustomIssues(MCBaseAdapter instance, Provider<GetCustomIssues> mGetCustomIssuesProvider) {
    instance.mGetCustomIssues = mGetCustomIssuesProvider.get();
  }

  public static void injectMFilePathBuilder(MCBaseAdapter instance, Provider<FilePathBuilder> mFilePathBuilderProvider) {
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
  }

  /**
   * Sets the thumbnail loader alone, from whatever provider is passed, not the one this injector
   * holds.
   */
  public static void injectMThumbnailImageLoader(MCBaseAdapter instance, Provider<ThumbnailImageLoader> mThumbnailImageLoaderProvider) {
    instance.mThumbnailImageLoader = mThumbnailImageLoaderProvider.get();
  }
}
