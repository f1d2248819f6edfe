/*
 * Holds one nullable start-position orientation string that can be read and replaced after
 * construction.
 */
package app.config

data class ExerciseBodyPositionConfig(
    private var startPositionOrientation: String?,
) {

    fun getStartPositionOrientation(): String? = startPositionOrientation

    fun setStartPositionOrientation(value: String?) {
        startPositionOrientation = value
    }
}
