package app.texts

/**
 * Texts of the tilt video screen: the hint above the video and its two buttons.
 */
data class PhoneTiltVideoTexts(
    val title: String,
    val continueText: String,
    val skipText: String
)
