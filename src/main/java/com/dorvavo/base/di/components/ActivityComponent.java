package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ActivityModule;

import dagger.Subcomponent;

@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
}
