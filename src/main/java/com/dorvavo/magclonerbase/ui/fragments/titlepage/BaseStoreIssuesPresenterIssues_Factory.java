/*
 * Supplies BaseStoreIssuesPresenterIssues objects to Dagger. get() builds a new presenter with the
 * no-argument constructor and passes it through the stored MembersInjector, so its @Inject fields
 * are filled before it is returned.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BaseStoreIssuesPresenterIssues_Factory implements Factory<BaseStoreIssuesPresenterIssues> {
  private final MembersInjector<BaseStoreIssuesPresenterIssues> baseStoreIssuesPresenterIssuesMembersInjector;

  public BaseStoreIssuesPresenterIssues_Factory(
      MembersInjector<BaseStoreIssuesPresenterIssues> baseStoreIssuesPresenterIssuesMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert baseStoreIssuesPresenterIssuesMembersInjector != null;
    this.baseStoreIssuesPresenterIssuesMembersInjector = baseStoreIssuesPresenterIssuesMembersInjector;
  }

  @Override
  public BaseStoreIssuesPresenterIssues get() {
    // Nothing is cached; each call returns a fresh, injected instance.
    return MembersInjectors.injectMembers(
        baseStoreIssuesPresenterIssuesMembersInjector, new BaseStoreIssuesPresenterIssues());
  }

  public static Factory<BaseStoreIssuesPresenterIssues> create(
      MembersInjector<BaseStoreIssuesPresenterIssues> baseStoreIssuesPresenterIssuesMembersInjector) {
    return new BaseStoreIssuesPresenterIssues_Factory(baseStoreIssuesPresenterIssuesMembersInjector);
  }
}
