/*
 * Holds the fully qualified class name string that serves as the progress view model's key.
 */
package com.dorbeno.app.view.main.progress;

public final class ProgressViewModelName {
  public static String getClassName() {
    return "com.dorbeno.app.view.main.progress.ProgressViewModel";
  }
}
