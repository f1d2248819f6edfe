/*
 * Looped detector outcomes, with EVAL_POINT between STARTED and ENDED.
 */
package com.dorbeno.shared.kcc.domain.model.detector;

public enum LoopedDetectorResult {
    NONE,
    STARTED,
    EVAL_POINT,
    ENDED
}
