package com.dorvavo.magclonerbase.ui.activities.gifting;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvavo.base.ui.BaseActivity;

/**
 * Redeems a voucher code.
 */
public class GiftActivationActivity extends BaseActivity {
  public static final int REQUEST_CODE = 1003;

  public static void show(Fragment fragment) {
    fragment.startActivityForResult(new Intent(fragment.getActivity(), GiftActivationActivity.class), REQUEST_CODE);
  }
}
