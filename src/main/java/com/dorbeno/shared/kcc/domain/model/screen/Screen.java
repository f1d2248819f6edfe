/*
 * Enumerates screens from the explanation video through permissions, phone setup and introduction
 * to the exercise itself.
 */
package com.dorbeno.shared.kcc.domain.model.screen;

public enum Screen {
  ExplanationVideo,
  CameraPermission,
  CameraPermissionSettings,
  VolumeCheck,
  Recording,
  PhonePosition,
  PhoneTiltAngle,
  PhoneTiltVideo,
  Introduction,
  Exercise,
}
