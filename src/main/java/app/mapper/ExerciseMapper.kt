/*
 * Builds an Exercise from a RemoteExercise. It converts only the selected version through
 * ExerciseVersionMapper and bundles the short and long intro video URLs into one
 * MotionCoachIntroVideo.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.Exercise
import com.dorbeno.shared.kcc.domain.model.exercise.MotionCoachIntroVideo
import com.dorbeno.shared.kcc.remote.model.RemoteExercise

/**
 * Mapper class for transforming RemoteExercise to Exercise.
 */
class ExerciseMapper(
    private val versionMapper: ExerciseVersionMapper,
) {
    constructor() : this(
        versionMapper = ExerciseVersionMapper()
    )

    /**
     * Both intro video URLs are copied as given, with no defaults or checks.
     */
    fun map(from: RemoteExercise): Exercise {
        return Exercise(
            id = from.id,
            name = from.name,
            selectedExerciseVersion = versionMapper.toExerciseVersion(from.selectedExerciseVersion),
            motionCoachIntroVideo = MotionCoachIntroVideo(
                short = from.shortMotionCoachIntroVideoURL,
                long = from.longMotionCoachIntroVideoURL
            )
        )
    }
}
