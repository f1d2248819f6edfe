/*
 * Keeps the exercise detail screen's state. `loadExercise` turns the parcelled exercise into a
 * title, an image URI and a list of required items, and holds back an (exercise id, duration)
 * pair. That pair is published only when practice is clicked, which is the activity's signal to
 * launch the exercise. The tracking methods report button presses, and `howToEvent` signals one
 * navigation per how-to click.
 */
package com.dorbeno.app.view.motioncoach

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.usecase.MediaUriProvider
import com.dorbeno.app.usecase.motioncoach.MotionCoachScorer
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.UriGenerator

class MotionCoachExerciseDetailViewModel(
    private val generateMediaUriUseCase: MediaUriProvider,
    private val getDefaultMotionCoachTimeUseCase: MotionCoachScorer,
    private val trackingRepository: TrackingRepository
) : ViewModel() {

    val title = MutableLiveData<String>()

    val mediaUri = MutableLiveData<Uri>()

    val requiredItems: MutableLiveData<List<RequiredItem>> = MutableLiveData()

    /**
     * Set again on every practice click. Setting an equal pair still notifies observers, so each
     * click launches the exercise once more.
     */
    val exerciseTime: MutableLiveData<Pair<Long, Int>> = MutableLiveData()

    val howToEvent: SingleEventLiveData<Unit> = SingleEventLiveData()

    /**
     * Stays null until `loadExercise` sees a non-null `kccExerciseId`. While it is null, a
     * practice click only tracks and emits nothing.
     */
    private var exercisePending: Pair<Long, Int>? = null

    private fun publishExerciseTime() {
        // `setValue` must run on the main thread, which holds here because the only caller is a
        // click handler.
        exercisePending?.let(exerciseTime::setValue)
    }

    private fun trackPracticeClick() {
        trackingRepository.trackButtonSelect(SelectButtonEvent(ScreenName.McExerciseDetail, ButtonLabel.PracticeMc))
    }

    fun trackSoftBack() {
        trackingRepository.trackButtonSelect(SelectButtonEvent(ScreenName.McExerciseDetail, ButtonLabel.SoftBack))
    }

    fun trackHowToClick() {
        trackingRepository.trackButtonSelect(SelectButtonEvent(ScreenName.McExerciseDetail, ButtonLabel.HowToMc))
        // Fires the one-shot event after tracking, so the tracking call happens before the
        // activity navigates.
        howToEvent.value = Unit
    }

    fun loadExercise(physExercise: PhysExercise?, requiredItems: ArrayList<RequiredItem>?) {
        physExercise?.let { exercise ->
            title.value = exercise.text
            // The image comes from the `BODY` media folder, keyed by the exercise's `mediaFile`.
            mediaUri.value = generateMediaUriUseCase.getMediaUri(UriGenerator.MediaType.IMAGE, UriGenerator.MediaFolder.BODY, exercise.mediaFile)
            exercise.kccExerciseId?.let {
                // Pairs the id with the length the scorer computes for this exercise. Both are
                // captured now, not at click time.
                exercisePending = it.toLong() to getDefaultMotionCoachTimeUseCase.scoreExercise(exercise)
            }
        }
        // `toList` copies the items into a read-only list. A null list leaves the LiveData unset,
        // so its observer never runs.
        requiredItems?.let { this.requiredItems.setValue(it.toList()) }
    }

    fun onPracticeClicked() {
        trackPracticeClick()
        publishExerciseTime()
    }

}
