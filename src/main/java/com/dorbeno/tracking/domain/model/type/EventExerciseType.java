/*
 * Maps exercise kinds to serialized names; MotionCoach serializes as uppercase MC while Video
 * stays lowercase.
 */
package com.dorbeno.tracking.domain.model.type;

public enum EventExerciseType {
  MotionCoach("MC"),
  Video("video");

  private final String serializedName;

  EventExerciseType(String serializedName) {
    this.serializedName = serializedName;
  }

  public final String getSerializedName() {
    return this.serializedName;
  }
}
