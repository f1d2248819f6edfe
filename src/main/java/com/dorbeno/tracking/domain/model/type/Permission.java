/*
 * Maps each permission kind, from camera to file system access, to the lowercase snake_case name
 * it is serialized as.
 */
package com.dorbeno.tracking.domain.model.type;

public enum Permission {
  CAMERA("camera"),
  MICROPHONE("microphone"),
  RECORDING("recording"),
  FILE_SYSTEM("file_system");

  private final String serializedName;

  Permission(String serializedName) {
    this.serializedName = serializedName;
  }

  public final String getSerializedName() {
    return this.serializedName;
  }
}
