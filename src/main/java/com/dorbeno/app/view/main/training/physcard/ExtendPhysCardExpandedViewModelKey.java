/*
 * Supplies the fully qualified ExtendPhysCardExpandedViewModel class name for use as a string key.
 */
package com.dorbeno.app.view.main.training.physcard;

public final class ExtendPhysCardExpandedViewModelKey {
  public static String getViewModelClassName() {
    return "com.dorbeno.app.view.main.training.physcard.ExtendPhysCardExpandedViewModel";
  }
}
