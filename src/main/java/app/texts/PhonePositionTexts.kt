package app.texts

/**
 * Texts of the phone position screen: the description and its two buttons.
 */
data class PhonePositionTexts(
    val continueText: String,
    val bodyText: String,
    val skipText: String
)
