/*
 * Takes a voucher code and sends it to the service. The screen then either closes with
 * RESULT_REDEEMED or stays open showing why the code failed. Callers start it through show with
 * REQUEST_CODE and read the result in onActivityResult.
 */
package com.dorvavo.magclonerbase.ui.activities.gifting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.datamodel.v5.BaseJsonResponse;

import javax.inject.Inject;

/**
 * Redeems a voucher code for the signed-in user. A redeemed code answers 3008, so that the store
 * page reloads.
 */
public class GiftActivationActivity extends BaseActivity {
  public static final int REQUEST_CODE = 1001;
  public static final int RESULT_REDEEMED = 3008;

  @Inject AppRequests mAppRequests;

  public static void show(Fragment fragment) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), GiftActivationActivity.class), REQUEST_CODE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BaseApplication) getApplication()).getAppComponent().plusActivityComponent(new ActivityModule(this)).inject(this);
    setContentView(R.layout.activity_gift_activation);
    initUi();
    final EditText code = (EditText) findViewById(R.id.gift_code);
    final TextView message = (TextView) findViewById(R.id.gift_message);
    findViewById(R.id.gift_redeem).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Surrounding spaces are trimmed; an empty code is still sent.
        mAppRequests.redeemVoucher(code.getText().toString().trim(), new Response.Listener<BaseJsonResponse>() {
          @Override
          public void onResponse(BaseJsonResponse response) {
            if (response.success) {
              // The result is set before finish so that the caller receives it; leaving by back
              // returns RESULT_CANCELED.
              setResult(RESULT_REDEEMED);
              finish();
            } else {
              // The service's own message is preferred; a null message falls back to the generic
              // text.
              message.setText(response.message != null ? response.message : getString(R.string.voucher_failed));
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // Network or parse failures always show the generic text, as no service message
            // exists.
            message.setText(R.string.voucher_failed);
          }
        });
      }
    });
  }
}
