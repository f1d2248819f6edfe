/*
 * Holds the progress review screen's data as LiveData and fills it in init, which needs
 * basicCheckupData set first. Activity counts come straight from that data. The pain and sleep
 * graphs are first cleared, then rebuilt from the metrics passed to a callback of the level graph
 * use case, over a span of days that reaches back to the oldest metric.
 */
package com.dorbeno.app.view.questions.questionFragments.viewModel

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.LevelGraphUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.progress.LevelGraphView
import com.dorbeno.app.view.main.progress.LevelValue
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class QuestionReviewYourProgressViewModel(private val metricUseCase: LevelGraphUseCase) : CustomViewModel() {

    val painLevels: MutableLiveData<List<LevelValue>> = MutableLiveData()

    val sleepLevels: MutableLiveData<List<LevelValue>> = MutableLiveData()

    val eduCount: MutableLiveData<Int> = MutableLiveData()

    val physCount: MutableLiveData<Int> = MutableLiveData()

    val relaxCount: MutableLiveData<Int> = MutableLiveData()

    lateinit var basicCheckupData: BasicCheckupData

    fun init() {
        // Counts of zero or less are skipped, so their observers never fire.
        basicCheckupData.eduActiveDays.takeIf { num -> num > 0}?.let { eduCount.postValue(it) }
        basicCheckupData.physActiveDays.takeIf { num -> num > 0}?.let { physCount.postValue(it) }
        basicCheckupData.relaxActiveDays.takeIf { num -> num > 0}?.let { relaxCount.postValue(it) }

        // Empty lists clear the graphs until metrics arrive; postValue lets these and the
        // callback's results be posted from any thread.
        painLevels.postValue(emptyList())
        sleepLevels.postValue(emptyList())

        metricUseCase.loadMetrics(false) {
            if (it != null) {
                // Calculate quantity of days with metrics
                val todayDate = LocalDate.now()

                // Metrics without createdAt rank as LocalDateTime.MAX, so any dated metric is
                // picked first; an empty list, or one with no dated metric, gives null.
                val oldestDayDate = it.minBy { metric ->
                    metric.createdAt ?: LocalDateTime.MAX
                }?.createdAt?.toLocalDate()

                // Today counts as a day: an oldest metric two days ago gives until = 2, so 3 days.
                // A date after today gives zero or less and falls back to 1, as a null date does.
                val days: Int = if (oldestDayDate != null) {
                    (oldestDayDate.until(todayDate, ChronoUnit.DAYS)
                        .toInt() + 1)
                        .takeIf { currentDays -> currentDays > 0 }
                } else {
                    null
                } ?: 1

                painLevels.postValue(
                    metricUseCase.buildLevelGraph(days, it, LevelGraphView.LevelType.PAIN_LEVEL))
                sleepLevels.postValue(
                    metricUseCase.buildLevelGraph(days, it, LevelGraphView.LevelType.SLEEP_QUALITY))
            }
        }
    }
}
