/*
 * Lists the two kinds of detector, one measuring distance, one measuring orientation.
 */
package com.dorbeno.shared.kcc.domain.model.exercise;

public enum DetectorType {
  DISTANCE_DETECTOR,
  ORIENTATION_DETECTOR
}
