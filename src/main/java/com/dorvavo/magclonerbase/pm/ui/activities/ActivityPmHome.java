package com.dorvavo.magclonerbase.pm.ui.activities;

import android.content.Context;
import android.os.Bundle;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.purchasing.PurchasingBase;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerbase.ui.navigation.iNavigationDrawerCallback;
import com.dorvavo.magclonerreader.datamodel.Magazine;

/**
 * Home of the app of many titles: the store, the titles' pages and the library, with the drawer.
 */
public abstract class ActivityPmHome extends BaseActivity implements iNavigationDrawerCallback, GetDownloadServiceTool {

  protected Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_pm_home);
    initUi();
    setupNavigationDrawer(savedInstanceState);
  }

  protected abstract PurchasingBase getPurchasingBase();

  public void setupNavigationDrawer(Bundle savedInstanceState) {
  }

  @Override
  public void onNavigation(NavigationDrawerBase.NAVIGATION item) {
  }

  /**
   * @param key the screen to show, e.g. "LIBRARY"
   */
  public void loadFragment(String key, boolean addToBackStack) {
  }

  public void loadFragmentTitleStorePage(Magazine magazine, boolean isSubscription, String from) {
  }
}
