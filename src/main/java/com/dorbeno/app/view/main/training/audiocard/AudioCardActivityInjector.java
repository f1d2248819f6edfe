/*
 * Declares the one call a component offers to inject dependencies into an AudioCardActivity.
 */
package com.dorbeno.app.view.main.training.audiocard;

public interface AudioCardActivityInjector {
  void inject(AudioCardActivity activity);
}
