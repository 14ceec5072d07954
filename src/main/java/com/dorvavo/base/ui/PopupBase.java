/*
 * Activity base for popup screens. It runs the superclass's creation first and then the subclass's
 * onInject, and gives subclasses two helpers to size the window and title the toolbar.
 */
package com.dorvavo.base.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Base of the activities that show as a popup over the app. Each injects itself in onInject,
 * which runs as it is created.
 */
public abstract class PopupBase extends BaseActivity {
  /**
   * Share of the screen width the popup takes. On a screen 1080 pixels wide, 0.9 gives 972.
   */
  private static final float WIDTH_SHARE = 0.9f;

  public abstract void onInject();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes after super.onCreate, so injected fields are still unset while the
    // superclass's onCreate runs.
    onInject();
  }

  /**
   * Keeps the popup to most of the screen's width, as tall as its content.
   */
  protected void setPopupFixedSize() {
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // The cast truncates toward zero: 1081 × 0.9 = 972.9 becomes 972. The height follows the
    // content.
    getWindow().setLayout((int) (metrics.widthPixels * WIDTH_SHARE), ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Titles the popup's toolbar with the activity's label.
   */
  protected void setupToolbar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(getTitle());
    }
  }
}
