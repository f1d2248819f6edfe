/*
 * Runs the provider's metrics fetch: each progress callback updates progressLiveData, and a
 * non-null final list is emitted through metricsEvent to open goal selection.
 */
package com.dorbeno.app.view.fitsteps

import androidx.lifecycle.MutableLiveData

import com.dorbeno.app.model.Metric
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData

class CalculateStepsGoalViewModel(
    private val stepGoalProgressCalculationUseCase: MetricsProvider,
) : CustomViewModel() {

    val progressLiveData = MutableLiveData<Int>()
    val metricsEvent = SingleEventLiveData<List<Metric>>()

    fun init() {
        stepGoalProgressCalculationUseCase.fetchMetrics(
            { progress ->
                progressLiveData.value = progress
            },
            { metrics ->
                if (metrics == null) {
                    // A null result never reaches metricsEvent, so no goal selection is opened.
                    messages.clear()
                } else {
                    metricsEvent.value = metrics
                }
            })
    }
}
