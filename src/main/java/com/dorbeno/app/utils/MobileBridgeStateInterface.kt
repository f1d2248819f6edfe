/*
 * Decodes a JSON state string sent by page JavaScript and passes its title, progress, info and
 * back-button parts, in that order, to separate callbacks that default to no-ops. A decode failure
 * stops before any callback runs.
 */
package com.dorbeno.app.utils

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class MobileBridgeStateInterface(
    private val titleHandler: (Title) -> Unit = {},
    private val progressHandler: (Progress) -> Unit = {},
    private val infoHandler: (Info) -> Unit = {},
    private val backButtonHandler: (BackButton) -> Unit = {}
) {

    // WebView calls this on its own bridge thread, not the main thread, so the handlers run there
    // too.
    @JavascriptInterface
    fun setMobileBridgeState(stateJson: String) {
        try {
            val json = Json { ignoreUnknownKeys = true }
            // All four top-level fields have no default, so leaving one out throws.
            val state = json.decodeFromString(MobileBridgeState.serializer(), stateJson)
            // Handle title
            titleHandler(state.title)
            // Handle progress
            progressHandler(state.progress)
            // Handle info
            infoHandler(state.info)
            // Handle backButton
            backButtonHandler(state.backButton)
        } catch (e: Exception) {
            // This also catches exceptions thrown by a handler, which skips the handlers after it.
            ErrorReporter.report("JSON deserialization failed", e)
        }
    }

    @Serializable
    @Keep
    data class MobileBridgeState(
        val title: Title,
        val progress: Progress,
        val info: Info,
        val backButton: BackButton
    )

    @Serializable
    @Keep
    data class Title(val enabled: Boolean, val value: String? = null)

    @Serializable
    @Keep
    data class Progress(val enabled: Boolean, val value: ProgressSegment? = null)

    // A segment missing any field gets 0 for it.
    @Serializable
    @Keep
    data class ProgressSegment(
        val numberOfSegments: Int = 0,
        val currentSegmentIndex: Int = 0,
        val percentOfCurrentSegment: Int = 0
    )

    @Serializable
    @Keep
    data class Info(val enabled: Boolean, val value: String? = null)

    @Serializable
    @Keep
    data class BackButton(val enabled: Boolean)
}
