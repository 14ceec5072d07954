/*
 * Reports device facts by asking Android on each call. It covers network connectivity, the screen
 * size class and the status bar height from the system's dimension resource. It also reads the
 * custom build version from a string resource and checks the SDK level.
 */
package com.dorvavo.magclonerreader.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dorvavo.magclonerbase.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the device is and can do now.
 */
@Singleton
public class DeviceInfo {

  /**
   * The versions of custom-built issue content that a build can read.
   */
  public enum CUSTOM_BUILD_VERSION {NONE, V1}

  private final Context mContext;

  @Inject
  public DeviceInfo(Context context) {
    mContext = context;
  }

  public boolean isOnline() {
    ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing ConnectivityManager and the lack of an active network both count as offline.
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public boolean isLargeScreen() {
    int size = mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    // The size classes are ordered, so both large and xlarge screens count as large.
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * @return the status bar's height in pixels, 0 when the system gives none
   */
  public int getStatusBarHeight() {
    int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? mContext.getResources().getDimensionPixelSize(id) : 0;
  }

  public CUSTOM_BUILD_VERSION getCustomBuildVersion() {
    // valueOf needs the resource to match an enum name exactly, "NONE" or "V1"; any other text
    // throws an IllegalArgumentException.
    return CUSTOM_BUILD_VERSION.valueOf(mContext.getString(R.string.custom_build_version));
  }

  public static boolean sIsMinMarshmallow() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  public static boolean isMinLollipop() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }
}
