/*
 * Sets the injected FileTools of an IssuePinProgress from a provider; each injection asks the
 * provider again, so which instance a view gets is up to that provider.
 */
package com.dorvavo.magclonerbase.views;

import com.dorvavo.magclonerreader.utils.FileTools;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of IssuePinProgress. Written by hand in the shape Dagger 2.11 generates.
 */
public final class IssuePinProgress_MembersInjector implements MembersInjector<IssuePinProgress> {
  private final Provider<FileTools> mFileToolsProvider;

  public IssuePinProgress_MembersInjector(
      Provider<FileTools> mFileToolsProvider) {
    // Checked only when assertions are enabled.
    assert mFileToolsProvider != null;
    this.mFileToolsProvider = mFileToolsProvider;
  }

  public static MembersInjector<IssuePinProgress> create(
      Provider<FileTools> mFileToolsProvider) {
    return new IssuePinProgress_MembersInjector(
        mFileToolsProvider);
  }

  @Override
  public void injectMembers(IssuePinProgress instance) {
    if (instance == null) {
      // Fails early with a clear message rather than on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFileTools = mFileToolsProvider.get();
  }

  /**
   * Static form that sets just this one field from a given provider.
   */
  public static void injectMFileTools(IssuePinProgress instance, Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }
}
