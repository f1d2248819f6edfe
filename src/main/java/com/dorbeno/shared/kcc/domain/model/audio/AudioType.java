/*
 * Six audio kinds, with ANY among them, used for duration lookups.
 */
package com.dorbeno.shared.kcc.domain.model.audio;

public enum AudioType {
    PRE_CORRECTION,
    CORRECTION,
    COUNT,
    INSTRUCTIONS,
    TRANSITION,
    ANY
}
