/*
 * The base class for library screens: it declares the seven dependencies they use. onInject builds
 * an activity component on the host activity and injects into this fragment, so BaseFragment's
 * fields and these are filled in one call.
 */
package com.dorvavo.magclonerbase.ui.fragments;

import com.dorvavo.base.application.BaseApplication;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.ui.BaseFragment;
import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerbase.ui.utils.LibraryUtils;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.FileTools;

import javax.inject.Inject;

/**
 * What the library screens inject.
 */
public abstract class FragmentBaseLibraryInject extends BaseFragment {

  /**
   * These fields are protected and not final, so FragmentBaseLibraryInject_MembersInjector in this
   * package can assign them and subclasses can read them.
   */
  @Inject protected LibraryUtils mLibraryUtils;
  @Inject protected AppRequests mAppRequests;
  @Inject protected AppInfo mAppInfo;
  @Inject protected DeviceInfo mDeviceInfo;
  @Inject protected ArchivedItems mArchivedItems;
  @Inject protected FileTools mFileTools;
  @Inject protected MCPreferences mPreferences;

  /**
   * This needs an attached activity, because getActivity() supplies both the application and the
   * module; each call builds a new activity component.
   */
  @Override
  public void onInject() {
    ((BaseApplication) getActivity().getApplication()).getAppComponent()
        .plusActivityComponent(new ActivityModule(getActivity())).inject(this);
  }
}
