/*
 * Binary holding detector outcome: NOT_HOLDING or HOLDING.
 */
package com.dorbeno.shared.kcc.domain.model.detector;

public enum HoldingDetectorResult {
    NOT_HOLDING,
    HOLDING
}
