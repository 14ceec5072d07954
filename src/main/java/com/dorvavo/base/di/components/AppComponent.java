/*
 * Root of the graph: it is the type BaseApplication keeps, it injects the three classes that live
 * outside any screen, and it creates ActivityComponent and ViewComponent, which reuse its cached
 * objects.
 */
package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.di.modules.ApplicationModule;
import com.dorvavo.base.di.modules.IssueCacheModule;
import com.dorvavo.base.di.modules.NetworkingModule;
import com.dorvavo.base.di.modules.NotificationsModule;
import com.dorvavo.base.di.modules.PurchasingModule;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerbase.ui.dialogs.HelpDialog;
import com.dorvavo.magclonerbase.ui.preferences.BaseSettingsFragment;
import com.dorvavo.magclonerreader.downloaders.IssueDownloadService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton matches the DoubleCheck wrapping in DaggerAppComponent, which yields one instance of
 * each cached type per AppComponent.
 */
@Singleton
@Component(modules = {ApplicationModule.class, IssueCacheModule.class, NetworkingModule.class, PurchasingModule.class, NotificationsModule.class})
public interface AppComponent {

  // Each call creates a new child graph, and a null module is rejected.
  ActivityComponent plusActivityComponent(ActivityModule activityModule);

  ViewComponent plusViewComponent(ViewModule viewModule);

  void inject(HelpDialog helpDialog);

  void inject(BaseSettingsFragment baseSettingsFragment);

  void inject(IssueDownloadService issueDownloadService);
}
