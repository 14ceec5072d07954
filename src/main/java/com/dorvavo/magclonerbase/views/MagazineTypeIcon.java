/*
 * A plain view with no drawing or state of its own; what it shows comes from its background.
 */
package com.dorvavo.magclonerbase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A badge that marks an issue's kind (ePub, custom); it shows in its background colour.
 */
public class MagazineTypeIcon extends View {

  public MagazineTypeIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
