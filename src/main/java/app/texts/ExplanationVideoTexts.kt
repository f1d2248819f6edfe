package app.texts

/**
 * The label of the button that closes the explanation video.
 */
data class ExplanationVideoTexts(
    val buttonText: String
)
