/*
 * Base view for home page cards that can be dismissed.
 */
package com.dorvavo.magclonerbase.pm.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.view.View;

/**
 * A card on the store's home page, which the user can send away.
 */
public class PmHomepageCardBase extends FrameLayout {

  public PmHomepageCardBase(Context context) {
    super(context);
  }

  /**
   * GONE rather than INVISIBLE, so the card no longer takes up layout space.
   */
  public void hide() {
    setVisibility(View.GONE);
  }
}
