/*
 * Fills the single injected field of GiftActivationActivity, mAppRequests, from a provider held
 * since construction; the static helper does the same write from a provider passed in.
 */
package com.dorvavo.magclonerbase.ui.activities.gifting;

import com.dorvavo.magclonerbase.requests.AppRequests;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of GiftActivationActivity. Written by hand in the shape Dagger 2.11 generates.
 */
public final class GiftActivationActivity_MembersInjector implements MembersInjector<GiftActivationActivity> {
  private final Provider<AppRequests> mAppRequestsProvider;

  public GiftActivationActivity_MembersInjector(
      Provider<AppRequests> mAppRequestsProvider) {
    // Checked only when Java assertions are enabled.
    assert mAppRequestsProvider != null;
    this.mAppRequestsProvider = mAppRequestsProvider;
  }

  public static MembersInjector<GiftActivationActivity> create(
      Provider<AppRequests> mAppRequestsProvider) {
    return new GiftActivationActivity_MembersInjector(
        mAppRequestsProvider);
  }

  @Override
  public void injectMembers(GiftActivationActivity instance) {
    // A null activity fails at once with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get runs on every injection.
    instance.mAppRequests = mAppRequestsProvider.get();
  }

  public static void injectMAppRequests(GiftActivationActivity instance, Provider<AppRequests> mAppRequestsProvider) {
    instance.mAppRequests = mAppRequestsProvider.get();
  }
}
