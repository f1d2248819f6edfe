/*
 * Immutable counter of progress through an exercise, measured in either time or repetitions,
 * together with the target to reach.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

class ExerciseCount(
    val type: Type,
    val count: Int,
    /**
     * The targeted [count] to reach.
     */
    private val targetCount: Int,
) {
    enum class Type {
        TIME,
        REPETITION
    }

    /**
     * Returns a new instance with count one higher and the same type and target. It never checks
     * targetCount, so 10 of 10 becomes 11 of 10.
     */
    fun increment() = ExerciseCount(type, count + 1, targetCount)
    override fun toString(): String = "ExerciseCount(type=$type, count=$count, targetCount=$targetCount)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExerciseCount) return false

        if (type != other.type) return false
        if (count != other.count) return false
        if (targetCount != other.targetCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + count
        result = 31 * result + targetCount
        return result
    }
}
