/*
 * Holds the fully qualified class name string that serves as the settings view model's key.
 */
package com.dorbeno.app.view.main.progress;

public final class SettingsViewModelName {
  public static String getClassName() {
    return "com.dorbeno.app.view.main.progress.SettingsViewModel";
  }
}
