/*
 * Two modes, EXERCISE and WARMUP, as stored in KccModeHolder.
 */
package com.dorbeno.kcc.data.repository;

public enum KCCMode {
    EXERCISE,
    WARMUP
}
