/*
 * Adds the more-from-publisher button to the base drawer bindings. The superclass constructor
 * binds the shared views first and this one then binds the extra button. unbind clears the button
 * before delegating, so the base clears the rest.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.dorvavo.magclonerbase.R;

public class NavigationDrawerBranded_ViewBinding extends NavigationDrawerBase_ViewBinding {
  /**
   * Kept apart from the superclass's target, so each level detects a repeated unbind on its own.
   */
  private NavigationDrawerBranded target;

  @UiThread
  public NavigationDrawerBranded_ViewBinding(NavigationDrawerBranded target, View source) {
    super(target, source);

    this.target = target;

    target.mButtonMoreFromPub = Utils.findRequiredViewAsType(source, R.id.drawer_button_morefrompub, "field 'mButtonMoreFromPub'", Button.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerBranded target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonMoreFromPub = null;

    super.unbind();
  }
}
