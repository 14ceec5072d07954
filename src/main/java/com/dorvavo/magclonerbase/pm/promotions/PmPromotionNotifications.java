/*
 * Holds the context and alarm service that promotion scheduling uses. Both are passed to the
 * constructor rather than injected.
 */
package com.dorvavo.magclonerbase.pm.promotions;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Schedules the store's promotion notifications with the alarm service.
 */
public class PmPromotionNotifications {
  private final Context mContext;
  private final AlarmManager mAlarmManager;

  public PmPromotionNotifications(Context context, AlarmManager alarmManager) {
    mContext = context;
    mAlarmManager = alarmManager;
  }
}
