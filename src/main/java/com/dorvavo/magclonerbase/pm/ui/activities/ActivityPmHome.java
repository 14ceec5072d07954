/*
 * Home activity of the app of many titles. It shows one content fragment at a time in
 * content_frame and keeps the drawer's highlighted item in step with it. onCreate injects, creates
 * the download connection and the drawer, and only then chooses the first page: a given title's
 * store page, or the home list. Drawer choices come back through onNavigation. Voucher and restore
 * reach a store page through getStorePage, which puts one on screen first if none is shown. A
 * sign-in finished from here refreshes the store page shown.
 */
package com.dorvavo.magclonerbase.pm.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.account.ActivityLogin;
import com.dorvavo.magclonerbase.account.LoginController;
import com.dorvavo.magclonerbase.account.LoginTools;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryTitles;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmLibraryIssues;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmLibraryTitles;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmOnDevice;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitle;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitleInfo;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitles;
import com.dorvavo.magclonerbase.purchasing.PurchasingBase;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;
import com.dorvavo.magclonerbase.ui.dialogs.HelpDialog;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBookmarks;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerPM;
import com.dorvavo.magclonerbase.ui.navigation.iNavigationDrawerCallback;
import com.dorvavo.magclonerbase.ui.preferences.SettingsActivity;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.pocketmags.StoreCategory;
import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.utils.AppInfo;

import javax.inject.Inject;

/**
 * Home of the app of many titles: the store's titles, each title's page and the library, with the
 * drawer. Opened for one title, it shows that title's store page.
 */
public class ActivityPmHome extends BaseActivity implements iNavigationDrawerCallback, GetDownloadServiceTool {
  /**
   * Extra holding the Parcelable Magazine whose store page should open first.
   */
  private static final String EXTRA_MAGAZINE = "storemagazine";
  /**
   * Keys for loadFragment. They share their names with drawer items, but they are separate
   * strings.
   */
  public static final String HOME = "HOME";
  public static final String LIBRARY = "LIBRARY";
  public static final String ON_DEVICE = "ON_DEVICE";

  /**
   * Set by the activity component in onCreate and null before that call.
   */
  @Inject AppInfo mAppInfo;
  @Inject LoginController mLoginController;

  @Inject ImageLoaderStatic mImageLoaderStatic;
  @Inject AccountData mAccountData;

  /**
   * The activity itself, set in onCreate.
   */
  protected Context mContext;

