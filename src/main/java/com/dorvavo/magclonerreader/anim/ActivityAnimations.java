/*
 * Builds start options that scale a new activity up from the rectangle of a view on screen.
 */
package com.dorvavo.magclonerreader.anim;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * Options for starting activities with an animation.
 */
public class ActivityAnimations {

  /**
   * @return options that grow the new activity out of the view, or null without a view
   */
  @Nullable
  public static Bundle scaleUp(@Nullable View view) {
    if (view == null) {
      return null;
    }
    // The start rectangle is the whole view, from its top-left corner at 0,0 to its width and
    // height.
    return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
  }
}
