/*
 * Declares the one method that sets a WarmUpGameFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface WarmUpGameFragmentInjector {
  void inject(WarmUpGameFragment warmUpGameFragment);
}
