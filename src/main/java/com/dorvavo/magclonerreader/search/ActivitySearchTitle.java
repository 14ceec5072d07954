package com.dorvavo.magclonerreader.search;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerreader.datamodel.Magazine;

/**
 * Searches the pages of a title's issues.
 */
public class ActivitySearchTitle extends BaseActivity {
  public static final int REQUEST_CODE = 5002;

  public static void showSearch(Fragment fragment, String query, Magazine magazine) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), ActivitySearchTitle.class)
        .putExtra("query", query).putExtra("magazine", magazine), REQUEST_CODE);
  }
}
