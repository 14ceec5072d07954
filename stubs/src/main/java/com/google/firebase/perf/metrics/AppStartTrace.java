/*
 * Stand-in for the performance SDK's start-time trace (no registry serves it): it records
 * nothing, so the app's calls stay as they are.
 */
package com.google.firebase.perf.metrics;

public class AppStartTrace {

  public static void setLauncherActivityOnCreateTime(String activity) {
  }

  public static void setLauncherActivityOnResumeTime(String activity) {
  }

  public static void setLauncherActivityOnStartTime(String activity) {
  }
}
