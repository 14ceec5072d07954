package com.dorvavo.magclonerbase.ui.popups.issue;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerreader.datamodel.Issue;

/**
 * An issue's details, from which it can be bought.
 */
public class PopupIssue extends BaseActivity {
  public static final int REQUEST_CODE = 1001;

  public static void show(Fragment fragment, Issue issue, @Nullable View sharedView, int toolbarColour, int brandColour) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), PopupIssue.class).putExtra("issue", issue),
        REQUEST_CODE);
  }
}
