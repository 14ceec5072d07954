package com.dorvavo.magclonerbase.ui.activities;

import android.os.Bundle;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;

/**
 * The launcher of the single-magazine app: the magazine's store page and library, with the
 * navigation drawer.
 */
public class ActivityBrandedHome extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_branded_home);
    initUi();
  }
}
