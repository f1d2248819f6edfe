/*
 * Prepares an audio card for the expanded screen. It publishes the card's progress and duration
 * choices, downloads the audio for the selected duration variant, and emits the final selection
 * once the audio is ready. init has to run after cardOffer is set. It starts the download of
 * variant 0. Each later selection clears canFinish and starts a new download. A proceed request
 * that comes before the download completes is remembered in resumeRequested and fulfilled when the
 * download callback reports success.
 */
package com.dorbeno.app.view.main.training.audiocard

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.data.repository.downloadertask.AudioCacheData
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.usecase.ScoreCalculator
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.training.CardProgressInfo

class AudioCardViewModel(
        private val audioDownloadUseCase: DownloadUseCase,
        private val cardDurationUseCase: ScoreCalculator,
        private val cardTrackingUseCase: CardTrackingUseCase
) : CustomViewModel() {

    lateinit var cardOffer: CardOffer

    /**
     * Set when proceed is requested while audio is not ready; markAudioReady then finishes
     * automatically.
     */
    private var resumeRequested = false
    private var canFinish = false
    /**
     * Holds the variant whose download has been started but has not reported ready. It is null
     * after a successful download.
     */
    private var previousSeconds: Int? = null
    private var selectedSeconds = 0

    val finishEvent = SingleEventLiveData<CardOfferSelection>()

    val minutesState = MutableLiveData<Int>()

    val durationOptionsState = MutableLiveData<List<SecondsOption>>()

    val hideViewsEvent = MutableLiveData<Unit>()

    val playingState = MutableLiveData<Boolean>()

    val progressState = MutableLiveData<CardProgressInfo>()

    /**
     * Download success callback. It completes any pending proceed request, clears the loading
     * state, and allows immediate finishing from then on.
     */
    private fun markAudioReady() {
        if (resumeRequested) {
            resumeRequested = false
            finishCard()
        }
        playingState.postValue(false)
        previousSeconds = null
        canFinish = true
    }

    private fun publishCardInfo() {
        // A missing description hides the description views and publishes an empty string instead.
        val cardDescription = cardOffer.card.description ?: run {
            hideViewsEvent.postValue(Unit)
            ""
        }

        progressState.postValue(CardProgressInfo(
                cardOffer.cardIndex ?: 0f,
                cardOffer.totalCardCount ?: 0,
                cardDescription
        ))
    }

    private fun publishSecondsOptions(offer: CardOffer) {
        val seconds = offer.card.secondsVariants
        when {
            // Exactly one variant shows a fixed minute value. Two or more produce a dropdown, for
            // example [300, 600] gives options with indices 0 and 1. Null or empty only posts an
            // error message.
            seconds == null || seconds.size != 1 -> {
                when {
                    seconds == null || seconds.isEmpty() -> messages.postValue("Card Id ${offer.card.id}. Seconds variant size is ${offer.card.secondsVariants?.size}")
                    else -> durationOptionsState.postValue(seconds.mapIndexed { index, seconds -> SecondsOption(index, cardDurationUseCase.calculateLevel(seconds)) })
                }
            }
            else -> minutesState.postValue(cardDurationUseCase.calculateLevel(seconds[0]))
        }
    }

    private fun finishCard() {
        // The selection carries the seconds value of the variant last chosen, not its index.
        finishEvent.postValue(CardOfferSelection(cardOffer, selectedSeconds))
        cardTrackingUseCase.beginTracking(cardOffer, ScreenName.ExpandedAudio)
    }

    fun init() {
        publishCardInfo()
        publishSecondsOptions(cardOffer)

        selectSecondsVariant(0)
    }

    /**
     * If the audio is not ready yet, this turns on the button loading state and defers finishing
     * to markAudioReady.
     */
    fun requestFinish() {
        if (canFinish) {
            finishCard()
        } else {
            resumeRequested = true
            playingState.postValue(true)
        }
    }

    fun selectSecondsVariant(index: Int) {
        // Cleared first, so proceeding waits for this variant's download. An invalid index returns
        // with it still false.
        canFinish = false
        val seconds = cardOffer.card.secondsVariants?.getOrNull(index)
        seconds ?: kotlin.run {
            messages.postValue("You have to have at least proper seconds variant for audio exercise")
            return
        }
        selectedSeconds = seconds

        // setSecondsVariant is called only if the previously selected variant's download has not
        // reported ready yet.
        previousSeconds?.let { audioDownloadUseCase.setSecondsVariant(cardOffer.card, it) }
        previousSeconds = selectedSeconds
        audioDownloadUseCase.downloadAudioCard(cardOffer.card, selectedSeconds) { model: AudioCacheData? ->
            when {
                // On a failed download, canFinish stays false and previousSeconds keeps this
                // variant.
                model == null -> messages.postValue("Cannot download audio file for relaxation audio")
                else -> markAudioReady()
            }
        }
    }

    class CardOfferSelection(val cardOffer: CardOffer, val seconds: Int)

    class SecondsOption(val seconds: Int, val duration: Int)

    companion object
}
