/*
 * Holds four read-only strings; Kotlin generates equals, hashCode and copy.
 */
package app.texts

data class CameraPermissionTexts(
    val title: String,
    val subTitle: String,
    val buttonText: String,
    val watchAgainButtonText: String,
)
