/*
 * Holds the progress screen's state as LiveData and drives loading of the month calendar, the pain
 * and sleep graphs and step tracking. currentMonth tracks the shown month, and next/previous shift
 * it and reload the calendar through ProgressDataSource. init sets the notice flag and shows the
 * current month with an empty history, so a calendar appears before real data arrives. It then
 * starts the pain and sleep load. Step data is loaded only when the disease check and metric
 * availability allow it; otherwise the disabled state is published.
 */
package com.dorbeno.app.view.main.progress

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.manager.Availability
import com.dorbeno.app.usecase.DiseaseCheck
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.usecase.MetricsUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import java.time.YearMonth

class ProgressViewModel(
    private val progressUseCase: ProgressDataSource,
    private val metricUseCase: LevelGraphUseCase,
    private val stepTrackingUseCase: MetricsUseCase,
    private val enableStepTrackingUseCase: DiseaseCheck,
    private val euUseCase: Availability
) : CustomViewModel() {

    /**
     * Starts at the device's current month and changes by one month per navigation call.
     */
    private var currentMonth = YearMonth.now()

    val calendarData = MutableLiveData<MonthCalendarData>()
    val resetEvent = SingleEventLiveData<Unit>()
    val levelsData = MutableLiveData<PainSleepValues>()
    val stepsLoading = MutableLiveData<Boolean>()
    val stepTrackingDisabled = MutableLiveData<Boolean>()
    val stepProgressData = MutableLiveData<LevelGraphData>()
    val euNoticeVisible = MutableLiveData<Boolean>()

    fun init() {
        // The notice is shown when Availability reports not available.
        euNoticeVisible.value = !euUseCase.isAvailable()
        showEmptyCalendar(currentMonth)
        loadPainSleepLevels()
    }

    fun showNextMonth() {
        currentMonth = currentMonth.plusMonths(1)
        loadCalendar(currentMonth)
    }

    fun showPreviousMonth() {
        currentMonth = currentMonth.minusMonths(1)
        loadCalendar(currentMonth)
    }

    fun refreshStepTracking() {
        // When isCopd is false nothing happens and the step state is left as it was.
        if (enableStepTrackingUseCase.isCopd()) {
            if (stepTrackingUseCase.isAvailable()) {
                loadStepData()
            } else {
                setStepTrackingDisabled()
            }
        }
    }

    fun enableStepTracking() {
        if (stepTrackingUseCase.isAvailable()) {
            loadStepData()
            // No effect when steps are unavailable; loadStepData has already set this false.
            stepTrackingDisabled.value = false
        }
    }

    fun clearResetEvent() {
        resetEvent.clear()
    }

    fun reloadCalendar() {
        loadCalendar(currentMonth)
    }

    fun loadPainSleepLevels() {
        metricUseCase.loadMetrics {
            // A null metric list leaves levelsData unchanged; postValue lets this callback run off
            // the main thread.
            it?.let { metricDataList ->
                // load 1 month worth of data
                levelsData.postValue(PainSleepValues(
                    metricUseCase.buildLevelGraph(
                        NUM_DAYS_OF_LEVEL_TRACKING, metricDataList, LevelGraphView.LevelType.PAIN_LEVEL
                    ),
                    metricUseCase.buildLevelGraph(
                        NUM_DAYS_OF_LEVEL_TRACKING, metricDataList, LevelGraphView.LevelType.SLEEP_QUALITY
                    )
                ))
            }
        }
    }

    private fun loadCalendar(month: YearMonth) {
        // A null result leaves calendarData as it was, even though currentMonth has already
        // changed.
        progressUseCase.loadMonthData(month) {
            if (it != null) {
                calendarData.postValue(it)
            }
        }
    }

    private fun loadStepData() {
        stepTrackingDisabled.value = false
        stepsLoading.value = true
        progressUseCase.loadSummary {
            // setValue is used here, which LiveData allows only on the main thread.
            stepProgressData.value = it
        }
    }

    private fun showEmptyCalendar(month: YearMonth) {
        // With an empty history the calendar has no completed days and a streak of 0.
        progressUseCase.updateMonthData(month, emptyList()) {
            if (it != null) {
                calendarData.value = it
            }
        }
    }

    private fun setStepTrackingDisabled() {
        stepsLoading.value = false
        stepTrackingDisabled.value = true
    }

    /**
     * Pain and sleep graph values built from the same metric list over the same number of days.
     */
    class PainSleepValues(val painValues: List<LevelValue>, val sleepValues: List<LevelValue>)

    companion object {
        /**
         * Days covered by both the pain and the sleep graph.
         */
        private const val NUM_DAYS_OF_LEVEL_TRACKING = 30
    }
}
