/*
 * Declares the single entry point that fills a SettingsFragment's injected fields.
 */
package com.dorbeno.app.view.main.settings;

public interface SettingsFragmentInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
