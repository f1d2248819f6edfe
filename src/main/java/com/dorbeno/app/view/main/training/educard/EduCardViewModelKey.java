/*
 * Supplies the fully qualified EduCardViewModel class name as a string key.
 */
package com.dorbeno.app.view.main.training.educard;

public final class EduCardViewModelKey {
  public static String getViewModelClassName() {
    return "com.dorbeno.app.view.main.training.educard.EduCardViewModel";
  }
}
