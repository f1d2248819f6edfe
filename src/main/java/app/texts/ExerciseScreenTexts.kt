/*
 * Holds six read-only strings in one value, compared field by field.
 */
package app.texts

data class ExerciseScreenTexts(
    val exerciseType: String,
    val summaryHeader: String,
    val summaryRating: String,
    val exitButton: String,
    val nextButton: String,
    val yourTurn: String
)
