/*
 * Dagger factory that supplies JsonDB by passing the Application from its provider to
 * IssueCacheModule.provideJsonDb. It holds no instance itself, so each get() runs the module
 * method again.
 */
package com.dorvavo.base.di.modules;

import android.app.Application;

import com.dorvavo.magclonerreader.databases.json.JsonDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IssueCacheModule_ProvideJsonDbFactory
    implements Factory<JsonDB> {
  private final IssueCacheModule module;
  private final Provider<Application> applicationProvider;

  public IssueCacheModule_ProvideJsonDbFactory(IssueCacheModule module, Provider<Application> applicationProvider) {
    // These asserts only run when assertions are enabled, so normally a null provider is stored
    // and caught only later, at get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JsonDB get() {
    // A null result turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
    module.provideJsonDb(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JsonDB> create(IssueCacheModule module, Provider<Application> applicationProvider) {
    return new IssueCacheModule_ProvideJsonDbFactory(module, applicationProvider);
  }

  /** Proxies {@link IssueCacheModule#provideJsonDb(Application)}. */
  public static JsonDB proxyProvideJsonDb(IssueCacheModule instance, Application application) {
    return instance.provideJsonDb(application);
  }
}