  /**
   * Opens the store page of a title.
   */
  public static Intent getIntent(Context context, Magazine magazine) {
    // The activity opened with this intent shows the title's store page instead of the home list.
    return new Intent(context, ActivityPmHome.class).putExtra(EXTRA_MAGAZINE, magazine);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BaseApplication) getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(this)).inject(this);
    mContext = this;
    mDownloadServiceTool = createDownloadServiceTool();
    setContentView(R.layout.activity_pm_home);
    initUi();
    // The drawer is built before any fragment is shown, so the setCurrentNavigationItem calls made
    // while showing pages find it.
    setupNavigationDrawer(savedInstanceState);
    Magazine magazine = getIntent().getParcelableExtra(EXTRA_MAGAZINE);
    // Screens built on this one show their own first page.
    if (savedInstanceState == null && getClass() == ActivityPmHome.class) {
      if (magazine != null) {
        // Opened for a title, the store page is shown without a back entry, so Back leaves the
        // activity instead of returning to a home list that was never shown.
        loadFragmentTitleStorePage(magazine, false, "publisher");
      } else {
        loadFragment(HOME, false);
      }
    }
  }

  /**
   * The store pages buy through their own; this screen buys nothing.
   */
  protected PurchasingBase getPurchasingBase() {
    // Returns null here, and the store fragments do their own purchasing.
    return null;
  }

  public void setupNavigationDrawer(Bundle savedInstanceState) {
    // Replaces whatever drawer was held before, and passes this activity both as its host and as
    // its callback.
    mNavigationDrawer = new NavigationDrawerPM(this, this);
    mNavigationDrawer.initNavigationDrawer(savedInstanceState, this, this);
  }

  @Override
  public DownloadServiceTool getDownloadServiceTool() {
    return mDownloadServiceTool;
  }

  public LoginController getLoginController() {
    return mLoginController;
  }

  @Override
  public void onNavigation(NavigationDrawerBase.NAVIGATION item) {
    // Choices that show a page also update the drawer highlight. Those that open another screen or
    // a dialog leave it unchanged.
    switch (item) {
      case HOME:
        loadFragment(HOME, false);
        break;
      case LIBRARY:
        loadFragment(LIBRARY, false);
        break;
      case ON_DEVICE:
        loadFragment(ON_DEVICE, false);
        break;
      case BOOKMARKS:
        // Bookmarks bypasses loadFragment, so it sets its own highlight.
        show(new FragmentBookmarks(), false);
        setCurrentNavigationItem(item);
        break;
      case MY_POCKETMAGS:
        // Appends the encoded path "account" to the server URL, and passes the user's guid as
        // userGuid, or an empty value for an anonymous user.
        WebViewActivity.show(this, Uri.parse(mAppInfo.getServerUrl()).buildUpon().appendEncodedPath("account")
            .appendQueryParameter("userGuid", mAccountData.isUserAnon() ? "" : mAccountData.getUserDetails().getUserGuid()).toString());
        break;
      case HELP:
        // The FAQ path from resources is joined to the server URL by plain concatenation, so their
        // slashes must fit together.
        HelpDialog.show(this, mAppInfo.getServerUrl() + getString(R.string.help_faq_url));
        break;
      case SETTINGS:
        SettingsActivity.show(this, mAppInfo.isAmazon());
        break;
      case VOUCHER:
        // Voucher and restore both work on a store page, which may first replace the page shown.
        getStorePage().showGiftActivation();
        break;
      case RESTORE:
        getStorePage().restorePurchases();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass runs first, so fragments started for a result are notified before this
    // refresh.
    super.onActivityResult(requestCode, resultCode, data);
    // A sign-in from the drawer changes what the shown store page shows.
    Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
    // The refresh happens only for LoginTools' request code with a sign-in result, and only while
    // a store page is shown. Other pages pick up the new user on their own.
    if (requestCode == LoginTools.REQUEST_CODE && resultCode == ActivityLogin.RESULT_SIGNED_IN
        && shown instanceof FragmentBaseStoreIssues) {
      ((FragmentBaseStoreIssues) shown).refreshIssueData();
    }
  }

  /**
   * @return the store page, shown first when another page is: that of the screen's title, or else
   * of the app's own
   */
  private FragmentBaseStoreIssues getStorePage() {
    // Any store-issues fragment on screen is used as it is. Otherwise the intent's title is used,
    // or the app's standalone magazine when there is none.
    Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
    if (!(shown instanceof FragmentBaseStoreIssues)) {
      Magazine magazine = getIntent().getParcelableExtra(EXTRA_MAGAZINE);
      shown = FragmentPmStoreTitle.newInstance(magazine != null ? magazine : mAppInfo.getStandaloneMagazine(), false,
          "publisher", mAppInfo.isAmazon());
      // commitNow attaches the fragment before returning, so the caller can use it at once. A
      // plain commit would run later.
      getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, shown).commitNow();
    }
    return (FragmentBaseStoreIssues) shown;
  }

  /**
   * @param key the screen to show: {@link #HOME}, {@link #LIBRARY} (the user's titles; the
   *            read-only library in the proofing app) or {@link #ON_DEVICE}
   */
  public void loadFragment(String key, boolean addToBackStack) {
    // An unknown key shows nothing and changes nothing.
    if (HOME.equals(key)) {
      show(FragmentPmTitles.newInstanceHome(), addToBackStack);
      // Only the home page sets the highlight here. LIBRARY and ON_DEVICE leave it as it was.
      setCurrentNavigationItem(NavigationDrawerBase.NAVIGATION.HOME);
    } else if (LIBRARY.equals(key)) {
      // In the proofing app the library shows the read-only titles.
      show(mAppInfo.isProofingApp() ? PMLibraryTitles.newInstance() : new FragmentPmLibraryTitles(), addToBackStack);
    } else if (ON_DEVICE.equals(key)) {
      show(FragmentPmOnDevice.newInstance(), addToBackStack);
    }
  }

  public void loadFragmentLibraryIssue(Magazine magazine) {
    // Added to the back stack, so Back returns to the library titles.
    show(FragmentPmLibraryIssues.getInstance(magazine), true);
  }

  public void loadFragmentTitleStorePage(Magazine magazine, boolean isSubscription, String from) {
    // Not added to the back stack, so it replaces the page shown outright.
    show(FragmentPmStoreTitle.newInstance(magazine, isSubscription, from, mAppInfo.isAmazon()), false);
  }

  public void loadFragmentTitleInfo(Magazine magazine, @ColorInt int toolbarColour) {
    show(FragmentPmTitleInfo.newInstance(magazine, toolbarColour), true);
  }

  /**
   * Shows the titles of a store category.
   */
  public void loadFragmentCategory(StoreCategory category) {
    ((NavigationDrawerPM) mNavigationDrawer).setCategory(category);
    show(FragmentPmTitles.newInstanceCategory(category), true);
    setCurrentNavigationItem(NavigationDrawerBase.NAVIGATION.OTHER);
  }

  private void show(Fragment fragment, boolean addToBackStack) {
    // Replacing removes the page shown. commit runs later, so the new fragment is not yet attached
    // when this method returns.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment);
    if (addToBackStack) {
      transaction.addToBackStack(null);
    }
    transaction.commit();
  }

  /**
   * Highlights the drawer's item of the page shown.
   */
  public void setCurrentNavigationItem(NavigationDrawerBase.NAVIGATION item) {
    // Called before the drawer is built, it does nothing.
    if (mNavigationDrawer != null) {
      mNavigationDrawer.setCurrentNavigationOption(item);
    }
  }

  /**
   * @param logoUrl the title's logo, which the toolbar may show in place of the title
   */
  public void setToolbar(@ColorInt int colour, boolean showTitle, @Nullable String logoUrl) {
    // The colour and title are set at once. The logo only follows if it loads.
    setToolbar(colour, showTitle);
    if (logoUrl != null) {
      // The logo loads asynchronously and is applied only if a bitmap arrives and the action bar
      // exists.
      mImageLoaderStatic.volleyLoadBitmap(logoUrl, new ImageLoaderStatic.OnVolleyLoadBitmap() {
        @Override
        public void imageLoaded(@Nullable Bitmap bitmap) {
          if (bitmap != null && getSupportActionBar() != null) {
            getSupportActionBar().setLogo(new BitmapDrawable(getResources(), bitmap));
            // Without this flag the action bar would not show the logo that was just set.
            getSupportActionBar().setDisplayUseLogoEnabled(true);
          }
        }

        @Override
        public void onError() {
        }
      });
    }
  }

  public void showDialog(@StringRes int title, @StringRes int message) {
    // The single OK button has no listener, so it just dismisses the dialog.
    new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
  }
}
