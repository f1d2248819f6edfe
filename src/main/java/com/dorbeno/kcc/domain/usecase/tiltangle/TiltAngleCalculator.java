/*
 * Turns a tilt percent into a factor around 90, clamped at -0.9 below 90 minus tolerance and at
 * 0.9 otherwise.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleCalculator {

    public final float computeAngleFactor(float percent, float tolerance) {
        // Equal to (percent - 90) / tolerance + 1. With tolerance 10, percent 70 gives -1, which
        // is clamped to -0.9, and percent 85 gives 0.5.
        float factor = percent / tolerance - 90f / tolerance + 1;
        return percent < 90 - tolerance ? kotlin.ranges.RangesKt.coerceAtLeast(factor, -0.9f) : kotlin.ranges.RangesKt.coerceAtMost(factor, 0.9f);
    }

}
