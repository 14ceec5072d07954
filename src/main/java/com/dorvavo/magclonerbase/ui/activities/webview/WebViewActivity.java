/*
 * Loads one URL from the launching intent into a WebView. show starts it without waiting for a
 * result. showPrintSubscription builds the service address and starts it for a result under the
 * caller's request code.
 */
package com.dorvavo.magclonerbase.ui.activities.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.utils.AppInfo;

/**
 * Shows a page, such as the service's help or print-subscription page, inside the app. It always
 * answers RESULT_OK, so that a caller waiting for it reloads.
 */
public class WebViewActivity extends BaseActivity {
  private static final String EXTRA_URL = "url";

  public static void show(Activity activity, String url) {
    activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(EXTRA_URL, url));
  }

  /**
   * Opens the service's print-subscription page of the magazine for the user.
   */
  public static void showPrintSubscription(Context context, Fragment fragment, Magazine magazine, int requestCode,
                                           String userGuid) {
    // appendEncodedPath adds the path as is, while the query values are encoded; a null userGuid
    // is sent as an empty parameter.
    String url = Uri.parse(new AppInfo(context).getServerUrl()).buildUpon().appendEncodedPath("printsubscription")
        .appendQueryParameter("titleGuid", magazine.getTitleGuid())
        .appendQueryParameter("userGuid", userGuid == null ? "" : userGuid).build().toString();
    fragment.startActivityForResult(new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url), requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    initUi();
    // Set before anything loads, so every way of leaving, back included, returns RESULT_OK.
    setResult(RESULT_OK);
    WebView webView = (WebView) findViewById(R.id.webview);
    // With a WebViewClient set, links tapped in the page load in this WebView instead of an
    // outside browser.
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
  }
}
