/*
 * Opens the reader on a custom issue passed as a serializable extra. show() puts the issue into
 * the intent, and readContent() takes it out and sets the title from its Name. The page methods
 * then read mCustomIssue, which only readContent sets, so readContent must run before them.
 */
package com.dorvavo.magclonerreader.reader.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvavo.magclonerreader.datamodel.custombuild.CustomIssue;

import java.io.File;

/**
 * Shows an issue's downloaded custom content, one file at a time.
 */
public class ReaderCustomActivity extends ReaderActivity {
  private static final String EXTRA_CUSTOM_ISSUE = "customissue";

  private CustomIssue mCustomIssue;

  public static void show(Context context, CustomIssue customIssue, Bundle options) {
    context.startActivity(new Intent(context, ReaderCustomActivity.class).putExtra(EXTRA_CUSTOM_ISSUE, customIssue),
        options);
  }

  @Override
  protected void readContent() {
    mCustomIssue = (CustomIssue) getIntent().getSerializableExtra(EXTRA_CUSTOM_ISSUE);
    setTitle(mCustomIssue.Name);
  }

  @Override
  protected File getPageFile(int page) {
    // Pages are PNG files named by their number inside the issue's directory; for example, page 3
    // is "3.png".
    return new File(mFileTools.getCustomIssueDirectory(mCustomIssue), page + ".png");
  }

  @Override
  protected int getPageCount() {
    return mCustomIssue.NumberOfFiles;
  }
}
