/*
 * Declares the injection targets that need per-screen wiring; each inject method fills the fields
 * of one activity, fragment, popup or search screen from the graph. It is obtained from
 * AppComponent.plusActivityComponent with an ActivityModule, and that module supplies
 * StartReadMagazineUtil, the one object held per subcomponent rather than per application.
 */
package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.pm.readonly.FragmentReadOnlyLogin;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryIssuesFragment;
import com.dorvavo.magclonerbase.pm.readonly.PMLibraryTitles;
import com.dorvavo.magclonerbase.pm.ui.activities.ActivityPmHome;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmOnDevice;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitle;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleAmazon;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmStoreTitleGoogle;
import com.dorvavo.magclonerbase.pm.ui.fragments.FragmentPmTitles;
import com.dorvavo.magclonerbase.ui.activities.ActivityBrandedHome;
import com.dorvavo.magclonerbase.ui.activities.gifting.GiftActivationActivity;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentAmazonHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentGoogleHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentHomeBase;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryInject;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBaseLibraryIssues;
import com.dorvavo.magclonerbase.ui.fragments.FragmentBookmarks;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;
import com.dorvavo.magclonerreader.reader.activities.ReaderActivity;
import com.dorvavo.magclonerreader.reader.custombuild.PopupCustomDownloading;
import com.dorvavo.magclonerreader.search.ActivitySearchTitle;
import com.dorvavo.magclonerreader.search.FragmentSearchIssue;

import dagger.Subcomponent;

/**
 * Has no scope annotation and no builder of its own. Its implementation lives inside
 * DaggerAppComponent and reads the parent's cached providers, so a new instance per screen still
 * shares every application-level object.
 */
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

  /**
   * Java picks the overload by static type at compile time, so an object passed through a
   * supertype variable only gets the fields known to that supertype's injector.
   */
  void inject(FragmentBaseStoreIssues fragmentBaseStoreIssues);

  void inject(BrandedFragmentHomeBase brandedFragmentHomeBase);

  void inject(BrandedFragmentGoogleHome brandedFragmentGoogleHome);

  void inject(ActivityBrandedHome activityBrandedHome);

  void inject(GiftActivationActivity giftActivationActivity);

  void inject(FragmentReadOnlyLogin fragmentReadOnlyLogin);

  void inject(FragmentBaseLibraryInject fragmentBaseLibraryInject);

  void inject(FragmentBaseLibraryIssues fragmentBaseLibraryIssues);

  void inject(PMLibraryIssuesFragment pMLibraryIssuesFragment);

  void inject(ReaderActivity readerActivity);

  void inject(PopupCustomDownloading popupCustomDownloading);

  void inject(ActivityPmHome activityPmHome);

  void inject(FragmentPmStoreTitle fragmentPmStoreTitle);

  void inject(FragmentPmStoreTitleGoogle fragmentPmStoreTitleGoogle);

  void inject(FragmentPmStoreTitleAmazon fragmentPmStoreTitleAmazon);

  void inject(FragmentPmTitles fragmentPmTitles);

  void inject(BrandedFragmentAmazonHome brandedFragmentAmazonHome);

  void inject(PMLibraryTitles pMLibraryTitles);

  void inject(FragmentPmOnDevice fragmentPmOnDevice);

  void inject(ActivitySearchTitle activitySearchTitle);

  void inject(FragmentSearchIssue fragmentSearchIssue);

  /**
   * Implemented with BaseFragment's injector, so FragmentBookmarks only receives the four
   * providers that injector takes.
   */
  void inject(FragmentBookmarks fragmentBookmarks);
}
