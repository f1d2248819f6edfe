/*
 * Contract the injection component implements to fill a StepBackFragment's injected members.
 */
package com.dorbeno.kcc.view.fragments;

public interface StepBackFragmentInjector {
  void inject(StepBackFragment stepBackFragment);
}
