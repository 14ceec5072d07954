/*
 * Dagger factory that supplies IabHelper by handing the Application and AppInfo from its providers
 * to PurchasingModule.provideIapHelper. Each get() calls the module again and keeps nothing.
 */
package com.dorvavo.base.di.modules;

import android.app.Application;

import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerreader.utils.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchasingModule_ProvideIapHelperFactory implements Factory<IabHelper> {
  private final PurchasingModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<AppInfo> appInfoProvider;

  public PurchasingModule_ProvideIapHelperFactory(
      PurchasingModule module,
      Provider<Application> applicationProvider,
      Provider<AppInfo> appInfoProvider) {
    // Asserts run only when assertions are enabled, so without them a null provider is stored and
    // only fails inside get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public IabHelper get() {
    // The Application is fetched before AppInfo. A null IabHelper becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideIapHelper(applicationProvider.get(), appInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IabHelper> create(
      PurchasingModule module,
      Provider<Application> applicationProvider,
      Provider<AppInfo> appInfoProvider) {
    return new PurchasingModule_ProvideIapHelperFactory(module, applicationProvider, appInfoProvider);
  }

  /** Proxies {@link PurchasingModule#provideIapHelper(Application, AppInfo)}. */
  public static IabHelper proxyProvideIapHelper(
      PurchasingModule instance, Application application, AppInfo appInfo) {
    // Bypasses the providers and the null check, calling the module method with the given values.
    return instance.provideIapHelper(application, appInfo);
  }
}
