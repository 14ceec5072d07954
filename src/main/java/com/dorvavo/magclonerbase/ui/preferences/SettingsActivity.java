/*
 * Opens a settings screen whose fragment is picked by store type. show() maps a boolean to a
 * Google or Amazon int extra, and onCreate() builds the matching fragment, placing it in
 * content_frame on first creation only. The screen closes from the Up button, and a 3008 result
 * from an activity it started is passed up as its own 3003 result.
 */
package com.dorvavo.magclonerbase.ui.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.dorvavo.base.ui.BaseActivity;
import com.dorvavo.magclonerbase.R;

public class SettingsActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";

    private static final int GOOGLE = 0;
    private static final int AMAZON = 1;

    private BaseSettingsFragment mFragment;


    /**
     * Maps true to AMAZON and false to GOOGLE, so callers never pass the raw int.
     */
    public static void show(Activity activity, boolean isAmazon) {
        if (isAmazon) {
            show(activity, AMAZON);
        } else {
            show(activity, GOOGLE);
        }
    }

    private static void show(Activity activity, int type) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // Started for result with request code 4001, so the caller can receive the 3003 result set
        // in onActivityResult.
        activity.startActivityForResult(intent, 4001);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvavo.magclonerbase.ui.preferences.SettingsActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initUi();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra falls back to GOOGLE; a value other than 0 or 1 leaves mFragment null.
        int type = getIntent().getIntExtra(KEY_TYPE, GOOGLE);
        if (type == GOOGLE) {
            mFragment = new GoogleSettingsFragment();
        } else if (type == AMAZON) {
            mFragment = new AmazonSettingsFragment();
        }

        // After recreation the fragment manager restores the fragment already in content_frame, so
        // adding it again is skipped.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    private void loadFragment() {
        if (mFragment == null) {
            finish();
        }
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, mFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The Up arrow enabled above arrives here as android.R.id.home and just closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code is ignored.
        if (resultCode == 3008) {
            setResult(3003);
            finish();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvavo.magclonerbase.ui.preferences.SettingsActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvavo.magclonerbase.ui.preferences.SettingsActivity");
        super.onStart();
    }

}
