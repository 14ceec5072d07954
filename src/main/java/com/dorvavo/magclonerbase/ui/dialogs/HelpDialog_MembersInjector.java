/*
 * Dagger members injector for HelpDialog that sets its mHelp field from a Provider. It calls get()
 * on the provider on each injection instead of holding one instance.
 */
package com.dorvavo.magclonerbase.ui.dialogs;

import com.dorvavo.magclonerbase.mcutils.MCHelp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link HelpDialog}.
 */
public final class HelpDialog_MembersInjector implements MembersInjector<HelpDialog> {
  private final Provider<MCHelp> mHelpProvider;

  public HelpDialog_MembersInjector(
      Provider<MCHelp> mHelpProvider) {
    // A null provider is rejected only when Java assertions are enabled.
    assert mHelpProvider != null;
    this.mHelpProvider = mHelpProvider;
  }

  public static MembersInjector<HelpDialog> create(
      Provider<MCHelp> mHelpProvider) {
    return new HelpDialog_MembersInjector(mHelpProvider);
  }

  @Override
  public void injectMembers(HelpDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mHelp is package-private, so this class in the same package can assign it directly.
    instance.mHelp = mHelpProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check on the instance.
   */
  public static void injectMHelp(HelpDialog instance, Provider<MCHelp> mHelpProvider) {
    instance.mHelp = mHelpProvider.get();
  }
}
