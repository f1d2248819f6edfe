/*
 * Four correction categories: INJURY, EFFECTIVENESS, OTHER and SPEED.
 */
package com.dorbeno.shared.kcc.domain.model.correction;

public enum CorrectionCategory {
    INJURY,
    EFFECTIVENESS,
    OTHER,
    SPEED
}
