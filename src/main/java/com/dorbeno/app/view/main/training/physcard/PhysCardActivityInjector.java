/*
 * Declares the one call a component offers to inject dependencies into a PhysCardActivity.
 */
package com.dorbeno.app.view.main.training.physcard;

public interface PhysCardActivityInjector {
  void inject(PhysCardActivity activity);
}
