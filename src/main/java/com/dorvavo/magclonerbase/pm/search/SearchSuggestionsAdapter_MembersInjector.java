/*
 * Sets the two injected fields of a SearchSuggestionsAdapter from Dagger providers. injectMembers
 * throws on a null adapter, then calls get() on each provider and assigns the image loader before
 * the inflater. The static helpers do the same for one field at a time.
 */
package com.dorvavo.magclonerbase.pm.search;

import android.view.LayoutInflater;

import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSuggestionsAdapter_MembersInjector implements MembersInjector<SearchSuggestionsAdapter> {
  private final Provider<ImageLoaderStatic> mImageLoaderStaticProvider;

  private final Provider<LayoutInflater> mLayoutInflaterProvider;

  public SearchSuggestionsAdapter_MembersInjector(
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider, 
      Provider<LayoutInflater> mLayoutInflaterProvider) {
    // These assert checks run only with assertions enabled; otherwise a null provider fails later,
    // when injection calls get() on it.
    assert mImageLoaderStaticProvider != null;
    this.mImageLoaderStaticProvider = mImageLoaderStaticProvider;
    assert mLayoutInflaterProvider != null;
    this.mLayoutInflaterProvider = mLayoutInflaterProvider;
  }

  public static MembersInjector<SearchSuggestionsAdapter> create(
      Provider<ImageLoaderStatic> mImageLoaderStaticProvider, 
      Provider<LayoutInflater> mLayoutInflaterProvider) {
    return new SearchSuggestionsAdapter_MembersInjector(mImageLoaderStaticProvider, mLayoutInflaterProvider);
  }

  @Override
  public void injectMembers(SearchSuggestionsAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
  }

  /**
   * There is no null check on instance here, so a null adapter throws a NullPointerException at
   * the field write.
   */
  public static void injectMImageLoaderStatic(SearchSuggestionsAdapter instance, Provider<ImageLoaderStatic> mImageLoaderStaticProvider) {
    instance.mImageLoaderStatic = mImageLoaderStaticProvider.get();
  }

  public static void injectMLayoutInflater(SearchSuggestionsAdapter instance, Provider<LayoutInflater> mLayoutInflaterProvider) {
    instance.mLayoutInflater = mLayoutInflaterProvider.get();
  }
}
