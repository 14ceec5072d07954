/*
 * Returns a new BaseStoreIssuesPresenter on every get(). It calls the no-argument constructor,
 * then hands the object to the stored members injector, which fills its injected fields before the
 * presenter is returned. The constructor and create() only store the injector.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds BaseStoreIssuesPresenter and injects its fields. Written by hand in the shape Dagger 2.11
 * generates.
 */
public final class BaseStoreIssuesPresenter_Factory implements Factory<BaseStoreIssuesPresenter> {
  private final MembersInjector<BaseStoreIssuesPresenter> baseStoreIssuesPresenterMembersInjector;

  public BaseStoreIssuesPresenter_Factory(
      MembersInjector<BaseStoreIssuesPresenter> baseStoreIssuesPresenterMembersInjector) {
    // A Java assert runs only when assertions are enabled; with them off, a null injector is
    // stored and fails on the first get().
    assert baseStoreIssuesPresenterMembersInjector != null;
    this.baseStoreIssuesPresenterMembersInjector = baseStoreIssuesPresenterMembersInjector;
  }

  @Override
  public BaseStoreIssuesPresenter get() {
    // MembersInjectors.injectMembers returns the instance it was given, so the caller only sees
    // the presenter after all its fields are set.
    return MembersInjectors.injectMembers(
        baseStoreIssuesPresenterMembersInjector, new BaseStoreIssuesPresenter());
  }

  public static Factory<BaseStoreIssuesPresenter> create(
      MembersInjector<BaseStoreIssuesPresenter> baseStoreIssuesPresenterMembersInjector) {
    return new BaseStoreIssuesPresenter_Factory(baseStoreIssuesPresenterMembersInjector);
  }
}
