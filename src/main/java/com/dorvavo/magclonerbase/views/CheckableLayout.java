/*
 * A FrameLayout that keeps a checked flag and adds the platform's checked state to its drawable
 * state, so a background with a state_checked entry follows the list's choice.
 */
package com.dorvavo.magclonerbase.views;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A frame that can be checked, so that a list's choice shows on the item it wraps.
 */
public class CheckableLayout extends FrameLayout implements Checkable {
  private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

  private boolean mChecked;

  public CheckableLayout(Context context) {
    super(context);
  }

  @Override
  public boolean isChecked() {
    return mChecked;
  }

  @Override
  public void setChecked(boolean checked) {
    // Refreshes only on a real change, so repeated calls with the same value cost nothing.
    if (mChecked != checked) {
      mChecked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public void toggle() {
    setChecked(!mChecked);
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Asks for one extra slot so mergeDrawableStates has room to add state_checked.
    int[] state = super.onCreateDrawableState(extraSpace + 1);
    if (mChecked) {
      mergeDrawableStates(state, CHECKED_STATE);
    }
    return state;
  }
}
