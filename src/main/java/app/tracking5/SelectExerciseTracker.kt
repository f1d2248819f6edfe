/*
 * Unpacks a SelectExerciseEvent into the named arguments that TrackingRepository.trackExercise
 * expects.
 */
package app.tracking5

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.param.SelectExerciseEvent

class SelectExerciseTracker(private val trackingRepository: TrackingRepository) {

    fun trackExerciseSelection(selectExerciseEvent: SelectExerciseEvent) {
        // The Phys id goes into id, the Kcc id into parentId, and the motion-coach flag into
        // inProgress.
        trackingRepository.trackExercise(
            id = selectExerciseEvent.exerciseIdPhys,
            parentId = selectExerciseEvent.exerciseIdKcc,
            exerciseNameLocalized = selectExerciseEvent.exerciseNameLocalized,
            inProgress = selectExerciseEvent.isMotionCoachEnabledExercise,
            screenName = selectExerciseEvent.screenName
        )
    }
}
