/*
 * Looks up twelve drawer views inside a given root view and stores them in the drawer object's
 * fields, then clears them again on unbind. The constructor must run on the UI thread after the
 * layout holding every listed id has been inflated. Utils.findRequiredViewAsType throws if a view
 * is missing or has the wrong class, and names the field in its message. unbind marks the binding
 * as cleared before nulling the fields, so a second call throws IllegalStateException.
 */
package com.dorvavo.magclonerbase.ui.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvavo.magclonerbase.R;

public class NavigationDrawerBase_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that as its
   * already-cleared marker.
   */
  private NavigationDrawerBase target;

  @UiThread
  public NavigationDrawerBase_ViewBinding(NavigationDrawerBase target, View source) {
    this.target = target;

    target.mButtonVoucher = Utils.findRequiredViewAsType(source, R.id.drawer_button_voucher, "field 'mButtonVoucher'", Button.class);
    target.mButtonRestore = Utils.findRequiredViewAsType(source, R.id.drawer_button_restore, "field 'mButtonRestore'", Button.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawer'", LinearLayout.class);
    target.mTextViewUsername = Utils.findRequiredViewAsType(source, R.id.drawer_text_username, "field 'mTextViewUsername'", TextView.class);
    // Home, library and bookmarks are typed as TextView, so the layout may use any TextView for
    // them, while the other button ids must resolve to Button instances.
    target.mButtonHome = Utils.findRequiredViewAsType(source, R.id.drawer_button_home, "field 'mButtonHome'", TextView.class);
    target.mButtonLibrary = Utils.findRequiredViewAsType(source, R.id.drawer_button_library, "field 'mButtonLibrary'", TextView.class);
    target.mButtonBookmarks = Utils.findRequiredViewAsType(source, R.id.drawer_button_bookmarks, "field 'mButtonBookmarks'", TextView.class);
    target.mButtonSettings = Utils.findRequiredViewAsType(source, R.id.drawer_button_settings, "field 'mButtonSettings'", Button.class);
    target.mButtonHelp = Utils.findRequiredViewAsType(source, R.id.drawer_button_help, "field 'mButtonHelp'", Button.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.drawer_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.drawer_button_login, "field 'mButtonLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the drawer object no longer keeps these views reachable
    // after unbind.
    target.mButtonVoucher = null;
    target.mButtonRestore = null;
    target.mDrawerLayout = null;
    target.mDrawer = null;
    target.mTextViewUsername = null;
    target.mButtonHome = null;
    target.mButtonLibrary = null;
    target.mButtonBookmarks = null;
    target.mButtonSettings = null;
    target.mButtonHelp = null;
    target.mScrollView = null;
    target.mButtonLogin = null;
  }
}
