/*
 * Reads feature switches from resources through the injected Resources, and returns each one as a
 * plain value.
 */
package com.dorvavo.base.firebase;

import android.content.res.Resources;

import com.dorvavo.magclonerbase.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Settings that could be changed from afar. This build has no remote-config service: each reads
 * its default from resources.
 */
@Singleton
public class RemoteConfigImpl {
  private final Resources mResources;

  @Inject
  public RemoteConfigImpl(Resources resources) {
    mResources = resources;
  }

  /**
   * @return true when a subscribe button starts the longest offer at once instead of listing them
   */
  public boolean showLongestSubOnly() {
    // The value is read from resources on every call and never cached, so it follows the resources
    // of the current configuration.
    return mResources.getBoolean(R.bool.show_longest_sub_only);
  }
}
