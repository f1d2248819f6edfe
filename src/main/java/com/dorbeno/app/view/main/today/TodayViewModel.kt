/*
 * Turns the today-items use case's state stream into LiveData for the today screen and sends tile
 * clicks out as per-type events. loadTodayItems sets loadingState, subscribes to the use case, and
 * passes each TodayState through dispatchResult. That step updates the item list, then the load
 * events, then the progress values. loadingState also serves as a guard, so a second load is
 * ignored while one is running. Clicks arrive through the TodayAdapter listener methods, which
 * report a tracking event first and then emit a checkup or an expanded card.
 */
package com.dorbeno.app.view.main.today

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.ui.minicard.TodayAdapter
import app.ui.minicard.TodayContent
import app.ui.minicard.TodayContent.CardOfferItem
import app.ui.minicard.TodayContent.CheckupItem
import app.ui.minicard.TodayContent.ErrorItem
import com.dorbeno.app.usecase.TodayItemsObserver
import com.dorbeno.app.usecase.TodayItemsUseCaseImpl.TodayState
import com.dorbeno.app.usecase.TodayItemsUseCaseImpl.TodayState.ContentState
import com.dorbeno.app.usecase.TodayItemsUseCaseImpl.TodayState.EmptyState
import com.dorbeno.app.usecase.TodayItemsUseCaseImpl.TodayState.ErrorState
import com.dorbeno.app.usecase.TodayItemsUseCaseImpl.TodayState.LoadingState
import com.dorbeno.app.usecase.today.TodayTilesEvents
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.usecase.TodayItemsUseCaseImpl.TopProgressData

class TodayViewModel(private val todayItemsUseCase: TodayItemsObserver, private val guidedTodayTrackingEventUseCase: TodayTilesEvents) : CustomViewModel(), TodayAdapter.OnTodayTileClickListener {
    val loadErrorEvent = SingleEventLiveData<Unit>()
    val dataLoadedEvent = SingleEventLiveData<Unit>()
    val loadingState = MutableLiveData<Boolean>()
    val todayItems = MutableLiveData<List<TodayContent>>()
    val progressSummary = MutableLiveData<Progress>()
    val educationCards = SingleEventLiveData<ExpandedData>()
    val audioCards = SingleEventLiveData<ExpandedData>()
    val warmupCards = SingleEventLiveData<ExpandedData>()
    val physicalCards = SingleEventLiveData<ExpandedData>()
    val errorEvent = SingleEventLiveData<Unit>()
    val progressState = MutableLiveData<ProgressState>()
    val checkupSelected = SingleEventLiveData<Checkup>()
    /**
     * Set from outside when a checkup should open once loaded. The next result that carries a
     * checkup emits it on checkupSelected and resets this flag, while results without one leave it
     * set.
     */
    var isCheckupPending = false

    fun onCheckupLoaded(checkup: Checkup?) {
    }

    /**
     * Only the four listed card types reach an event; any other type produces no output.
     */
    private fun routeExpandedCard(itemData: ExpandedData) {
        when (itemData.cardOffer.card.type) {
            CardType.EduCard -> educationCards.value = itemData
            CardType.AudioCard -> audioCards.value = itemData
            CardType.PhysCard -> physicalCards.value = itemData
            CardType.WarmupCard -> warmupCards.value = itemData
            else -> Unit
        }
    }

    private fun showTodayItems(state: ContentState) {
        loadingState.value = false
        todayItems.value = state.items
    }

    /**
     * Only ContentState carries progress. Every other state sets progressSummary to null and
     * leaves progressState at its last value.
     */
    private fun updateProgress(state: TodayState) {
        when (state) {
            is ContentState -> updateCheckupProgress(state)
            else -> progressSummary.value = null
        }
    }

    /**
     * EmptyState goes through handleError, which ends loading. ErrorState replaces the list with a
     * single ErrorItem, and loadingState is reset later by loadTodayItems.
     */
    private fun handleItemsResult(state: TodayState) {
        when (state) {
            is LoadingState -> Unit
            is EmptyState -> handleError()
            is ContentState -> showTodayItems(state)
            is ErrorState -> todayItems.value = listOf(ErrorItem())
        }
    }

