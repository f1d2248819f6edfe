/*
 * Holds the fully qualified class name string that serves as the browse view model's key.
 */
package com.dorbeno.app.view.main.progress;

public final class BrowseViewModelName {
  public static String getClassName() {
    return "com.dorbeno.app.view.main.progress.BrowseViewModel";
  }
}
