/*
 * Builds a step result state from a list of step metrics.
 */
package com.dorbeno.app.usecase.fitsteps;

import com.dorbeno.app.model.Metric;

import java.util.List;

public interface StepsStateFactory {
    FitStepsResult createState(List<Metric> stepCounts);
}
