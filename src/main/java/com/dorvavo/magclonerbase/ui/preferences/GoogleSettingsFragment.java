package com.dorvavo.magclonerbase.ui.preferences;

/**
 * The settings of a build that sells through the Play store.
 */
public class GoogleSettingsFragment extends BaseSettingsFragment {
}
