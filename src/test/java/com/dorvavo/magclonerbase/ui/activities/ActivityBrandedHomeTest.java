/*
 * Checks with Robolectric that the launcher intent for the app's own package resolves to
 * ActivityBrandedHome, and that the activity built from that intent shows the app_name string as
 * its action bar title.
 */
package com.dorvavo.magclonerbase.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dorvavo.magclonerbase.R;
import com.dorvavo.testing.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityBrandedHomeTest {

  @Rule
  public StandInServerRule mServer = new StandInServerRule();

  @Test
  public void launcherIntentStartsTheStorePageWithTheAppNameInTheActionBar() {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(ActivityBrandedHome.class.getName(), launch.getComponent().getClassName());

    // setup() takes the activity through create, start and resume, so the action bar title has
    // been set before it is read.
    ActivityBrandedHome activity = Robolectric.buildActivity(ActivityBrandedHome.class, launch).setup().get();

    assertEquals(context.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
  }
}
