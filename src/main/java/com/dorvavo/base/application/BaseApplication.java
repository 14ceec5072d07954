/*
 * Creates the application-wide component in onCreate, with an ApplicationModule wrapping this
 * Application, and exposes it to the classes that inject themselves.
 */
package com.dorvavo.base.application;

import android.app.Application;

import com.dorvavo.base.di.components.AppComponent;
import com.dorvavo.base.di.components.DaggerAppComponent;
import com.dorvavo.base.di.modules.ApplicationModule;

/**
 * The application: it builds the dependency graph once, and every screen injects from it.
 */
public class BaseApplication extends Application {

  private AppComponent mAppComponent;

  @Override
  public void onCreate() {
    super.onCreate();
    mAppComponent = DaggerAppComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .build();
  }

  /**
   * Returns null if it is called before onCreate has run, because the field is only assigned
   * there.
   */
  public AppComponent getAppComponent() {
    return mAppComponent;
  }
}
