package com.dorvavo.magclonerbase.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

/**
 * Offers to restore the user's purchases.
 */
public class RestorePurchaseDialog extends DialogFragment {

  public static RestorePurchaseDialog newInstance(boolean hasPrintSubscription, @Nullable String activationButtonText) {
    RestorePurchaseDialog dialog = new RestorePurchaseDialog();
    Bundle args = new Bundle();
    args.putBoolean("hasPrintSubscription", hasPrintSubscription);
    args.putString("activationButtonText", activationButtonText);
    dialog.setArguments(args);
    return dialog;
  }
}
