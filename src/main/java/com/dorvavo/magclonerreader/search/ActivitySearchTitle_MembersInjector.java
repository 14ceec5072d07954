/*
 * Sets ActivitySearchTitle's AppRequests field from a provider kept at construction. injectMembers
 * checks the activity for null first. The static injectMAppRequests writes the field from a
 * provider that the caller passes in.
 */
package com.dorvavo.magclonerreader.search;

import com.dorvavo.magclonerbase.requests.AppRequests;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of ActivitySearchTitle. Written by hand in the shape Dagger 2.11 generates.
 */
public final class ActivitySearchTitle_MembersInjector implements MembersInjector<ActivitySearchTitle> {
  private final Provider<AppRequests> mAppRequestsProvider;

  public ActivitySearchTitle_MembersInjector(Provider<AppRequests> mAppRequestsProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get() during
    // injection.
    assert mAppRequestsProvider != null;
    this.mAppRequestsProvider = mAppRequestsProvider;
  }

  public static MembersInjector<ActivitySearchTitle> create(Provider<AppRequests> mAppRequestsProvider) {
    return new ActivitySearchTitle_MembersInjector(mAppRequestsProvider);
  }

  @Override
  public void injectMembers(ActivitySearchTitle instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppRequests = mAppRequestsProvider.get();
  }

  /**
   * There is no null check on instance here: the provider's get() runs first, and the write to a
   * null instance then throws.
   */
  public static void injectMAppRequests(ActivitySearchTitle instance, Provider<AppRequests> mAppRequestsProvider) {
    instance.mAppRequests = mAppRequestsProvider.get();
  }
}
