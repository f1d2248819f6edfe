/*
 * Feedback mode is LIVE, PAUSE_AND_REPLAY or NONE.
 */
package com.dorbeno.shared.kcc.domain.model.correction;

public enum CorrectionFeedbackType {
    LIVE,
    PAUSE_AND_REPLAY,
    NONE
}
