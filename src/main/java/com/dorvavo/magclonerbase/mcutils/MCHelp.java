/*
 * Opens the user's mail apps with a message to the support address from the app's resources. The
 * three public methods differ only in the subject and body they pass to one shared builder.
 */
package com.dorvavo.magclonerbase.mcutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dorvavo.magclonerbase.R;

import javax.inject.Inject;

/**
 * Opens e-mails to the app's support team.
 */
public class MCHelp {

  @Inject
  public MCHelp() {
  }

  public void sendHelpEmail(Activity activity) {
    // The body is left empty for the user to fill in.
    sendEmail(activity, activity.getString(R.string.help_email_subject), "");
  }

  /**
   * An e-mail that tells support which app and device the user has.
   */
  public void sendErrorReport(Activity activity) {
    // The body has three lines: the app name, the device maker and model, then "Android" followed
    // by the release number.
    sendEmail(activity, activity.getString(R.string.help_error_report_subject),
        activity.getString(R.string.app_name) + "\n" + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid " + Build.VERSION.RELEASE);
  }

  public void sendFeedbackEmail(Activity activity, String subject) {
    sendEmail(activity, subject, "");
  }

  private static void sendEmail(Activity activity, String subject, String body) {
    // ACTION_SENDTO with a mailto: link limits the choices to apps that handle mail. The extras
    // carry the subject and body.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.help_email)))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body);
    // The chooser is shown every time, so a default mail app set by the user is not opened
    // directly.
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.help_email_chooser)));
  }
}
