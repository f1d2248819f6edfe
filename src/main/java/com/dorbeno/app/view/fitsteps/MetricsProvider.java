/*
 * Contract for fetching metrics that reports through two callbacks: one given an Integer count,
 * one given a List of Metric.
 */
package com.dorbeno.app.view.fitsteps;

import com.dorbeno.app.model.Metric;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MetricsProvider {
   void fetchMetrics(Function1<? super Integer, Unit> onCount, Function1<? super List<Metric>, Unit> onMetrics);
}
