/*
 * Holds four read-only strings in one value, compared by content.
 */
package app.texts

data class CameraPermissionSettingsTexts(
    val title: String,
    val message: String,
    val positiveText: String,
    val negativeString: String,
)
