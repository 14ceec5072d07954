package com.dorvavo.base.ui;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dorvavo.magclonerbase.R;

/**
 * Base of the app's activities. A layout that holds the toolbar gets it as its action bar through
 * initUi().
 */
public class BaseActivity extends AppCompatActivity {

  protected void initUi() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }
}