    private fun emitDataLoaded() {
        dataLoadedEvent.value = Unit
    }

    private fun handleError() {
        loadingState.value = false
        errorEvent.clear()
    }

    private fun dispatchResult(state: TodayState) {
        handleItemsResult(state)
        handleLoadingResult(state)
        updateProgress(state)
    }

    /**
     * Every state except EmptyState fires dataLoadedEvent, including ErrorState and the
     * LoadingState that init sends.
     */
    private fun handleLoadingResult(state: TodayState) {
        when (state) {
            is EmptyState -> loadErrorEvent.clear()
            else -> emitDataLoaded()
        }
    }

    /**
     * When enabled is false the values go to progressState with a clamped remaining count: 3
     * completed of 5 gives remaining 2 and hasRemaining true, while 6 of 5 gives 0 and false. When
     * enabled is true they go to progressSummary instead. Each branch leaves the other LiveData at
     * its last value.
     */
    private fun updateCheckupProgress(event: ContentState) {
        val progress = event.topProgressData
        if (progress.isCheckupProgress) {
            val completed = progress.completed
            val total = progress.total
            // Remaining count never drops below zero when more than the total is completed
            val remaining = if (completed > total) 0 else total - completed

            progressState.value = ProgressState(completed, remaining, total, remaining != 0)
        } else {
            progressSummary.value = Progress(progress.completed, progress.total)
        }
    }

    /**
     * Reports the selection to tracking before emitting the checkup for the screen to open.
     */
    override fun onCheckupSelected(item: CheckupItem) {
        guidedTodayTrackingEventUseCase.onSelectionChanged(item)
        checkupSelected.value = item.checkup
    }

    /**
     * Clearing first empties the list at once. If loadingState is still true, loadTodayItems
     * returns early and no new subscription starts.
     */
    override fun onRefresh() {
        todayItems.value = emptyList()
        loadTodayItems()
    }

    /**
     * Dispatching LoadingState leaves the list alone, but it still fires dataLoadedEvent and sets
     * progressSummary to null.
     */
    fun init() {
        dispatchResult(LoadingState())
    }

    /**
     * The guard reads loadingState, so this flag alone keeps subscriptions from overlapping; it is
     * set back to false after each result is dispatched.
     */
    fun loadTodayItems() {
        if (loadingState.value.isTrue()) {
            return
        }
        loadingState.value = true
        todayItemsUseCase.observeTodayItems { result ->
            val checkup = (result as? ContentState)?.checkup
            this.onCheckupLoaded(checkup)
            if (isCheckupPending && checkup != null) {
                checkupSelected.value = checkup
                isCheckupPending = false
            }
            dispatchResult(result)
            loadingState.value = false
        }
    }

    /**
     * Builds ExpandedData from the item's title, subtitle, background colour, image asset and card
     * offer. routeExpandedCard then picks the event by card type.
     */
    override fun onCardOfferSelected(item: CardOfferItem) {
        guidedTodayTrackingEventUseCase.onTileUpdated(item)
        routeExpandedCard(ExpandedData(ExpandedInformation(item.title, item.subtitle, item.backgroundColor, imageAsset = item.imageAsset), item.cardOffer))
    }

    class Progress(val completed: Int, val total: Int)
    class ProgressState(val completed: Int, val remaining: Int, val total: Int, val hasRemaining: Boolean)
}

/**
 * Without step tracking the top progress counts the day's cards and checkup.
 */
private val TopProgressData.isCheckupProgress: Boolean
    get() = !enabled

/**
 * completed and total read the step fields, so both branches of updateCheckupProgress show
 * stepCount against stepGoal.
 */
private val TopProgressData.completed: Int
    get() = stepCount

private val TopProgressData.total: Int
    get() = stepGoal
