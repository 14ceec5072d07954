/*
 * Dagger factory for GooglePurchasing: each get() fetches the Application, AppRequests, IabHelper
 * and AnalyticsSuite from their providers, in that order, and passes them to
 * PurchasingModule.provideGooglePurchasing. Nothing is cached in this class, so each call builds a
 * new object.
 */
package com.dorvavo.base.di.modules;

import android.app.Application;

import com.dorvavo.magclonerbase.billingutils.IabHelper;
import com.dorvavo.magclonerbase.purchasing.GooglePurchasing;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchasingModule_ProvideGooglePurchasingFactory
    implements Factory<GooglePurchasing> {
  /**
   * Held so that get() can call the instance method provideGooglePurchasing on it.
   */
  private final PurchasingModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<AppRequests> appRequestsProvider;
  private final Provider<IabHelper> iabHelperProvider;
  private final Provider<AnalyticsSuite> analyticsSuiteProvider;

  public PurchasingModule_ProvideGooglePurchasingFactory(
      PurchasingModule module,
      Provider<Application> applicationProvider,
      Provider<AppRequests> appRequestsProvider,
      Provider<IabHelper> iabHelperProvider,
      Provider<AnalyticsSuite> analyticsSuiteProvider) {
    // These asserts run only with assertions enabled. Without them a null provider is kept and
    // fails at get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert appRequestsProvider != null;
    this.appRequestsProvider = appRequestsProvider;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
    assert analyticsSuiteProvider != null;
    this.analyticsSuiteProvider = analyticsSuiteProvider;
  }

  @Override
  public GooglePurchasing get() {
    // Java evaluates the arguments left to right, so IabHelper is resolved after AppRequests. A
    // null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGooglePurchasing(applicationProvider.get(), appRequestsProvider.get(), iabHelperProvider.get(), analyticsSuiteProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the factory typed as Factory<GooglePurchasing>.
   */
  public static Factory<GooglePurchasing> create(
      PurchasingModule module,
      Provider<Application> applicationProvider,
      Provider<AppRequests> appRequestsProvider,
      Provider<IabHelper> iabHelperProvider,
      Provider<AnalyticsSuite> analyticsSuiteProvider) {
    return new PurchasingModule_ProvideGooglePurchasingFactory(
        module,
        applicationProvider,
        appRequestsProvider,
        iabHelperProvider,
        analyticsSuiteProvider);
  }

  /** Proxies {@link PurchasingModule#provideGooglePurchasing(Application, AppRequests, IabHelper, AnalyticsSuite)}. */
  public static GooglePurchasing proxyProvideGooglePurchasing(
      PurchasingModule instance,
      Application application,
      AppRequests appRequests,
      IabHelper iabHelper,
      AnalyticsSuite analyticsSuite) {
    // Direct call for callers that already hold the dependencies; no null check is applied.
    return instance.provideGooglePurchasing(application, appRequests, iabHelper, analyticsSuite);
  }
}
