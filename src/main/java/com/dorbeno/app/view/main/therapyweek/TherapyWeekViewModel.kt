/*
 * Drives a therapy-week screen: init() reads the week's time range and first-week flag from the
 * use case and posts the title plus either a range label or a subtitle. refreshDayData() then
 * loads the day items for that range asynchronously. init() must run before refreshDayData() or
 * reload(), since weekTimes is lateinit. The load callback publishes the loading state, the items,
 * the completed flag and, in a first week, the day status, and it can open a pending checkup.
 * Click handlers and the tracking methods emit one-shot events for the view.
 */
package com.dorbeno.app.view.main.therapyweek

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.CheckupState
import com.dorbeno.app.usecase.LoadedTherapyWeek
import com.dorbeno.app.usecase.TherapyWeekUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.LiveEvent
import com.dorbeno.app.utils.orFalse
import com.dorbeno.app.view.main.checkups.BasicCheckupData

class TherapyWeekViewModel(
  private val therapyWeekUseCase: TherapyWeekUseCase
) : CustomViewModel() {
  /**
   * Decides whether init() posts a range label or a subtitle, and whether refreshDayData()
   * publishes the day status.
   */
  private var isFirstWeek: Boolean = false
  /**
   * Assigned only in init(); reading it in refreshDayData() before init() throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var weekTimes: WeekTimes

  val weekTitle = MutableLiveData<String>()
  val weekSubtitle = MutableLiveData<String>()
  val dayStatus = MutableLiveData<DayStatus>()
  val rangeLabel = MutableLiveData<String>()
  val dayItems = MutableLiveData<List<TherapyWeekItem>>()
  val loading = MutableLiveData<Boolean>()
  val trackingEvent = LiveEvent<String>()
  val todayItem = LiveEvent<TodayDayItem>()
  val checkupItem = LiveEvent<CheckupDayItem>()
  val checkupData = LiveEvent<BasicCheckupData>()
  val retryEvent = LiveEvent<Unit>()
  val completedFlag = MutableLiveData<Boolean>()

  /**
   * Set on each load callback and false for any result that is not a LoadedTherapyWeek; it picks
   * which of the two event names trackTherapyWeekEvent() posts.
   */
  private var isComplete: Boolean = false

  // When set, the first unfinished checkup is opened once the day data has loaded
  var hasPendingItems: Boolean = false

  /**
   * All three public tracking methods route here, so the posted name depends only on the
   * completion state of the last load.
   */
  private fun trackTherapyWeekEvent() {
    trackingEvent.postValue(if (isComplete) "training.therapyweek.complete" else "training.therapyweek.inprogress")
  }

  fun trackWeekClose() {
    trackTherapyWeekEvent()
  }

  fun trackWeekView() {
    trackTherapyWeekEvent()
  }

  fun trackRefresh() {
    trackTherapyWeekEvent()
  }

  fun init() {
    weekTimes = therapyWeekUseCase.getWeekTimes()
    isFirstWeek = therapyWeekUseCase.isFirstWeek()

    weekTitle.postValue(therapyWeekUseCase.getWeekTitle())
    if (isFirstWeek) {
      rangeLabel.postValue(therapyWeekUseCase.getRangeLabel(showOptionalFirstDayMessage = false))
    }
    else {
      weekSubtitle.postValue(therapyWeekUseCase.getWeekSubtitle(weekTimes))
    }
  }

  fun refreshDayData() {
    loading.postValue(true)
    therapyWeekUseCase.loadDayData(weekTimes.start, weekTimes.end) { dayData ->
      loading.postValue(false)
      dayItems.postValue(dayData.items)
      isComplete = if (dayData is LoadedTherapyWeek) {
        // Compared against the current value so observers see only changes; before the first post
        // the value is null, so the first loaded result is always posted.
        if (dayData.isCompleted != completedFlag.value) {
          completedFlag.postValue(dayData.isCompleted)
        }
        if (isFirstWeek) {
          dayStatus.postValue(dayData.dayStatus)
        }
        dayData.isCompleted
      }
      else false

      // Example: items [today, checkup COMPLETED, checkup not completed] open the third item. If
      // every checkup is completed, the flag stays set and the next refresh tries again.
      if (hasPendingItems) {
        val nextCheckupDay =
          dayData.items.filterIsInstance<CheckupDayItem>().firstOrNull { it.state != CheckupState.COMPLETED }
        if (nextCheckupDay != null) {
          checkupItem.postValue(nextCheckupDay)
          hasPendingItems = false
        }
      }
    }
  }

  fun reload() {
    // Emptying the list first clears the old days while the new load runs.
    dayItems.postValue(listOf())
    refreshDayData()
  }

  fun onTodayClicked(todayDayItem: TodayDayItem) {
    // Taps are ignored while loading is true.
    if (loading.value.orFalse()) return
    todayItem.postValue(todayDayItem)
  }

  fun onCheckupClicked(it: CheckupDayItem) {
    // Completed checkups do not open.
    if (it.state == CheckupState.COMPLETED) return
    checkupItem.postValue(it)
  }

  fun onCheckupDayClicked(kaiaBasicCheckupDayItem: KaiaBasicCheckupDayItem) {
    // Only a READY item emits its checkup data; any other state fires retryEvent instead.
    if (kaiaBasicCheckupDayItem.state == CheckupState.READY) {
      checkupData.postValue(kaiaBasicCheckupDayItem.basicCheckupData)
    }
    else {
      retryEvent.call()
    }
  }
}
