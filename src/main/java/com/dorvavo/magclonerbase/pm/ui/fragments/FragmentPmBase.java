/*
 * Base screen fragment that keeps a typed reference to its host when that host is an
 * ActivityPmHome, so subclasses can drive that activity; its four injected fields are filled by
 * FragmentPmBase_MembersInjector, not here.
 */
package com.dorvavo.magclonerbase.pm.ui.fragments;

import android.content.Context;

import com.dorvavo.base.ui.BaseFragment;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;

import javax.inject.Inject;

/**
 * Base of the screens of the app of many titles. Hosted by an ActivityPmHome, it can move that
 * activity on to another screen.
 */
public abstract class FragmentPmBase extends BaseFragment {

  @Inject protected AppRequests mAppRequests;
  @Inject protected AppInfo mAppInfo;
  @Inject protected DeviceInfo mDeviceInfo;
  @Inject protected AnalyticsSuite mAnalyticsSuite;

  /**
   * The host, when it is an ActivityPmHome.
   */
  protected ActivityPmHome mActivityPmHome;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any other host leaves the field as it was, which is null on a first attach, so users of
    // mActivityPmHome must check it.
    if (context instanceof ActivityPmHome) {
      mActivityPmHome = (ActivityPmHome) context;
    }
  }
}
