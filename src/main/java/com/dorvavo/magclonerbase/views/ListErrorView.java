/*
 * A vertical, centred linear layout that builds its own image and text views in code, adding the
 * image first so it sits above the message; the two setters pass resource ids straight to those
 * views.
 */
package com.dorvavo.magclonerbase.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in for a list that has nothing to show: an image over a message.
 */
public class ListErrorView extends LinearLayout {
  private final ImageView mImage;
  private final TextView mText;

  public ListErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    mImage = new ImageView(context);
    mText = new TextView(context);
    // Centres the lines inside the text view as well, which the layout's own gravity does not do.
    mText.setGravity(Gravity.CENTER);
    addView(mImage);
    addView(mText);
  }

  public void setTextResource(@StringRes int resId) {
    mText.setText(resId);
  }

  public void setImageResource(@DrawableRes int resId) {
    mImage.setImageResource(resId);
  }
}
