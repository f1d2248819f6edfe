/*
 * Maps permission states to serialized names, telling plain denial apart from permanent denial and
 * from a state not yet determined.
 */
package com.dorbeno.tracking.domain.model.type;

public enum PermissionState {
  ALLOWED("allowed"),
  DENIED("denied"),
  PERMANENTLY_DENIED("permanently_denied"),
  NOT_DETERMINED("not_determined");

  private final String serializedName;

  PermissionState(String serializedName) {
    this.serializedName = serializedName;
  }

  public final String getSerializedName() {
    return this.serializedName;
  }
}
