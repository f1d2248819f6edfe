/*
 * Completes the finished card and decides when the feedback screen may close. start stores the
 * parameter, posts the title and subtitle, and dispatches completion by parameter type. The
 * completion callback and back presses both drive a small state machine, so the screen closes only
 * after completion, whichever of the two happens first.
 */
package com.dorbeno.app.view.trainings.feedback

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.model.CompleteParameter
import com.dorbeno.app.model.EduCompleteParameter
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.model.WarmUpCompleteParameter
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.CompleteCardUseCase
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.usecase.today.GuidedExplorationFactory
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.MainCallbacks

class TrainingFeedbackViewModel(
  private val completeCardUseCase: CompleteCardUseCase,
  private val downloadResourcesSchedulerUseCase: MainCallbacks,
  private val guidedExplorationUseCase: GuidedExplorationFactory,
  private val cardTrackingUseCase: CardTrackingUseCase
) : CustomViewModel() {

  /**
   * UNKNOWN means neither event has happened, CLOSING means back came first, and LOADED means
   * completion came first.
   */
  private enum class State {
    CLOSING,
    LOADED,
    UNKNOWN
  }

  /**
   * Set by start; calling completeCard before start throws UninitializedPropertyAccessException.
   */
  private lateinit var completeParameter: CompleteParameter

  private var state: State = State.UNKNOWN

  val subtitle = MutableLiveData<String>()

  val title = MutableLiveData<String>()

  val closeEvent = SingleEventLiveData<Unit>()

  val loading = MutableLiveData<Boolean>()


  private fun completeAudioCard(completeParameter: AudioCompleteParameter) {
    completeCardUseCase.completeAudioCard(completeParameter) { onCardCompleted() }
  }

  private fun completeEduCard(completeParameter: EduCompleteParameter) {
    completeCardUseCase.completeEduCard(completeParameter) { onCardCompleted() }
  }

  private fun completeVideoUniversalCard(completeParameter: VideoCompleteParameter) {
    completeCardUseCase.completeVideoUniversalCard(completeParameter.cardOffer) { onCardCompleted() }
  }

  private fun completeWarmupCard(parameter: WarmUpCompleteParameter) {
    completeCardUseCase.completeWarmUpCard(parameter) { onCardCompleted() }
  }

  private fun completeCard() {
    // The local copy lets the when smart-cast the mutable property.
    val completeParameter = this.completeParameter
    when (completeParameter) {
      is EduCompleteParameter -> completeEduCard(completeParameter)
      is AudioCompleteParameter -> completeAudioCard(completeParameter)
      is WarmUpCompleteParameter -> completeWarmupCard(completeParameter)
      is VideoCompleteParameter -> completeVideoUniversalCard(completeParameter)
      else -> {
        // This path never calls onCardCompleted, so the state stays as it was.
        messages.postValue("Cannot complete card. Complete parameter $completeParameter is wrong")
      }
    }
  }

  private fun setLoading(loading: Boolean) {
    // postValue may be called from any thread, including the thread of a completion callback.
    this.loading.postValue(loading)


  }

  /**
   * Example: back first moves UNKNOWN to CLOSING and shows the spinner, then completion closes.
   * Completion first moves the state to LOADED, then back closes. Further back presses while
   * CLOSING are ignored.
   */
  fun onBackPressed() {
    when (state) {
      State.UNKNOWN -> {
        state = State.CLOSING
        setLoading(true)
      }
      State.LOADED -> close()
      State.CLOSING -> {
        // do nothing
      }
    }


  }

  /**
   * The activity's closeEvent observer does the navigation.
   */
  fun close() {
    this.downloadResourcesSchedulerUseCase.onStartAction()
    this.closeEvent.clear()
  }

  fun onCardCompleted() {
    // Tracking stops on every completion, whatever the state.
    cardTrackingUseCase.stopTracking(ScreenName.ThrCongratulations)
    setLoading(false)
    when (state) {
      State.UNKNOWN -> {
        state = State.LOADED
      }
      State.CLOSING -> close()
      State.LOADED -> {
        // do nothing
      }
    }

  }

  fun start(completeParameter: CompleteParameter) {
    this.completeParameter = completeParameter

    // Title and subtitle depend only on the parameter, so they are posted before completion
    // finishes.
    val guidedExploration = guidedExplorationUseCase.createGuidedExploration(completeParameter)
    subtitle.postValue(guidedExploration.description)
    title.postValue(guidedExploration.title)
    completeCard()
  }
}
