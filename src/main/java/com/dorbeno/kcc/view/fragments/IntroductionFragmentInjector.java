/*
 * Declares the one method that sets an IntroductionFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface IntroductionFragmentInjector {
  void inject(IntroductionFragment introductionFragment);
}
