/*
 * Declares the one method that sets a PhoneTiltAngleFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface PhoneTiltAngleFragmentInjector {
  void inject(PhoneTiltAngleFragment phoneTiltAngleFragment);
}
