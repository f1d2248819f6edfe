/*
 * Declares a single check that reports whether a feature is enabled.
 */
package com.dorbeno.app.usecase;

public interface FeatureEnabledUseCase {
    boolean isEnabled();
}
