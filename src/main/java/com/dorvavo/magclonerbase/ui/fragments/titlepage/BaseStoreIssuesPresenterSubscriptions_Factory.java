/*
 * Supplies BaseStoreIssuesPresenterSubscriptions objects to Dagger. get() builds a new presenter
 * with the no-argument constructor and runs it through the stored MembersInjector, so its config,
 * pricing, request and resource fields are filled before use.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BaseStoreIssuesPresenterSubscriptions_Factory
    implements Factory<BaseStoreIssuesPresenterSubscriptions> {
  private final MembersInjector<BaseStoreIssuesPresenterSubscriptions>
      baseStoreIssuesPresenterSubscriptionsMembersInjector;

  public BaseStoreIssuesPresenterSubscriptions_Factory(
      MembersInjector<BaseStoreIssuesPresenterSubscriptions>
          baseStoreIssuesPresenterSubscriptionsMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert baseStoreIssuesPresenterSubscriptionsMembersInjector != null;
    this.baseStoreIssuesPresenterSubscriptionsMembersInjector =
        baseStoreIssuesPresenterSubscriptionsMembersInjector;
  }

  @Override
  public BaseStoreIssuesPresenterSubscriptions get() {
    // Nothing is cached; each call returns a fresh instance with its own loaded flags and data.
    return MembersInjectors.injectMembers(
        baseStoreIssuesPresenterSubscriptionsMembersInjector,
        new BaseStoreIssuesPresenterSubscriptions());
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static Factory<BaseStoreIssuesPresenterSubscriptions> create(
      MembersInjector<BaseStoreIssuesPresenterSubscriptions>
          baseStoreIssuesPresenterSubscriptionsMembersInjector) {
    return new BaseStoreIssuesPresenterSubscriptions_Factory(
        baseStoreIssuesPresenterSubscriptionsMembersInjector);
  }
}
