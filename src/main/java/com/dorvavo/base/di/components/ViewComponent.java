package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.magclonerbase.adapters.MCBaseAdapter;
import com.dorvavo.magclonerbase.views.IssuePinProgress;

import dagger.Subcomponent;

@Subcomponent(modules = ViewModule.class)
public interface ViewComponent {

  void inject(MCBaseAdapter adapter);

  void inject(IssuePinProgress view);
}
