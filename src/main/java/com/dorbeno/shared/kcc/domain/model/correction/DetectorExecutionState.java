/*
 * Detector lifecycle states: NONE, STARTED, EXECUTING and ENDED.
 */
package com.dorbeno.shared.kcc.domain.model.correction;

public enum DetectorExecutionState {
    NONE,
    STARTED,
    EXECUTING,
    ENDED
}
