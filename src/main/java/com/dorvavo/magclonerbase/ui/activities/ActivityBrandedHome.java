package com.dorvavo.magclonerbase.ui.activities;

import android.os.Bundle;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentGoogleHome;
import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;

/**
 * The launcher of the single-magazine app: the magazine's store page and library, with the
 * navigation drawer.
 */
public class ActivityBrandedHome extends BaseActivity implements GetDownloadServiceTool {

  private final DownloadServiceTool mDownloadServiceTool = new DownloadServiceTool();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_branded_home);
    initUi();
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.content_frame, new BrandedFragmentGoogleHome()).commit();
    }
  }

  @Override
  public DownloadServiceTool getDownloadServiceTool() {
    return mDownloadServiceTool;
  }

  /**
   * @return true when the drawer was opened to show it to the user
   */
  public boolean showNavigationDrawer() {
    return false;
  }
}
