/*
 * Fills PopupCustomDownloading's file tools, custom-build data store and image loader from
 * providers captured at construction. injectMembers checks the popup for null, then sets all three
 * fields in that order. The static inject methods set a single field from a provider that the
 * caller passes in. Each value comes from a new get() call, so whether instances are shared
 * depends on each provider's scope.
 */
package com.dorvavo.magclonerreader.reader.custombuild;

import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.server.ServerDataCustomBuild;
import com.dorvavo.magclonerreader.utils.FileTools;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of PopupCustomDownloading. Written by hand in the shape Dagger 2.11 generates.
 */
public final class PopupCustomDownloading_MembersInjector implements MembersInjector<PopupCustomDownloading> {
  private final Provider<FileTools> mFileToolsProvider;

  private final Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  public PopupCustomDownloading_MembersInjector(
      Provider<FileTools> mFileToolsProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    // An assert runs only when assertions are enabled. Usually a null provider is not caught here
    // and instead throws a NullPointerException at get() inside injectMembers.
    assert mFileToolsProvider != null;
    this.mFileToolsProvider = mFileToolsProvider;
    assert mServerDataCustomBuildProvider != null;
    this.mServerDataCustomBuildProvider = mServerDataCustomBuildProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<PopupCustomDownloading> create(
      Provider<FileTools> mFileToolsProvider,
      Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    return new PopupCustomDownloading_MembersInjector(
        mFileToolsProvider, mServerDataCustomBuildProvider, mImageLoaderStaticProvider);
  }

  @Override
  public void injectMembers(PopupCustomDownloading instance) {
    // Rejects a null popup before any provider is asked, so no value is fetched and then thrown
    // away.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFileTools = mFileToolsProvider.get();
    instance.mServerDataCustomBuild = mServerDataCustomBuildProvider.get();
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check instance. With a null instance the
   * provider's get() still runs first, and the field write then throws a NullPointerException.
   */
  public static void injectMFileTools(PopupCustomDownloading instance, Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }

  public static void injectMServerDataCustomBuild(PopupCustomDownloading instance, Provider<ServerDataCustomBuild> mServerDataCustomBuildProvider) {
    instance.mServerDataCustomBuild = mServerDataCustomBuildProvider.get();
  }

  public static void injectMImageLoaderStatic(PopupCustomDownloading instance, Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }
}
