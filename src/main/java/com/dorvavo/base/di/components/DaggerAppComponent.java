package com.dorvavo.base.di.components;

import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.di.modules.ApplicationModule;
import com.dorvavo.base.di.modules.ViewModule;

import dagger.internal.Preconditions;

/**
 * The app's object graph, written by hand in the shape that Dagger 2.11 generates: no annotation
 * processor runs in this build.
 */
public final class DaggerAppComponent implements AppComponent {
  private final ApplicationModule applicationModule;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    this.applicationModule = builder.applicationModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ActivityComponent plusActivityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public ViewComponent plusViewComponent(ViewModule viewModule) {
    return new ViewComponentImpl(viewModule);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
    }
  }

  private final class ViewComponentImpl implements ViewComponent {
    private final ViewModule viewModule;

    private ViewComponentImpl(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
    }
  }
}
