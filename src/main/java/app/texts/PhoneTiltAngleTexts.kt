/*
 * Holds four read-only strings in one value, compared by content.
 */
package app.texts

data class PhoneTiltAngleTexts(
    val tiltTowardsYou: String,
    val tiltAwayFromYou: String,
    val tiltCorrect: String,
    val tiltUntilGreen: String
)
