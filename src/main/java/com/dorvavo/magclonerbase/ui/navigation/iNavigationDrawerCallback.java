/*
 * Lets a navigation drawer report the chosen NavigationDrawerBase.NAVIGATION item to its host.
 */
package com.dorvavo.magclonerbase.ui.navigation;

/**
 * The activity that hosts a navigation drawer: it is told which choice the user made.
 */
public interface iNavigationDrawerCallback {

  void onNavigation(NavigationDrawerBase.NAVIGATION item);
}
