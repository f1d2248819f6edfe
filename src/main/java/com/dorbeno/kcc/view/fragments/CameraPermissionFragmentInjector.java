/*
 * Contract the injection component implements to fill a CameraPermissionFragment's injected
 * members.
 */
package com.dorbeno.kcc.view.fragments;

public interface CameraPermissionFragmentInjector {
  void inject(CameraPermissionFragment cameraPermissionFragment);
}
