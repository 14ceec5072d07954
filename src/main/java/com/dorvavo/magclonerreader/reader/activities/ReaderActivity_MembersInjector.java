package com.dorvavo.magclonerreader.reader.activities;

import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of ReaderActivity. Written by hand in the shape Dagger 2.11 generates.
 */
public final class ReaderActivity_MembersInjector implements MembersInjector<ReaderActivity> {
  private final Provider<FilePathBuilder> mFilePathBuilderProvider;

  public ReaderActivity_MembersInjector(
      Provider<FilePathBuilder> mFilePathBuilderProvider) {
    assert mFilePathBuilderProvider != null;
    this.mFilePathBuilderProvider = mFilePathBuilderProvider;
  }

  public static MembersInjector<ReaderActivity> create(
      Provider<FilePathBuilder> mFilePathBuilderProvider) {
    return new ReaderActivity_MembersInjector(
        mFilePathBuilderProvider);
  }

  @Override
  public void injectMembers(ReaderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
  }

  public static void injectMFilePathBuilder(ReaderActivity instance, Provider<FilePathBuilder> mFilePathBuilderProvider) {
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
  }
}
