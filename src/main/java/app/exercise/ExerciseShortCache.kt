/*
 * Holds exercise lists in memory keyed by language; a put replaces that language's list, and a get
 * returns null if none was stored.
 */
package app.exercise

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

class ExerciseShortCache {
    private val exercisesByLanguage = mutableMapOf<String, List<ExerciseShort>>()

    fun getExercises(language: String): List<ExerciseShort>? = exercisesByLanguage[language]
    fun putExercises(exercises: List<ExerciseShort>, language: String) {
        exercisesByLanguage[language] = exercises
    }

}
