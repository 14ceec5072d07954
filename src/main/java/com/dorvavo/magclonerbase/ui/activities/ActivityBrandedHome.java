/*
 * Hosts the single-magazine app's pages in one content frame and switches between them from the
 * navigation drawer. The store page, Amazon or Google by AppInfo, is shown on first creation. It
 * is brought back whenever a drawer action needs it: voucher, restore, print subscription or
 * sign-in. Help and settings open elsewhere and leave the page as it is. A sign-in result or the
 * reload code makes the store page refresh its issues.
 */
package com.dorvavo.magclonerbase.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.ActivityLogin;
import com.dorvavo.magclonerbase.account.LoginController;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitles;
import com.dorvavo.magclonerbase.ui.dialogs.HelpDialog;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentAmazonHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentGoogleHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentLibrary;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBookmarks;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBranded;
import com.dorvavo.magclonerbase.ui.navigation.iNavigationDrawerCallback;
import com.dorvavo.magclonerbase.ui.preferences.SettingsActivity;
import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;
import com.dorvavo.magclonerreader.utils.AppInfo;

import javax.inject.Inject;

/**
 * The launcher of the single-magazine app: the magazine's store page and library, with the
 * navigation drawer.
 */
public class ActivityBrandedHome extends BaseActivity implements GetDownloadServiceTool, iNavigationDrawerCallback {
  /**
   * A result code that, coming back from any request, makes onActivityResult refresh the store
   * page.
   */
  private static final int RESULT_RELOAD = 3003;

  @Inject AppInfo mAppInfo;
  @Inject UserPreferences mUserPreferences;
  @Inject LoginController mLoginController;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BaseApplication) getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(this)).inject(this);
    setContentView(R.layout.activity_branded_home);
    initUi();
    // Set before the first fragment is committed, so it is ready when getDownloadServiceTool is
    // called.
    mDownloadServiceTool = createDownloadServiceTool();
    mNavigationDrawer = new NavigationDrawerBranded(this);
    mNavigationDrawer.initNavigationDrawer(savedInstanceState, this, this);
    // Only on a fresh start; after recreation the fragment manager restores the page already in
    // the frame, and showing another would replace it.
    if (savedInstanceState == null) {
      showFragment(newStorePage(), NavigationDrawerBase.NAVIGATION.HOME);
    }
  }

  @Override
  public DownloadServiceTool getDownloadServiceTool() {
    return mDownloadServiceTool;
  }

  public LoginController getLoginController() {
    return mLoginController;
  }

  /**
   * Opens the drawer the first time, to show the user it is there.
   *
   * @return true when the drawer was opened
   */
  public boolean showNavigationDrawer() {
    // Whether to open is left to the saved preference; this method does not itself record that the
    // drawer was shown.
    if (mUserPreferences.shouldShowNavigationDrawer()) {
      mNavigationDrawer.open();
      return true;
    }
    return false;
  }

  @Override
  public void onNavigation(NavigationDrawerBase.NAVIGATION item) {
    switch (item) {
      case HOME:
        showFragment(newStorePage(), item);
        break;
      case LIBRARY:
        showFragment(BrandedFragmentLibrary.getInstance(), item);
        break;
      case BOOKMARKS:
        showFragment(new FragmentBookmarks(), item);
        break;
      case MORE_FROM_PUB:
        showFragment(FragmentPmTitles.newInstancePublisher(), item);
        break;
      case HELP:
        // The help address is the server URL with the FAQ path string appended as is.
        HelpDialog.show(this, mAppInfo.getServerUrl() + getString(R.string.help_faq_url));
        break;
      case SETTINGS:
        SettingsActivity.show(this, mAppInfo.isAmazon());
        break;
      case VOUCHER:
        // These four act on the store page; getStorePage first swaps it in if another page is
        // shown, so the drawer then lands on Home.
        getStorePage().showGiftActivation();
        break;
      case RESTORE:
        getStorePage().restorePurchases();
        break;
      case PRINT_SUB:
        getStorePage().showApiLogin();
        break;
      case LOGIN:
        getStorePage().showLoginScreen();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A sign-in from the drawer, or from the settings, changes what the store page shows. What the
    // store page started itself reaches the page, which reloads on its own.
    if (resultCode == RESULT_RELOAD
        || (requestCode == LoginTools.REQUEST_CODE && resultCode == ActivityLogin.RESULT_SIGNED_IN)) {
      getStorePage().refreshIssueData();
    }
  }

  private FragmentBaseStoreIssues newStorePage() {
    // A new instance every time, so each return to Home rebuilds the store page.
    return mAppInfo.isAmazon() ? new BrandedFragmentAmazonHome() : new BrandedFragmentGoogleHome();
  }

  private void showFragment(Fragment fragment, NavigationDrawerBase.NAVIGATION item) {
    removeSpinner();
    // commitNow applies the replace at once, so getStorePage can call into the new page straight
    // after showing it; replace also drops whatever page was in the frame.
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
    mNavigationDrawer.setCurrentNavigationOption(item);
  }

  /**
   * @return the store page, shown first when another page is
   */
  private FragmentBaseStoreIssues getStorePage() {
    // Reads the page now in the frame; anything that is not a store page, null included, is
    // swapped out.
    Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
    if (!(shown instanceof FragmentBaseStoreIssues)) {
      shown = newStorePage();
      showFragment(shown, NavigationDrawerBase.NAVIGATION.HOME);
    }
    return (FragmentBaseStoreIssues) shown;
  }
}
