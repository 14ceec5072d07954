package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ViewModule;

import dagger.Subcomponent;

@Subcomponent(modules = ViewModule.class)
public interface ViewComponent {
}
