/*
 * Dagger module that supplies one PmPromotionNotifications per component, built from the
 * application context and the AlarmManager that getSystemService returns for the Application.
 */
package com.dorvavo.base.di.modules;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.dorvavo.magclonerbase.pm.promotions.PmPromotionNotifications;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NotificationsModule
{
    @Provides
    @Singleton
    PmPromotionNotifications providePmPromotionsNofification(Application application)
    {
        AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        return new PmPromotionNotifications(application.getApplicationContext(), alarmManager);
    }
}
