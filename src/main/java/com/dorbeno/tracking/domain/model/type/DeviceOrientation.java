/*
 * Gives each device orientation the lowercase name used when it is serialized, portrait or
 * landscape.
 */
package com.dorbeno.tracking.domain.model.type;

public enum DeviceOrientation {
  PORTRAIT("portrait"),
  LANDSCAPE("landscape");

  private final String serializedName;

  DeviceOrientation(String serializedName) {
    this.serializedName = serializedName;
  }

  public final String getSerializedName() {
    return this.serializedName;
  }
}
