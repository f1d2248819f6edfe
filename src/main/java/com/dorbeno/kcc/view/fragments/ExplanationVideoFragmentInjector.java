/*
 * Declares the one method that sets an ExplanationVideoFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface ExplanationVideoFragmentInjector {
  void inject(ExplanationVideoFragment explanationVideoFragment);
}
