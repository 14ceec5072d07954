package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentGoogleHome;
import com.dorvavo.magclonerbase.ui.fragments.BrandedFragmentHomeBase;
import com.dorvavo.magclonerbase.ui.fragments.titlepage.FragmentBaseStoreIssues;

import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

  void inject(FragmentBaseStoreIssues fragment);

  void inject(BrandedFragmentHomeBase fragment);

  void inject(BrandedFragmentGoogleHome fragment);
}
