/*
 * Sets BookmarksAdapter's layout inflater and image loader from two providers through
 * injectMembers. The static setters set one field each instead. The providers are the only state
 * held, and each is asked again for every adapter injected.
 */
package com.dorvavo.magclonerbase.adapters;

import android.view.LayoutInflater;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of BookmarksAdapter. Written by hand in the shape Dagger 2.11 generates.
 */
public final class BookmarksAdapter_MembersInjector implements MembersInjector<BookmarksAdapter> {
  private final Provider<LayoutInflater> mLayoutInflaterProvider;

  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  public BookmarksAdapter_MembersInjector(
      Provider<LayoutInflater> mLayoutInflaterProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    // With assertions disabled, a null provider is accepted here and fails only at the first
    // injection.
    assert mLayoutInflaterProvider != null;
    this.mLayoutInflaterProvider = mLayoutInflaterProvider;
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
  }

  public static MembersInjector<BookmarksAdapter> create(
      Provider<LayoutInflater> mLayoutInflaterProvider,
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    return new BookmarksAdapter_MembersInjector(mLayoutInflaterProvider, mImageLoaderStaticProvider);
  }

  @Override
  public void injectMembers(BookmarksAdapter instance) {
    // A null adapter throws before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inflater is set first, then the image loader; neither call depends on the other.
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }

  /**
   * Both static setters skip the null check that injectMembers makes.
   */
  public static void injectMLayoutInflater(BookmarksAdapter instance, Provider<LayoutInflater> mLayoutInflaterProvider) {
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
  }

  public static void injectMImageLoaderStatic(BookmarksAdapter instance, Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }
}
