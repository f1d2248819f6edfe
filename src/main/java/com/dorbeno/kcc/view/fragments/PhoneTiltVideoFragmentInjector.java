/*
 * Declares the one method that sets a PhoneTiltVideoFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface PhoneTiltVideoFragmentInjector {
  void inject(PhoneTiltVideoFragment phoneTiltVideoFragment);
}
