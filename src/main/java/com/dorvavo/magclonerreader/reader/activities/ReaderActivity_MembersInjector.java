/*
 * Fills ReaderActivity's injected fields from two providers that the constructor keeps.
 * injectMembers checks the activity for null, then sets the path builder and then the file tools.
 * The static inject methods each set one field from a provider that the caller passes in. Each
 * value comes from a new get() call on its provider, so whether the activity shares an instance
 * with other objects depends on that provider's scope.
 */
package com.dorvavo.magclonerreader.reader.activities;

import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of ReaderActivity. Written by hand in the shape Dagger 2.11 generates.
 */
public final class ReaderActivity_MembersInjector implements MembersInjector<ReaderActivity> {
  private final Provider<FilePathBuilder> mFilePathBuilderProvider;

  private final Provider<FileTools> mFileToolsProvider;

  public ReaderActivity_MembersInjector(
      Provider<FilePathBuilder> mFilePathBuilderProvider,
      Provider<FileTools> mFileToolsProvider) {
    // The assert checks only when assertions are enabled. Otherwise a null provider is not caught
    // here and fails later, at get() inside injectMembers.
    assert mFilePathBuilderProvider != null;
    this.mFilePathBuilderProvider = mFilePathBuilderProvider;
    assert mFileToolsProvider != null;
    this.mFileToolsProvider = mFileToolsProvider;
  }

  public static MembersInjector<ReaderActivity> create(
      Provider<FilePathBuilder> mFilePathBuilderProvider,
      Provider<FileTools> mFileToolsProvider) {
    return new ReaderActivity_MembersInjector(
        mFilePathBuilderProvider, mFileToolsProvider);
  }

  @Override
  public void injectMembers(ReaderActivity instance) {
    // Fails on a null activity before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
    instance.mFileTools = mFileToolsProvider.get();
  }

  public static void injectMFilePathBuilder(ReaderActivity instance, Provider<FilePathBuilder> mFilePathBuilderProvider) {
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
  }

  public static void injectMFileTools(ReaderActivity instance, Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }
}
