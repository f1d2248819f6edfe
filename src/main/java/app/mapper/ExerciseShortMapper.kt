/*
 * Maps a RemoteExerciseShort to an ExerciseShort. It converts the versions through
 * ExerciseVersionShortMapper and copies the id, name and creation time.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort
import com.dorbeno.shared.kcc.remote.model.RemoteExerciseShort

/**
 * Mapper class for transforming RemoteExerciseShort to ExerciseShort.
 */
class ExerciseShortMapper(
    private val exerciseVersionShortMapper: ExerciseVersionShortMapper,
) {

    constructor() : this(
        exerciseVersionShortMapper = ExerciseVersionShortMapper()
    )

    fun map(from: RemoteExerciseShort): ExerciseShort {
        return ExerciseShort(
            id = from.id,
            exerciseVersions = from.exerciseVersions.mapNotNull {
                // Versions mapped to null are dropped, so the list can be shorter than the remote
                // one, or empty.
                exerciseVersionShortMapper.toExerciseVersionShort(it)
            },
            name = from.name,
            createdAt = from.createdAt
        )
    }
}
