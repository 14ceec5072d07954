/*
 * Fills the four injected fields of BaseStoreIssuesPresenterSubscriptions. The constructor keeps
 * one provider per field, and injectMembers assigns each field from its provider's get(). There is
 * no superclass injector to call, so every field is set directly. The static helpers perform the
 * same single assignments for code that injects one field at a time.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import android.content.res.Resources;
import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.magclonerbase.purchasing.SubscriptionPricing;
import com.dorvavo.magclonerbase.requests.AppRequests;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of BaseStoreIssuesPresenterSubscriptions. Written by hand in the shape Dagger 2.11 generates.
 */
public final class BaseStoreIssuesPresenterSubscriptions_MembersInjector implements MembersInjector<BaseStoreIssuesPresenterSubscriptions> {
  /**
   * One provider per field, in the order injectMembers uses them; a Resources provider is
   * included, so the presenter gets its strings without holding a Context.
   */
  private final Provider<RemoteConfigImpl> mRemoteConfigProvider;

  private final Provider<SubscriptionPricing> mSubscriptionPricingProvider;

  private final Provider<AppRequests> mAppRequestsProvider;

  private final Provider<Resources> mResourcesProvider;

  public BaseStoreIssuesPresenterSubscriptions_MembersInjector(
      Provider<RemoteConfigImpl> mRemoteConfigProvider,
      Provider<SubscriptionPricing> mSubscriptionPricingProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<Resources> mResourcesProvider) {
    // These checks run only when assertions are enabled; without them a null provider fails at its
    // first get().
    assert mRemoteConfigProvider != null;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    assert mSubscriptionPricingProvider != null;
    this.mSubscriptionPricingProvider = mSubscriptionPricingProvider;
    assert mAppRequestsProvider != null;
    this.mAppRequestsProvider = mAppRequestsProvider;
    assert mResourcesProvider != null;
    this.mResourcesProvider = mResourcesProvider;
  }

  public static MembersInjector<BaseStoreIssuesPresenterSubscriptions> create(
      Provider<RemoteConfigImpl> mRemoteConfigProvider,
      Provider<SubscriptionPricing> mSubscriptionPricingProvider,
      Provider<AppRequests> mAppRequestsProvider,
      Provider<Resources> mResourcesProvider) {
    // The arguments go to the constructor in the same order; their Provider types all differ, so a
    // swap is a compile error.
    return new BaseStoreIssuesPresenterSubscriptions_MembersInjector(
        mRemoteConfigProvider, mSubscriptionPricingProvider, mAppRequestsProvider, mResourcesProvider);
  }

  /**
   * The fields are assigned directly, so they must not be private; each gets whatever its provider
   * returns at this moment.
   */
  @Override
  public void injectMembers(BaseStoreIssuesPresenterSubscriptions instance) {
    // A null presenter fails here with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRemoteConfig = mRemoteConfigProvider.get();
    instance.mSubscriptionPricing = mSubscriptionPricingProvider.get();
    instance.mAppRequests = mAppRequestsProvider.get();
    instance.mResources = mResourcesProvider.get();
  }

  /**
   * The helpers below each repeat one assignment from injectMembers for callers that have no
   * injector instance.
   */
  public static void injectMRemoteConfig(BaseStoreIssuesPresenterSubscriptions instance, Provider<RemoteConfigImpl> mRemoteConfigProvider) {
    instance.mRemoteConfig = mRemoteConfigProvider.get();
  }

  public static void injectMSubscriptionPricing(BaseStoreIssuesPresenterSubscriptions instance, Provider<SubscriptionPricing> mSubscriptionPricingProvider) {
    instance.mSubscriptionPricing = mSubscriptionPricingProvider.get();
  }

  public static void injectMAppRequests(BaseStoreIssuesPresenterSubscriptions instance, Provider<AppRequests> mAppRequestsProvider) {
    instance.mAppRequests = mAppRequestsProvider.get();
  }

  public static void injectMResources(BaseStoreIssuesPresenterSubscriptions instance, Provider<Resources> mResourcesProvider) {
    instance.mResources = mResourcesProvider.get();
  }
}
