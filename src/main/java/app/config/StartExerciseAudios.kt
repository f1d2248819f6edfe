/*
 * Groups three non-null audio strings used to start an exercise: start movement, intro, and
 * repeat-or-hold. They are read-only after construction.
 */
package app.config

data class StartExerciseAudios(
    private val startMovementAudio: String,
    private val introAudio: String,
    private val repeatOrHoldAudio: String,
) {

    fun getStartMovementAudio(): String = startMovementAudio

    fun getIntroAudio(): String = introAudio

    fun getRepeatOrHoldAudio(): String = repeatOrHoldAudio
}
