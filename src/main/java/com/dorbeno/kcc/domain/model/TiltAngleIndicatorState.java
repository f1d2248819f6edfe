/*
 * Six indicator states for tilt angle, including the catch-all ANY.
 */
package com.dorbeno.kcc.domain.model;

public enum TiltAngleIndicatorState {
    CORRECT,
    INCORRECT_DIRECTION_UP,
    INCORRECT_DIRECTION_DOWN,
    INTERMEDIATE_UP,
    INTERMEDIATE_DOWN,
    ANY
}
