/*
 * Builds the store's restore dialog from two fragment arguments and sends the chosen action back
 * to the store page. newInstance stores the arguments, and onCreateDialog reads them when the
 * dialog is built.
 */
package com.dorvavo.magclonerbase.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;

/**
 * Offers to restore the user's store purchases, and to a print subscriber to activate the digital
 * issues. Either choice goes to the store page it was shown over.
 */
public class RestorePurchaseDialog extends DialogFragment {
  private static final String HAS_PRINT_SUBSCRIPTION = "hasPrintSubscription";
  private static final String ACTIVATION_TEXT = "activationButtonText";

  /**
   * The values go into the fragment arguments, so the framework hands them back when it recreates
   * the dialog; a null label is accepted.
   */
  public static RestorePurchaseDialog newInstance(boolean hasPrintSubscription, @Nullable String activationButtonText) {
    RestorePurchaseDialog dialog = new RestorePurchaseDialog();
    Bundle args = new Bundle();
    args.putBoolean(HAS_PRINT_SUBSCRIPTION, hasPrintSubscription);
    args.putString(ACTIVATION_TEXT, activationButtonText);
    dialog.setArguments(args);
    return dialog;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The page is looked up once, when the dialog is built, and both click handlers act on it; the
    // cast needs content_frame to hold a FragmentBaseStoreIssues.
    final FragmentBaseStoreIssues storePage = (FragmentBaseStoreIssues) getActivity().getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.drawer_restore)
        .setMessage(R.string.dialog_restore_message)
        .setPositiveButton(R.string.drawer_restore, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            storePage.restorePurchases();
          }
        })
        .setNegativeButton(R.string.cancel, null);
    // The activation button exists only for print subscribers, and its label is the caller's text
    // rather than a resource.
    if (getArguments().getBoolean(HAS_PRINT_SUBSCRIPTION)) {
      builder.setNeutralButton(getArguments().getString(ACTIVATION_TEXT), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          storePage.showApiLogin();
        }
      });
    }
    return builder.create();
  }
}
