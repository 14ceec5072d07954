/*
 * Base of every activity. It forwards lifecycle and menu events to a navigation drawer when a
 * subclass has set one, binds the download service while the activity is in front, and manages the
 * action bar's colour, title and filter spinner. A subclass must assign mNavigationDrawer and
 * mDownloadServiceTool before onPostCreate and onResume for those calls to reach them. A field
 * left null simply turns off the matching forwarding. Download progress goes to whichever fragment
 * is in content_frame when each update arrives.
 */
package com.dorvavo.base.ui;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.ui.navigation.NavigationDrawerBase;
import com.dorvavo.magclonerreader.datamodel.FilterObject;
import com.dorvavo.magclonerreader.downloaders.DownloadServiceTool;
import com.dorvavo.magclonerreader.downloaders.interfaces.LibraryDownloadUpdate;
import com.dorvavo.magclonerreader.downloaders.interfaces.OnUpdateDownloadStatus;
import com.dorvavo.magclonerreader.downloaders.interfaces.UiProgressHandler;

import java.util.ArrayList;

/**
 * Base of the app's activities. A layout that holds the toolbar gets it as its action bar through
 * initUi().
 */
public class BaseActivity extends AppCompatActivity {

  /**
   * The navigation drawer, in an activity that has one.
   */
  protected NavigationDrawerBase mNavigationDrawer;
  /**
   * The connection to the download service, in an activity that shows issues; bound while it is in
   * front.
   */
  protected DownloadServiceTool mDownloadServiceTool;

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    // This runs after onCreate has finished, so a drawer created there is already set. The drawer
    // gets its own hook only after the framework's.
    super.onPostCreate(savedInstanceState);
    if (mNavigationDrawer != null) {
      mNavigationDrawer.onPostCreate();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (mNavigationDrawer != null) {
      mNavigationDrawer.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The drawer sees the item first. If it handles the item, the activity's default handling is
    // skipped, because || stops at the first true.
    return (mNavigationDrawer != null && mNavigationDrawer.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (mDownloadServiceTool != null) {
      // Binding here and unbinding in onPause keeps the two calls paired, so progress flows only
      // while the activity is in front.
      mDownloadServiceTool.doBindService(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mDownloadServiceTool != null) {
      mDownloadServiceTool.doUnbindService(this);
    }
  }

  protected void initUi() {
    // A layout without a view whose id is toolbar keeps whatever action bar the theme provides.
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }

  /**
   * Colours the toolbar with a title's colour.
   *
   * @param showTitle true to show the page's title beside the colour
   */
  public void setToolbar(@ColorInt int colour, boolean showTitle) {
    // A colour of 0 means no colour is known (see mBrandColour in BaseFragment), so the bar is
    // left untouched. For example, setToolbar(0, false) changes neither the background nor the
    // title.
    if (colour != 0 && getSupportActionBar() != null) {
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colour));
      getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
    }
  }

  /**
   * A connection to the download service whose progress reaches the page shown in content_frame.
   */
  protected DownloadServiceTool createDownloadServiceTool() {
    // Each call builds a new tool. onResume and onPause bind only the one stored in
    // mDownloadServiceTool.
    return new DownloadServiceTool(new DownloadServiceTool.DownloadServiceCallback() {
      @Override
      public Handler getProgressHandler() {
        // Each call makes a new handler whose listener looks up the fragment on every update
        // instead of holding a reference to one. A fragment swapped into content_frame later
        // therefore still gets updates.
        return new UiProgressHandler(new LibraryDownloadUpdate() {
          @Override
          public void onIssueDownloadStatusUpdate(int issueId) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            // An empty frame (null fails instanceof) or a fragment that does not implement
            // OnUpdateDownloadStatus just misses the update.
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
  }

  /**
   * Puts a filter spinner in the action bar in place of the title.
   */
  public void setSpinner(ArrayList<FilterObject> items, AdapterView.OnItemSelectedListener listener, int initialPosition) {
    ActionBar actionBar = getSupportActionBar();
    // The action bar's themed context makes the spinner and its items match the bar's style rather
    // than the activity's.
    Spinner spinner = new Spinner(actionBar.getThemedContext());
    ArrayAdapter<FilterObject> adapter = new ArrayAdapter<>(actionBar.getThemedContext(),
        android.R.layout.simple_spinner_item, items);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    spinner.setSelection(initialPosition);
    spinner.setOnItemSelectedListener(listener);
    actionBar.setCustomView(spinner);
    actionBar.setDisplayShowCustomEnabled(true);
    // The title is hidden so that the spinner takes its place. removeSpinner turns both of these
    // switches back.
    actionBar.setDisplayShowTitleEnabled(false);
  }

  /**
   * Takes the filter spinner away and shows the title again.
   */
  protected void removeSpinner() {
    ActionBar actionBar = getSupportActionBar();
    // The spinner stays set as the custom view and is only hidden, so a later setSpinner replaces
    // it.
    actionBar.setDisplayShowCustomEnabled(false);
    actionBar.setDisplayShowTitleEnabled(true);
  }
}
