/*
 * Binds the four PM drawer views on top of the base bindings and clears them on unbind. The
 * superclass constructor runs first, so a missing shared view fails before these lookups. unbind
 * clears this level and then calls super.unbind, which clears the shared views.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorvavo.magclonerbase.R;

public class NavigationDrawerPM_ViewBinding extends NavigationDrawerBase_ViewBinding {
  /**
   * Kept apart from the base target and nulled by unbind, so a second unbind throws here before it
   * reaches the base.
   */
  private NavigationDrawerPM target;

  @UiThread
  public NavigationDrawerPM_ViewBinding(NavigationDrawerPM target, View source) {
    super(target, source);

    this.target = target;

    target.mCategoryRoot = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_pm_categories_root, "field 'mCategoryRoot'", LinearLayout.class);
    target.mButtonOnDevice = Utils.findRequiredViewAsType(source, R.id.drawer_button_on_device, "field 'mButtonOnDevice'", TextView.class);
    target.mButtonMyPocketmags = Utils.findRequiredViewAsType(source, R.id.drawer_button_my_pocketmags, "field 'mButtonMyPocketmags'", TextView.class);
    target.mCategoriesContainer = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_pm_categories_container, "field 'mCategoriesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerPM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryRoot = null;
    target.mButtonOnDevice = null;
    target.mButtonMyPocketmags = null;
    target.mCategoriesContainer = null;

    // Must run after this level's fields are cleared, since the base unbind is marked @CallSuper
    // and clears the shared views.
    super.unbind();
  }
}
