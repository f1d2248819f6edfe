/*
 * Backs a browse screen with three lists: a motion coach library block, recent exercises and
 * favorite exercises. All three are driven by one refresh trigger, so each loadMiniLibrary call
 * reruns the motion coach browse and resubscribes both exercise flows. Selecting a motion coach
 * exercise converts it, tracks it and posts it for the screen to open. Taps on phys exercises and
 * view-more buttons only send tracking events.
 */
package com.dorbeno.app.view.main.progress

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.tracking5.SelectButtonTracker
import app.tracking5.SelectExerciseTracker
import com.dorbeno.app.model.MotionCoachExerciseData
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.model.tracking.param.SelectExerciseEvent
import com.dorbeno.app.usecase.BooleanResultUseCase
import com.dorbeno.app.usecase.GetPhysExercisesUseCase
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseDataFactory
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.view.main.library.LibraryListActivity
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import com.dorbeno.app.view.main.asEagerLiveData

class BrowseViewModel(
    private val physExercisesUseCase: GetPhysExercisesUseCase,
    private val motionCoachUseCase: BrowseMotionCoachExercisesUseCase,
    private val dataTransformerUseCase: MotionCoachExerciseDataFactory,
    private val selectExerciseTrackingUseCase: SelectExerciseTracker,
    private val selectButtonTrackingUseCase: SelectButtonTracker,
    showDoctorDialogUseCase: BooleanResultUseCase
) : ShowDoctorDialogViewModel(showDoctorDialogUseCase) {

    // Define a SharedFlow to manually trigger refreshes
    private val refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * The trigger has no replay and holds no value, so none of the blocks gets data until
     * loadMiniLibrary emits. An emit made while nothing collects these flows is dropped. mapLatest
     * cancels a browse(true) that is still running when the trigger fires again, so only the
     * newest result comes through.
     */
    val mcLibraryBlockState = asEagerLiveData(
        refreshTrigger.mapLatest {
            motionCoachUseCase.browse(true) // Refresh state every time the trigger emits
        }
    )

    /**
     * flatMapLatest stops collecting the previous recent-exercises flow on each trigger and
     * switches to a newly requested one, so a refresh replaces the stream rather than adding a
     * second one.
     */
    val recentExercises = asEagerLiveData(
        refreshTrigger.flatMapLatest {
            physExercisesUseCase.recentExercisesFlow( // Refresh state every time the trigger emits
                includeDefault = true
            )
        }
    )

    val favoriteExercises = asEagerLiveData(
        refreshTrigger.flatMapLatest {
            physExercisesUseCase.favoriteExercisesFlow( // Refresh state every time the trigger emits
                includeDefault = true
            )
        }
    )

    /**
     * Written only by selectMotionCoachExercise; the screen observes it through the read-only
     * selectedExercise property.
     */
    private val selectedExerciseSource = SingleEventLiveData<MotionCoachExerciseData>()
    val selectedExercise: LiveData<MotionCoachExerciseData>
        get() = selectedExerciseSource

    /**
     * Refreshes the library blocks (e.g. exercises lists)
     */
    fun loadMiniLibrary() {
        // emit is a suspend call, so it runs in viewModelScope; a pending emit is cancelled along
        // with that scope.
        viewModelScope.launch {
            // Trigger a refresh of the mini library
            refreshTrigger.emit(Unit)
        }
    }

    fun onViewMoreClicked() = selectButtonTrackingUseCase.trackButtonSelection(
        SelectButtonEvent(ScreenName.BrowseMcExercisesList, ButtonLabel.ViewMore, null)
    )

    fun onMotionCoachExerciseClicked(exercise: ExerciseShort) = selectMotionCoachExercise(exercise)

    /**
     * The lambda's exercise is the converted data and shadows the parameter, so tracking uses the
     * converted id and name. Tracking is sent before the value is posted. On failure nothing is
     * tracked or posted, and the error is only reported.
     */
    fun selectMotionCoachExercise(exercise: ExerciseShort) {
        // always transform selected exercise, shouldn't fail, but if it does, we have bigger problems
        dataTransformerUseCase.toMotionCoachExerciseData(exercise)
            .onSuccess { exercise ->
                selectExerciseTrackingUseCase.trackExerciseSelection(
                    SelectExerciseEvent(
                        libraryExerciseId = null,
                        kccExerciseId = exercise.exerciseId,
                        exerciseName = exercise.exerciseName,
                        isMotionCoach = true,
                        screenName = ScreenName.BrowseMcExercisesList
                    )
                )
                // postValue may be called from any thread and delivers on the main thread; if
                // several posts arrive before delivery, observers see only the last one.
                selectedExerciseSource.postValue(exercise)
            }
            .onFailure {
                ErrorReporter.report("Could not transform exercise data. This should never happen!", it)
            }
    }

    /**
     * Rebuilt on every read from a fixed type, folder and name, so every access yields an equal
     * URI.
     */
    val introVideoUri: Uri
        get() = UriGenerator.createMediaUri(
            UriGenerator.MediaType.VIDEO, UriGenerator.MediaFolder.MOTION_COACH, "intro-v1"
        )

    fun onPhysExerciseSelected(exercise: PhysExercise, type: LibraryListActivity.Type) {
        // The when must cover every Type, so adding a list type forces a screen name here and in
        // onLibraryViewMoreClicked.
        val name = when (type) {
            LibraryListActivity.Type.RECENT -> {
                ScreenName.BrowseRecentExercisesList
            }

            LibraryListActivity.Type.FAVORITES -> {
                ScreenName.BrowseFavoriteExercisesList
            }
        }
        // Tracked with both the library id and the kcc id, and with isMotionCoach false; unlike
        // motion coach taps, nothing is posted for navigation.
        selectExerciseTrackingUseCase.trackExerciseSelection(
            SelectExerciseEvent(
                libraryExerciseId = exercise.id,
                kccExerciseId = exercise.kccExerciseId,
                exerciseName = exercise.text,
                isMotionCoach = false,
                screenName = name
            )
        )
    }

    fun onLibraryViewMoreClicked(type: LibraryListActivity.Type) {
        val name = when (type) {
            LibraryListActivity.Type.RECENT -> {
                ScreenName.BrowseRecentExercisesList
            }

            LibraryListActivity.Type.FAVORITES -> {
                ScreenName.BrowseFavoriteExercisesList
            }
        }
        selectButtonTrackingUseCase.trackButtonSelection(
            SelectButtonEvent(name, ButtonLabel.ViewMore, null)
        )
    }

}

/**
 * Maps shorter argument names onto the event's own named parameters, passing every value through
 * unchanged.
 */
private fun SelectExerciseEvent(
    libraryExerciseId: Long?,
    kccExerciseId: Long?,
    exerciseName: String,
    isMotionCoach: Boolean,
    screenName: ScreenName
) = SelectExerciseEvent(
    exerciseIdPhys = libraryExerciseId,
    exerciseIdKcc = kccExerciseId,
    exerciseNameLocalized = exerciseName,
    isMotionCoachEnabledExercise = isMotionCoach,
    screenName = screenName
)

/**
 * includeDefault also loads the list when nothing is cached yet.
 */
private fun GetPhysExercisesUseCase.recentExercisesFlow(includeDefault: Boolean) = recentExercisesFlow(refresh = includeDefault)

private fun GetPhysExercisesUseCase.favoriteExercisesFlow(includeDefault: Boolean) = favoriteExercisesFlow(refresh = includeDefault)
