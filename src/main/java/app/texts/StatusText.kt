package app.texts

/**
 * The hint shown on the volume check screen.
 */
data class StatusText(
    val text: String
)
