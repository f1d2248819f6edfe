/*
 * Declares the one method that sets a VolumeCheckFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface VolumeCheckFragmentInjector {
  void inject(VolumeCheckFragment volumeCheckFragment);
}
