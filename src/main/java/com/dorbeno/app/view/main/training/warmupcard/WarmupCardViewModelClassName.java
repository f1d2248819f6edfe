/*
 * Supplies the warmup card view model's fully qualified class name as a fixed string.
 */
package com.dorbeno.app.view.main.training.warmupcard;

public final class WarmupCardViewModelClassName {
  public static String viewModelClassName() {
    return "com.dorbeno.app.view.main.training.warmupcard.WarmupCardViewModel";
  }
}
