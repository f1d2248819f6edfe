/*
 * Declares the single entry point that fills a SettingsActivity's injected fields.
 */
package com.dorbeno.app.view.main.progress;

public interface SettingsActivityInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
