/*
 * Lets a list report a press on an item's overflow button to its owner. The item is identified by
 * row position, by Issue or by Magazine, and the implementer decides which menu to show.
 */
package com.dorvavo.magclonerbase.adapters.interfaces;

import android.view.View;

import com.dorvavo.magclonerreader.datamodel.Issue;
import com.dorvavo.magclonerreader.datamodel.Magazine;

/**
 * Told when the overflow button of a list item is pressed.
 */
public interface OnPopupMenuCalled {

  /**
   * The position is the row's index in the adapter that reported it.
   */
  void showPopupMenu(View v, int position);

  void showPopupMenu(View v, Issue issue);

  void showPopupMenu(View v, Magazine magazine);
}
