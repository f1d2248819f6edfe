/*
 * Pairs each body position state with a lowercase text value: five distance grades, five
 * directions and UNKNOWN.
 */
package com.dorbeno.shared.kcc.domain.model.validation;

public enum BodyPositionState {
  CORRECT_DIST("correct_dist"),
  SLIGHTLY_FAR("slightly_far"),
  TOO_FAR("too_far"),
  SLIGHTLY_CLOSE("slightly_close"),
  TOO_CLOSE("too_close"),
  WEST("west"),
  /**
   * Diagonal values use a hyphen where the constant name uses an underscore.
   */
  NORTH_WEST("north-west"),
  NORTH("north"),
  NORTH_EAST("north-east"),
  EAST("east"),
  UNKNOWN("unknown");

  private final String value;

  BodyPositionState(String value) {
    this.value = value;
  }

  public final String getValue() {
    return this.value;
  }
}
