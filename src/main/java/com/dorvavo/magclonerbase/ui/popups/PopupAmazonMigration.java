/*
 * Shows an alert dialog with the Amazon migration title and message. Its one OK button has no
 * listener, so it only closes the dialog.
 */
package com.dorvavo.magclonerbase.ui.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.dorvavo.magclonerbase.R;

/**
 * Tells a user who bought through the Amazon newsstand that the purchases now live in this app.
 */
public class PopupAmazonMigration extends DialogFragment {

  /**
   * Shows the dialog on the FragmentManager of the given fragment under the tag amazonmigration,
   * by which it can be looked up there.
   */
  public static void show(Fragment fragment) {
    new PopupAmazonMigration().show(fragment.getFragmentManager(), "amazonmigration");
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.amazon_migration_title)
        .setMessage(R.string.amazon_migration_message)
        .setPositiveButton(R.string.ok, null)
        .create();
  }
}
