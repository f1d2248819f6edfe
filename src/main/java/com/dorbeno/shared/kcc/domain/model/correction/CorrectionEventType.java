/*
 * A correction event is UNFULFILLED, FULFILLED or INVALID.
 */
package com.dorbeno.shared.kcc.domain.model.correction;

public enum CorrectionEventType {
    UNFULFILLED,
    FULFILLED,
    INVALID
}
