/*
 * Supplies the fully qualified AudioCardViewModel class name as a string key.
 */
package com.dorbeno.app.view.main.training.audiocard;

public final class AudioCardViewModelKey {
  public static String getViewModelClassName() {
    return "com.dorbeno.app.view.main.training.audiocard.AudioCardViewModel";
  }
}
