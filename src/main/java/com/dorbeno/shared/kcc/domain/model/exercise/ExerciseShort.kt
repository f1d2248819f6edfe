/*
 * Short form of an exercise: its id, creation time, name and short version records, plus the
 * version picked out of those records.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

class ExerciseShort(
    val id: ExerciseId,
    private val createdAt: String,
    val name: String,
    val exerciseVersions: List<ExerciseVersionShort>,
) {
    // The released English version with the highest version number
    val selectedExerciseVersion: ExerciseVersionShort? by lazy {
        // Computed on first access and then cached. It is null when no version is both released
        // and lists "en". On a tie in versionNumber, maxByOrNull keeps the earliest version in
        // list order. Example: released English v3, unreleased v5 and released German-only v4 give
        // v3.
        exerciseVersions
            .filter { it.isReleased && it.supportedLanguages.contains("en") }
            .maxByOrNull { it.versionNumber }
    }

    private val description: String by lazy {
        "$id, ${selectedExerciseVersion?.description ?: "no version available"}"
    }

    override fun toString(): String = "ExerciseShort(" +
            "id=$id, " +
            "createdAt=$createdAt, " +
            "name=$name, " +
            "exerciseVersions=$exerciseVersions)"

    /**
     * Only the four constructor values take part. The cached selection is derived from
     * exerciseVersions, so it needs no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExerciseShort) return false

        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (name != other.name) return false
        if (exerciseVersions != other.exerciseVersions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + exerciseVersions.hashCode()
        return result
    }
}
