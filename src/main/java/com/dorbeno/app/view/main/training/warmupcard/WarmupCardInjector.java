/*
 * The activity's component implements this to fill the members of a WarmupCardActivity.
 */
package com.dorbeno.app.view.main.training.warmupcard;

public interface WarmupCardInjector {
  void inject(WarmupCardActivity warmupCardActivity);
}
