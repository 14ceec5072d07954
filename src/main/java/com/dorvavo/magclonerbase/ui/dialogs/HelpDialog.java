/*
 * Shows a help menu dialog whose items open a web page, send a help email or send an error report.
 * show() stores the page URL in the fragment arguments. onCreateDialog injects MCHelp from the
 * application component, then reads the URL back to use when the first item is picked.
 */
package com.dorvavo.magclonerbase.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.mcutils.MCHelp;
import com.dorvavo.magclonerbase.ui.activities.webview.WebViewActivity;

import javax.inject.Inject;

public class HelpDialog extends DialogFragment {

	private static final String URL = "url";

	/**
	 * A public no-argument constructor lets the framework recreate the fragment, so the URL
	 * travels in the arguments and not through a constructor.
	 */
	public HelpDialog(){}

	@Inject
	MCHelp mHelp;

	public static void show(FragmentActivity activity, String url) {
		DialogFragment fragment = new HelpDialog();
		Bundle args = new Bundle();
		args.putString(URL, url);
		fragment.setArguments(args);
		fragment.show(activity.getSupportFragmentManager(), "helpdialog");
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		((BaseApplication)getActivity().getApplication()).getAppComponent().inject(this);

		// The URL is read from the arguments Bundle set in show(), which the framework restores
		// along with the fragment.
		final String url = getArguments().getString(URL);

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.menu_help_faqs)
				.setItems(R.array.helpdialog, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped item's index in R.array.helpdialog, so the cases
						// must follow that array's order; any other index does nothing.
						switch (which) {
							case 0:
								// Send to the general help (faq)
								WebViewActivity.show(getActivity(), url);
								break;
							case 1:
								// Send email to the help email address
								mHelp.sendHelpEmail(getActivity());
								break;
							case 2:
								// Send an error report
								mHelp.sendErrorReport(getActivity());
								break;
						}
					}
				}).create();
	}

}
