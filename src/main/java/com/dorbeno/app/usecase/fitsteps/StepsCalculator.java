/*
 * Maps metrics to integer step values and sums a list of step counts into one total.
 */
package com.dorbeno.app.usecase.fitsteps;

import com.dorbeno.app.model.Metric;

import java.util.List;

public interface StepsCalculator {
    int calculateTotal(List<Integer> stepCounts);
    List<Integer> mapToValues(List<Metric> metrics);
}
