/*
 * Enumerates two trigger patterns, looped and holding, with no attached data.
 */
package com.dorbeno.shared.kcc.domain.model.exercise;

public enum TriggerPatternType {
  LOOPED,
  HOLDING
}
