/*
 * Declares the one method that sets a WarmupGameActivity's injected fields.
 */
package com.dorbeno.kcc.view;

public interface WarmupGameActivityInjector {
  void inject(WarmupGameActivity warmupGameActivity);
}
