/*
 * Declares the one method that sets a PhonePositionFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface PhonePositionFragmentInjector {
  void inject(PhonePositionFragment phonePositionFragment);
}
