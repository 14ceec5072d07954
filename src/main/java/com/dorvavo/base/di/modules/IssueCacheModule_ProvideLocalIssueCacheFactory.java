/*
 * Dagger factory for LocalIssueCache: get() pulls a JsonDB, a Gson and a FileTools from their
 * providers in that order and hands them to IssueCacheModule.provideLocalIssueCache. Nothing is
 * stored here, so each get() builds a new cache. The static proxy calls the module method directly
 * with caller-supplied arguments and skips the null check.
 */
package com.dorvavo.base.di.modules;

import com.google.gson.Gson;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.utils.FileTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueCacheModule_ProvideLocalIssueCacheFactory
    implements Factory<LocalIssueCache> {
  private final IssueCacheModule module;
  private final Provider<JsonDB> jsonDBProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<FileTools> fileToolsProvider;

  public IssueCacheModule_ProvideLocalIssueCacheFactory(
      IssueCacheModule module,
      Provider<JsonDB> jsonDBProvider,
      Provider<Gson> gsonProvider,
      Provider<FileTools> fileToolsProvider) {
    // Asserts are skipped unless assertions are enabled, so a null provider otherwise fails only
    // when get() dereferences it.
    assert module != null;
    this.module = module;
    assert jsonDBProvider != null;
    this.jsonDBProvider = jsonDBProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert fileToolsProvider != null;
    this.fileToolsProvider = fileToolsProvider;
  }

  @Override
  public LocalIssueCache get() {
    // Each get() asks the Gson provider afresh, and because that binding is unscoped the cache
    // receives its own Gson.
    return Preconditions.checkNotNull(
    module.provideLocalIssueCache(jsonDBProvider.get(), gsonProvider.get(), fileToolsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalIssueCache> create(
      IssueCacheModule module,
      Provider<JsonDB> jsonDBProvider,
      Provider<Gson> gsonProvider,
      Provider<FileTools> fileToolsProvider) {
    return new IssueCacheModule_ProvideLocalIssueCacheFactory(
        module, jsonDBProvider, gsonProvider, fileToolsProvider);
  }

  /** Proxies {@link IssueCacheModule#provideLocalIssueCache(JsonDB, Gson, FileTools)}. */
  public static LocalIssueCache proxyProvideLocalIssueCache(
      IssueCacheModule instance, JsonDB jsonDB, Gson gson, FileTools fileTools) {
    return instance.provideLocalIssueCache(jsonDB, gson, fileTools);
  }
}
