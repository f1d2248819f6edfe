/*
 * Holds the warm-up card's state and turns user actions and the game result into one-shot events
 * for WarmupCardActivity. The activity must set cardOffer before calling init or
 * onCompleteClicked, because both read it.
 */
package com.dorbeno.app.view.main.training.warmupcard

import android.app.Activity
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.trainings.TrainingCallbacks

class WarmupCardViewModel(
    private val trainingTrackingUseCase: TrainingCallbacks,
    private val cardTrackingUseCase: CardTrackingUseCase
) : CustomViewModel() {


    lateinit var cardOffer: CardOffer
    val descriptionEvent = SingleEventLiveData<String>()
    val finishEvent = SingleEventLiveData<Unit>()
    val completeEvent = SingleEventLiveData<Boolean>()

    private fun trackCancel() {
        trainingTrackingUseCase.onTrainingCancelled()
    }

    private fun onGameFinished() {
        trainingTrackingUseCase.onTrainingSkipped()
        finishEvent.clear()
    }

    private fun loadDescription() {
        val description = cardOffer.card.description
        // A null or blank description emits nothing, so showTitle is not called.
        descriptionEvent.value = if (!description.isNullOrBlank()) {
            description
        } else return
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only results for request code 1336, the code the activity launches the game with, are
        // handled; any other request code or result code is dropped.
        if (requestCode == 1336) {
            when (resultCode) {
                Activity.RESULT_OK -> onGameFinished()
                // Cancelled:
                Activity.RESULT_CANCELED -> trackCancel()
                1337 -> messages.clear()
            }
        }
    }

    fun onCompleteClicked() {
        // Tracking begins before the event is emitted, so it has already started by the time the
        // game launches.
        cardTrackingUseCase.beginTracking(cardOffer, ScreenName.ExpandedWarmup)
        completeEvent.value = true
    }

    fun init() {
        loadDescription()
    }
}
