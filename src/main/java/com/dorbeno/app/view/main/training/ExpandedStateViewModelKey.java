/*
 * Supplies the fully qualified ExpandedStateViewModel class name as a string key.
 */
package com.dorbeno.app.view.main.training;

public final class ExpandedStateViewModelKey {
  public static String getViewModelClassName() {
    return "com.dorbeno.app.view.main.training.ExpandedStateViewModel";
  }
}
