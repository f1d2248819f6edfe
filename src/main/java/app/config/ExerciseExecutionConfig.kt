/*
 * Holds one exercise run's settings. The id, optional version and integer goal are fixed at
 * construction, while the holding flag and name start null and can be set afterwards.
 */
package app.config

data class ExerciseExecutionConfig(
    private val exerciseId: Long,
    private val exerciseVersion: Long?,
    private val goal: Int,
    private var isHolding: Boolean? = null,
    private var exerciseName: String? = null,
) {

    fun getExerciseId(): Long = exerciseId

    fun getExerciseVersion(): Long? = exerciseVersion

    fun getGoal(): Int = goal

    fun getHolding(): Boolean? = isHolding

    fun getExerciseName(): String? = exerciseName

    fun setExerciseName(name: String?) {
        exerciseName = name
    }

    fun setHolding(holding: Boolean?) {
        isHolding = holding
    }
}
