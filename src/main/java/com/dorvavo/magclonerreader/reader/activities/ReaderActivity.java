/*
 * Displays an issue's pages from the device one at a time, with previous and next buttons and a
 * bookmark action. onCreate injects its fields, reads the issue from the intent, finds the views,
 * then opens at the saved page or the one asked for. showPage moves only when the page file
 * exists, so the reader waits on the current page while the download service fetches the rest.
 * readContent, getPageFile and getPageCount are protected, so a subclass can override them to show
 * other content.
 */
package com.dorvavo.magclonerreader.reader.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.databases.BookmarkStore;
import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.MCLog;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;
import com.dorvavo.magclonerreader.utils.issueread.PathBuilderBase;

import java.io.File;

import javax.inject.Inject;

/**
 * Shows a downloaded issue one page at a time. A page that is not on the device yet is said to be
 * still downloading, and is tried again on the next press.
 */
public class ReaderActivity extends BaseActivity {
  private static final String TAG = "ReaderActivity";
  private static final String EXTRA_ISSUE = "issue";
  private static final String EXTRA_PAGE = "page";

  @Inject FilePathBuilder mFilePathBuilder;
  @Inject FileTools mFileTools;

  private Issue mIssue;
  private int mPage;
  private ImageView mImageView;
  private TextView mPageNumber;
  private Button mButtonPrevious;
  private Button mButtonNext;

  /**
   * @param page zero-based page to open at
   */
  public static void show(Context context, Issue issue, int page, @Nullable Bundle options) {
    // The issue travels as a parcel and the page as a zero-based extra; options are passed through
    // to startActivity.
    Intent intent = new Intent(context, ReaderActivity.class)
        .putExtra(EXTRA_ISSUE, issue)
        .putExtra(EXTRA_PAGE, page);
    context.startActivity(intent, options);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BaseApplication) getApplication()).getAppComponent()
        .plusActivityComponent(new ActivityModule(this)).inject(this);
    setContentView(R.layout.activity_reader);
    initUi();
    // The issue must be read before showPage, which builds page paths and counts from it.
    readContent();
    mImageView = (ImageView) findViewById(R.id.reader_page_image);
    mPageNumber = (TextView) findViewById(R.id.reader_page_number);
    mButtonPrevious = (Button) findViewById(R.id.reader_button_previous);
    mButtonNext = (Button) findViewById(R.id.reader_button_next);
    mButtonPrevious.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPage(mPage - 1);
      }
    });
    mButtonNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPage(mPage + 1);
      }
    });
    // A saved page wins over the intent's, so recreating the activity keeps the reader where it
    // was; the intent's default is the first page.
    mPage = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_PAGE)
        : getIntent().getIntExtra(EXTRA_PAGE, 0);
    // If this page is not on the device, mPage keeps the value just set and the screen says it is
    // still downloading.
    showPage(mPage);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Custom content has no issue to bookmark.
    if (mIssue != null) {
      getMenuInflater().inflate(R.menu.reader_menu, menu);
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The menu's bookmark action bookmarks the page shown.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.reader_menu_bookmark) {
      // Stores the zero-based page; the toast shows it one-based, so index 4 reads as page 5.
      new BookmarkStore(this).add(mIssue, mPage);
      Toast.makeText(this, getString(R.string.reader_page_bookmarked, mPage + 1), Toast.LENGTH_SHORT).show();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the same key as the intent extra, and read back in onCreate.
    outState.putInt(EXTRA_PAGE, mPage);
  }

  /**
   * Reads what the intent asks to show, and titles the screen with it.
   */
  protected void readContent() {
    mIssue = getIntent().getParcelableExtra(EXTRA_ISSUE);
    // A missing issue extra leaves mIssue null and fails here, so a subclass that shows other
    // content must override this method.
    setTitle(mIssue.getName());
  }

  protected File getPageFile(int page) {
    // Pages come from the LOW folder, the same path the download service writes to.
    return new File(mFilePathBuilder.getImagePath(mIssue, PathBuilderBase.FOLDER.LOW, page));
  }

  protected int getPageCount() {
    return mIssue.getNumberOfPages();
  }

  /**
   * Moves to the page when it is on the device; otherwise stays where it is.
   */
  private void showPage(int page) {
    File file = getPageFile(page);
    if (file.exists()) {
      mPage = page;
      // decodeFile gives null for an unreadable file, which leaves the view blank.
      mImageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
      mPageNumber.setText(getString(R.string.reader_page_number, page + 1, getPageCount()));
    } else {
      MCLog.v(TAG, "Page " + page + " of " + getTitle() + " is not on the device yet");
      // mPage is unchanged, so the next press asks for the same target page again.
      mPageNumber.setText(R.string.reader_still_downloading);
    }
    // The buttons follow mPage, not the page asked for. With 10 pages, previous is off on page 0
    // and next is off on page 9.
    mButtonPrevious.setEnabled(mPage > 0);
    mButtonNext.setEnabled(mPage < getPageCount() - 1);
  }
}
