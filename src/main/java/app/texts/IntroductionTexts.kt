/*
 * Holds two read-only strings; copy can replace either one alone.
 */
package app.texts

data class IntroductionTexts(
    val buttonText: String,
    val title: String
)
