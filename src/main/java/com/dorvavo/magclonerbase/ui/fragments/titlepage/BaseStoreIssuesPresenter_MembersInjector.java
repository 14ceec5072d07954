/*
 * Fills the five injected fields of a BaseStoreIssuesPresenter from five providers held since
 * construction. injectMembers checks the target for null, then asks each provider once, in field
 * order, and writes each result straight into the presenter's field, so those fields must stay
 * visible from this package. The static inject methods each set one of the fields from a provider
 * passed in, without the null check, for callers that inject fields one at a time.
 */
package com.dorvavo.magclonerbase.ui.fragments.titlepage;

import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of BaseStoreIssuesPresenter. Written by hand in the shape Dagger 2.11 generates.
 */
public final class BaseStoreIssuesPresenter_MembersInjector implements MembersInjector<BaseStoreIssuesPresenter> {
  private final Provider<AppInfo> mAppInfoProvider;

  private final Provider<AccountData> mAccountDataProvider;

  private final Provider<ReaderRequests> mReaderRequestsProvider;

  private final Provider<ServerAppInfo> mServerAppInfoProvider;

  /**
   * This provider is used like the other four: whether each get() returns a shared object or a new
   * one depends on how the provider is bound.
   */
  private final Provider<BaseStoreIssuesPresenterSubscriptions> mPresenterSubscriptionsProvider;

  public BaseStoreIssuesPresenter_MembersInjector(
      Provider<AppInfo> mAppInfoProvider,
      Provider<AccountData> mAccountDataProvider,
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<BaseStoreIssuesPresenterSubscriptions> mPresenterSubscriptionsProvider) {
    // Each assert runs only with Java assertions enabled; otherwise a null provider is kept and
    // fails with a NullPointerException only when injectMembers calls get() on it.
    assert mAppInfoProvider != null;
    this.mAppInfoProvider = mAppInfoProvider;
    assert mAccountDataProvider != null;
    this.mAccountDataProvider = mAccountDataProvider;
    assert mReaderRequestsProvider != null;
    this.mReaderRequestsProvider = mReaderRequestsProvider;
    assert mServerAppInfoProvider != null;
    this.mServerAppInfoProvider = mServerAppInfoProvider;
    assert mPresenterSubscriptionsProvider != null;
    this.mPresenterSubscriptionsProvider = mPresenterSubscriptionsProvider;
  }

  public static MembersInjector<BaseStoreIssuesPresenter> create(
      Provider<AppInfo> mAppInfoProvider,
      Provider<AccountData> mAccountDataProvider,
      Provider<ReaderRequests> mReaderRequestsProvider,
      Provider<ServerAppInfo> mServerAppInfoProvider,
      Provider<BaseStoreIssuesPresenterSubscriptions> mPresenterSubscriptionsProvider) {
    return new BaseStoreIssuesPresenter_MembersInjector(
        mAppInfoProvider, mAccountDataProvider, mReaderRequestsProvider, mServerAppInfoProvider, mPresenterSubscriptionsProvider);
  }

  @Override
  public void injectMembers(BaseStoreIssuesPresenter instance) {
    // This check comes first, so a null target leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppInfo = mAppInfoProvider.get();
    instance.mAccountData = mAccountDataProvider.get();
    instance.mReaderRequests = mReaderRequestsProvider.get();
    instance.mServerAppInfo = mServerAppInfoProvider.get();
    instance.mPresenterSubscriptions = mPresenterSubscriptionsProvider.get();
  }

  /**
   * Like the other static inject methods, this one writes without a null check. With a null
   * instance, get() still runs first, and the field write then throws NullPointerException.
   */
  public static void injectMAppInfo(BaseStoreIssuesPresenter instance, Provider<AppInfo> mAppInfoProvider) {
    instance.mAppInfo = mAppInfoProvider.get();
  }

  public static void injectMAccountData(BaseStoreIssuesPresenter instance, Provider<AccountData> mAccountDataProvider) {
    instance.mAccountData = mAccountDataProvider.get();
  }

  public static void injectMReaderRequests(BaseStoreIssuesPresenter instance, Provider<ReaderRequests> mReaderRequestsProvider) {
    instance.mReaderRequests = mReaderRequestsProvider.get();
  }

  public static void injectMServerAppInfo(BaseStoreIssuesPresenter instance, Provider<ServerAppInfo> mServerAppInfoProvider) {
    instance.mServerAppInfo = mServerAppInfoProvider.get();
  }

  public static void injectMPresenterSubscriptions(BaseStoreIssuesPresenter instance, Provider<BaseStoreIssuesPresenterSubscriptions> mPresenterSubscriptionsProvider) {
    instance.mPresenterSubscriptions = mPresenterSubscriptionsProvider.get();
  }
}
