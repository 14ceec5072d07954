package com.dorvavo.magclonerbase.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.interfaces.GetDownloadServiceTool;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentGoogleHome;
import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;
import com.dorvavo.magclonerreader.downloaders.interfaces.LibraryDownloadUpdate;
import com.dorvavo.magclonerreader.downloaders.interfaces.OnUpdateDownloadStatus;
import com.dorvavo.magclonerreader.downloaders.interfaces.UiProgressHandler;

/**
 * The launcher of the single-magazine app: the magazine's store page and library, with the
 * navigation drawer.
 */
public class ActivityBrandedHome extends BaseActivity implements GetDownloadServiceTool {

  private DownloadServiceTool mDownloadServiceTool;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_branded_home);
    initUi();
    mDownloadServiceTool = new DownloadServiceTool(new DownloadServiceTool.DownloadServiceCallback() {
      @Override
      public Handler getProgressHandler() {
        return new UiProgressHandler(new LibraryDownloadUpdate() {
          @Override
          public void onIssueDownloadStatusUpdate(int issueId) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (shown instanceof OnUpdateDownloadStatus) {
              ((OnUpdateDownloadStatus) shown).updateDownloadStatus(issueId);
            }
          }
        });
      }

      @Override
      public Handler getFinishHandler() {
        return null;
      }

      @Override
      public void onServiceConnected() {
      }
    });
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.content_frame, new BrandedFragmentGoogleHome()).commit();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    mDownloadServiceTool.doBindService(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    mDownloadServiceTool.doUnbindService(this);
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
