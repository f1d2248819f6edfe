/*
 * Supplies the fully qualified PhysCardViewModel class name as a string key.
 */
package com.dorbeno.app.view.main.training.physcard;

public final class PhysCardViewModelKey {
  public static String getViewModelClassName() {
    return "com.dorbeno.app.view.main.training.physcard.PhysCardViewModel";
  }
}
