package com.dorbeno.app.view.fitsteps;

import com.dorbeno.app.model.Metric;

import java.util.List;

import kotlin.y_2;

public interface MetricsProvider {
   /**
    * Results arrive only through callbacks: one receives a count, the other a metric list.
    */
   void fetchMetrics(pf.l_2<? super Integer, y_2> onCount, pf.l_2<? super List<Metric>, y_2> onMetrics);
}
