package com.dorvavo.magclonerbase.ui.preferences;

/**
 * The settings of a build that sells through the Amazon store.
 */
public class AmazonSettingsFragment extends BaseSettingsFragment {
}
