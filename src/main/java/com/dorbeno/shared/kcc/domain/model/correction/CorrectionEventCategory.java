/*
 * Six event categories, from PERFECT through OVERSHOT to BETTER.
 */
package com.dorbeno.shared.kcc.domain.model.correction;

public enum CorrectionEventCategory {
    PERFECT,
    FIRST,
    REPEATED,
    OVERSHOT,
    BETTER_BUT,
    BETTER
}
