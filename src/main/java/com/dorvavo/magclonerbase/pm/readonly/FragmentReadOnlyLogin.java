/*
 * Presents a sign-in form for read-only accounts, using the proofing layout or the standard one
 * depending on AppInfo. Tapping the login button or choosing Done on the password keyboard runs
 * startLogin. startLogin rejects empty fields, shows a loading dialog and sends the email and
 * password through AppRequests.readOnlyLogin. An accepted reply is stored in the injected
 * AccountData, and loadMainFragment then leaves the screen. Empty input, a rejected reply and a
 * network error all end in the same error dialog. mAccountData has no assignment in this class; it
 * is filled when onInject asks the activity component to inject this fragment.
 */
package com.dorvavo.magclonerbase.pm.readonly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmBase;
import com.dorvavo.magclonerreader.datamodel.Magazine;
import com.dorvavo.magclonerreader.datamodel.v5.GetLogin;
import com.dorvavo.magclonerreader.utils.Dialogs;

import javax.inject.Inject;

public class FragmentReadOnlyLogin extends FragmentPmBase {

    /**
     * Both fields are set in initUi and read by startLogin, so they stay null until onCreateView
     * has run.
     */
    private EditText mEditTextEmail;
    private EditText mEditTextPassword;

    public static FragmentReadOnlyLogin newInstance() {
        return new FragmentReadOnlyLogin();
    }

    /**
     * Read only in the login success callback, where the server reply is handed to it.
     */
    @Inject AccountData mAccountData;

    /**
     * Builds an activity-scoped component from the application's app component and injects this
     * fragment. That sets mAccountData here and base-class fields such as mAppInfo and
     * mAppRequests.
     */
    @Override
    public void onInject() {
        ((BaseApplication) getActivity().getApplication()).getAppComponent()
                .plusActivityComponent(new ActivityModule(getActivity()))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        // Both layouts must contain readOnlyLoginEmail, readOnlyLoginPassword and
        // readOnlyLoginButton. If the password field or login button is missing, initUi throws a
        // NullPointerException while attaching listeners.
        if (mAppInfo.isProofingApp()) {
            v = inflater.inflate(R.layout.fragment_proofing_login, container, false);
        } else {
            v = inflater.inflate(R.layout.pm_readonly_login, container, false);
        }
        initUi(v);
        return v;
    }

    private void initUi(View v) {
        mEditTextEmail = (EditText) v.findViewById(R.id.readOnlyLoginEmail);
        mEditTextPassword = (EditText) v.findViewById(R.id.readOnlyLoginPassword);

        mEditTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled: the keyboard is hidden, login starts and true
                // consumes the event. Any other action returns false, which leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(mEditTextPassword.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    startLogin();
                    return true;
                }
                return false;
            }
        });

        v.findViewById(R.id.readOnlyLoginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin();
            }
        });

        // The register button may be absent from the inflated layout, so it is wired only when
        // found. It opens the shop site in an external viewer through ACTION_VIEW.
        Button b = (Button) v.findViewById(R.id.readOnlyLoginButtonRegister);
        if (b != null) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("https://www.reader-shop.example");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
        }
    }

    private void startLogin() {
        // Only emptiness is checked. For example, an email "a@b" with an empty password fails the
        // second test, so the dialog shows and no request or loading dialog is started.
        if (mEditTextEmail.getText().length() == 0 || mEditTextPassword.getText().length() == 0) {
            showDialogMissingDetails();
            return;
        }

        // Each of the two listeners below hides this dialog first, so both the reply path and the
        // error path close it.
        Dialogs.showLoadingDialog(getActivity());

        mAppRequests.readOnlyLogin(mEditTextEmail.getText().toString(), mEditTextPassword.getText().toString(), new Response.Listener<GetLogin>() {
            @Override
            public void onResponse(GetLogin response) {
                Dialogs.hideLoadingDialog();
                // A reply counts as a login only when it is non-null, success is true and value is
                // present. Anything else shows the same dialog as empty input.
                if (response == null || !response.success || response.value == null) {
                    showDialogMissingDetails();
                    return;
                }

                // The whole response is stored before loadMainFragment runs.
                mAccountData.setUserDetails(response);
                loadMainFragment();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Dialogs.hideLoadingDialog();
                showDialogMissingDetails();
            }
        });
    }

    /**
     * Shared by the empty-input, rejected-login and network-error paths. It cannot be cancelled by
     * back or an outside tap, so it closes only through OK, whose handler adds nothing to the
     * dismissal.
     */
    private void showDialogMissingDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.account_create_missing_details)
                .setTitle(R.string.error)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button, do nothing
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * In the Pocketmags app the host activity switches to its LIBRARY fragment. In the proofing
     * app, PMLibraryIssues opens for the standalone magazine with a null view, and this activity
     * finishes. If neither flag is set, nothing happens and the form stays on screen.
     */
    private void loadMainFragment() {
        if (mAppInfo.isPocketmagsApp()) {
            mActivityPmHome.loadFragment("LIBRARY", false);
        } else if (mAppInfo.isProofingApp()) {
            Magazine m = mAppInfo.getStandaloneMagazine();
            PMLibraryIssues.show(getActivity(), m, null);
            getActivity().finish();
        }
    }
}
