/*
 * Four audio kinds for the tilt angle step, with NONE among them.
 */
package com.dorbeno.kcc.domain.model;

public enum TiltAngleAudioType {
    ERROR,
    CONFIRM,
    UNLOCKED,
    NONE
}
