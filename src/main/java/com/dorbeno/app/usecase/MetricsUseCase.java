package com.dorbeno.app.usecase;

import com.dorbeno.app.model.Metric;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface that allows obtaining metrics.
 */
public interface MetricsUseCase {

    /**
     * Indicates whether there are any loaded metrics available.
     * @return {@code true} if there are any available metrics, {@code false} otherwise.
     */
    boolean isAvailable();

    /**
     * Indicates whether metrics are loaded or not.
     * @return {@code true} if metrics are already loaded, {@code false} otherwise.
     */
    boolean isLoaded();

    /**
     * Returns metrics count.
     * @return Count of metrics.
     */
    Integer getCount();

    /**
     * Loads metrics for specified days.
     * @param daysCount Days to load metrics for.
     * @param metrics Called with the loaded metrics.
     */
    void loadMetricsForDays(int daysCount, Function1<? super List<Metric>, Unit> metrics);
}
