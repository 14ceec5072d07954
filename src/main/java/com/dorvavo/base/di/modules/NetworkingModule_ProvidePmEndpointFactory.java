/*
 * Dagger factory that builds a PmEndpoint by passing the Retrofit from its provider to
 * NetworkingModule.providePmEndpoint. Nothing is cached here, so each get() calls the module
 * again.
 */
package com.dorvavo.base.di.modules;

import com.dorvavo.magclonerreader.retrofit.PmEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkingModule_ProvidePmEndpointFactory implements Factory<PmEndpoint> {
  private final NetworkingModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkingModule_ProvidePmEndpointFactory(
      NetworkingModule module, Provider<Retrofit> retrofitProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument surfaces at get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PmEndpoint get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePmEndpoint(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PmEndpoint> create(NetworkingModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkingModule_ProvidePmEndpointFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkingModule#providePmEndpoint(Retrofit)}. */
  public static PmEndpoint proxyProvidePmEndpoint(NetworkingModule instance, Retrofit retrofit) {
    // Unlike get(), this direct call does not reject a null result.
    return instance.providePmEndpoint(retrofit);
  }
}
