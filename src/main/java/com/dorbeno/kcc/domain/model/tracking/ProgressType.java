/*
 * Three units for progress: seconds, repetitions or level.
 */
package com.dorbeno.kcc.domain.model.tracking;

public enum ProgressType {
    SECONDS,
    REPETITIONS,
    LEVEL;
}
