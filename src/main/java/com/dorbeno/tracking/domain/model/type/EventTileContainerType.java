/*
 * Gives the two tile container types their serialized names, which are capitalized, unlike most
 * other tracking enums here.
 */
package com.dorbeno.tracking.domain.model.type;

public enum EventTileContainerType {
  SCREEN("Screen"),
  CAROUSEL("Carousel");

  private final String serializedName;

  EventTileContainerType(String serializedName) {
    this.serializedName = serializedName;
  }

  public final String getSerializedName() {
    return this.serializedName;
  }
}
