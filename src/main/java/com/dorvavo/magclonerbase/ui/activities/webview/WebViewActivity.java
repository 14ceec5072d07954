package com.dorvavo.magclonerbase.ui.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerreader.datamodel.Magazine;

/**
 * Shows a page of the service.
 */
public class WebViewActivity extends BaseActivity {

  public static void showPrintSubscription(Context context, Fragment fragment, Magazine magazine, int requestCode,
                                           String userGuid) {
    fragment.startActivityForResult(new Intent(context, WebViewActivity.class), requestCode);
  }
}
