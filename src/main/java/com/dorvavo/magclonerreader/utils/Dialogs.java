/*
 * Shows the app's toasts and alert dialogs, with all their text taken from string resources. The
 * loading dialog is kept in one static field, so the app tracks at most one at a time, and
 * showLoadingDialog must be paired with hideLoadingDialog. The dialogs that take a listener hand
 * every button to that one listener, which tells the choices apart by the button code in its which
 * argument.
 */
package com.dorvavo.magclonerreader.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dorvavo.magclonerbase.R;

/**
 * The app's common dialogs and toasts.
 */
public class Dialogs {

  /**
   * The only reference to the loading dialog, shared by every caller. A second show replaces it.
   */
  private static ProgressDialog sLoadingDialog;

  public static void showToastNoInternet(Context context) {
    Toast.makeText(context, R.string.toast_no_internet, Toast.LENGTH_LONG).show();
  }

  public static void showToastServerError(Context context) {
    // The toast reuses the server error dialog's message as its text.
    Toast.makeText(context, R.string.dialog_server_error_message, Toast.LENGTH_LONG).show();
  }

  public static void showLoadingDialog(Context context) {
    // Dismisses any earlier loading dialog first; otherwise overwriting the field would leave that
    // dialog on screen with nothing able to close it.
    hideLoadingDialog();
    // Indeterminate and not cancelable, so the back key cannot close it and only hideLoadingDialog
    // removes it.
    sLoadingDialog = ProgressDialog.show(context, null, context.getString(R.string.loading), true, false);
  }

  /**
   * Does nothing when no dialog is tracked, so it may be called more than once.
   */
  public static void hideLoadingDialog() {
    if (sLoadingDialog != null) {
      if (sLoadingDialog.isShowing()) {
        sLoadingDialog.dismiss();
      }
      // Clearing the field makes later calls no-ops, and the static field no longer holds the
      // dialog or its context.
      sLoadingDialog = null;
    }
  }

  public static void showDialogServerError(Context context) {
    show(context, R.string.dialog_server_error_title, R.string.dialog_server_error_message);
  }

  public static void previousCompanyRestore(Context context) {
    show(context, R.string.dialog_previous_company_restore_title, R.string.dialog_previous_company_restore_message);
  }

  public static void showNoPrintIssues(Context context, DialogInterface.OnClickListener listener) {
    // Not cancelable, so back or a touch outside cannot close it; only OK does, and that always
    // reaches the listener.
    new AlertDialog.Builder(context)
        .setTitle(R.string.dialog_no_issues_title)
        .setMessage(R.string.dialog_no_issues_message)
        .setCancelable(false)
        .setPositiveButton(R.string.ok, listener)
        .show();
  }

  /**
   * Positive: subscribe; negative: buy the single issue.
   */
  public static void showAskSubscribe(Context context, DialogInterface.OnClickListener listener) {
    // Both buttons go to the same listener. Closing with back reaches no listener, because no
    // cancel listener is set.
    new AlertDialog.Builder(context)
        .setTitle(R.string.dialog_ask_subscribe_title)
        .setMessage(R.string.dialog_ask_subscribe_message)
        .setPositiveButton(R.string.dialog_ask_subscribe_subscribe, listener)
        .setNegativeButton(R.string.dialog_ask_subscribe_single, listener)
        .show();
  }

  /**
   * Positive: spend a subscription credit; neutral: buy the issue.
   */
  public static void showUseCredits(Context context, DialogInterface.OnClickListener listener) {
    // All three buttons, Cancel included, reach the listener, so the listener must ignore
    // BUTTON_NEGATIVE itself.
    new AlertDialog.Builder(context)
        .setTitle(R.string.dialog_use_credits_title)
        .setMessage(R.string.dialog_use_credits_message)
        .setPositiveButton(R.string.dialog_use_credits_use, listener)
        .setNeutralButton(R.string.store_buy, listener)
        .setNegativeButton(R.string.cancel, listener)
        .show();
  }

  /**
   * Positive: delete.
   */
  public static void showDeleteIssueDialog(Context context, DialogInterface.OnClickListener listener) {
    showDelete(context, R.string.dialog_delete_issue_message, listener);
  }

  /**
   * Positive: delete.
   */
  public static void showDeleteMultipleIssueDialog(Context context, DialogInterface.OnClickListener listener) {
    showDelete(context, R.string.dialog_delete_issues_message, listener);
  }

  /**
   * Shared by the single and multiple delete dialogs, which differ only in the message.
   */
  private static void showDelete(Context context, int message, DialogInterface.OnClickListener listener) {
    new AlertDialog.Builder(context)
        .setTitle(R.string.dialog_delete_title)
        .setMessage(message)
        .setPositiveButton(R.string.delete, listener)
        .setNegativeButton(R.string.cancel, listener)
        .show();
  }

  /**
   * The OK button has no listener, so it only closes the dialog.
   */
  private static void show(Context context, int title, int message) {
    new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .show();
  }
}
