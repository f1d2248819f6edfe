/*
 * Declares an empty marker interface with no methods for implementers to provide.
 */
package com.dorbeno.shared.kcc.domain.model.exercise;

public interface ExerciseMarker {
}
