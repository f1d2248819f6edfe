/*
 * Builds per-day bar values for a level graph from stored metrics, and passes metric loading
 * straight to the repository. Each day, counted back from today, gets that day's metric value and
 * a color chosen by level type.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.R
import com.dorbeno.app.manager.repository.MetricRepository
import com.dorbeno.app.model.Metric
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.main.progress.LevelGraphView
import com.dorbeno.app.view.main.progress.LevelValue
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class MetricUseCaseImpl(
  private val metricsRepository: MetricRepository
) : LevelGraphUseCase {

  /**
   * Short weekday name in the app locale, used as each bar's bottom label.
   */
  private val dayFormatter = DateTimeFormatter.ofPattern("EEE", Utils.getAppLocale())

  override fun loadMetrics(
    refresh: Boolean,
    callback: (List<Metric>?) -> Unit
  ) {
    metricsRepository.loadMetrics(refresh, callback::invoke)
  }

  override fun buildLevelGraph(
    days: Int,
    metrics: List<Metric>,
    type: LevelGraphView.LevelType
  ): List<LevelValue> {
    val ret = mutableListOf<LevelValue>()
    // Index 0 is today, so days = 3 yields today, yesterday and the day before, newest first.
    for (i in 0 until days) {
      val currentDate = LocalDate.now().minusDays(i.toLong())
      // find keeps the first metric created on that day and ignores any later ones for the same
      // date.
      val metric = metrics.find { it.createdAt?.toLocalDate()?.isEqual(currentDate).isTrue() }

      val value = when (type) {
        LevelGraphView.LevelType.PAIN_LEVEL -> metric?.painValue
        LevelGraphView.LevelType.SLEEP_QUALITY -> metric?.sleepValue
        LevelGraphView.LevelType.STEP_COUNT -> metric?.stepCountValue
      } ?: 0

      val color = when (type) {
        LevelGraphView.LevelType.PAIN_LEVEL -> R.color.kaiaPinkHighlight
        LevelGraphView.LevelType.SLEEP_QUALITY -> R.color.kaiaOcean
        LevelGraphView.LevelType.STEP_COUNT -> R.color.kaiaGreenHighlight
      }

      ret.add(
        LevelValue(
          level = value,
          bottomText = currentDate.format(dayFormatter),
          topText = value.toString(),
          color = color,
          highlighted = metric != null
        )
      )
    }

    return ret
  }
}
