/*
 * Fills the three injected fields of IssueDownloadService from providers. injectMembers takes a
 * value from each provider on every call and writes it straight into the service's package-visible
 * fields. The static inject methods do the same for one field at a time, which lets a single field
 * be filled on its own.
 */
package com.dorvavo.magclonerreader.downloaders;

import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of IssueDownloadService. Written by hand in the shape Dagger 2.11 generates.
 */
public final class IssueDownloadService_MembersInjector implements MembersInjector<IssueDownloadService> {
  private final Provider<LocalIssueCache> mLocalIssueCacheProvider;

  private final Provider<FilePathBuilder> mFilePathBuilderProvider;

  private final Provider<FileTools> mFileToolsProvider;

  public IssueDownloadService_MembersInjector(
      Provider<LocalIssueCache> mLocalIssueCacheProvider,
      Provider<FilePathBuilder> mFilePathBuilderProvider,
      Provider<FileTools> mFileToolsProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert mLocalIssueCacheProvider != null;
    this.mLocalIssueCacheProvider = mLocalIssueCacheProvider;
    assert mFilePathBuilderProvider != null;
    this.mFilePathBuilderProvider = mFilePathBuilderProvider;
    assert mFileToolsProvider != null;
    this.mFileToolsProvider = mFileToolsProvider;
  }

  /**
   * Factory that only forwards to the constructor.
   */
  public static MembersInjector<IssueDownloadService> create(
      Provider<LocalIssueCache> mLocalIssueCacheProvider,
      Provider<FilePathBuilder> mFilePathBuilderProvider,
      Provider<FileTools> mFileToolsProvider) {
    return new IssueDownloadService_MembersInjector(
        mLocalIssueCacheProvider, mFilePathBuilderProvider, mFileToolsProvider);
  }

  @Override
  public void injectMembers(IssueDownloadService instance) {
    // A null instance fails at once with a clear message, rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may build a new object or return a shared one, as the provider decides; fields are
    // filled in declaration order.
    instance.mLocalIssueCache = mLocalIssueCacheProvider.get();
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
    instance.mFileTools = mFileToolsProvider.get();
  }

  public static void injectMLocalIssueCache(IssueDownloadService instance, Provider<LocalIssueCache> mLocalIssueCacheProvider) {
    instance.mLocalIssueCache = mLocalIssueCacheProvider.get();
  }

  public static void injectMFilePathBuilder(IssueDownloadService instance, Provider<FilePathBuilder> mFilePathBuilderProvider) {
    instance.mFilePathBuilder = mFilePathBuilderProvider.get();
  }

  public static void injectMFileTools(IssueDownloadService instance, Provider<FileTools> mFileToolsProvider) {
    instance.mFileTools = mFileToolsProvider.get();
  }
}
