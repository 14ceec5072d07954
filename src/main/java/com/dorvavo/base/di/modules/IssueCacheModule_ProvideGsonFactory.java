/*
 * Hands out Gson by calling provideGson on the given IssueCacheModule each time get runs, and
 * refuses a null result. The static create method builds the factory.
 */
package com.dorvavo.base.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson through IssueCacheModule.provideGson. Written by hand in the shape Dagger 2.11
 * generates.
 */
public final class IssueCacheModule_ProvideGsonFactory implements Factory<Gson> {
  private final IssueCacheModule module;

  public IssueCacheModule_ProvideGsonFactory(IssueCacheModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // Nothing is cached here. Each get calls provideGson again, so any reuse of one Gson depends
    // on that method or on a scoped wrapper.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(IssueCacheModule module) {
    return new IssueCacheModule_ProvideGsonFactory(module);
  }
}
