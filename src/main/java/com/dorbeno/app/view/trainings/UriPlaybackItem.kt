/*
 * Describes a Uri to play, with an optional start position and an optional end callback.
 */
package com.dorbeno.app.view.trainings

import android.net.Uri

class UriPlaybackItem(
    val uri: Uri,
    autoPlay: Boolean = true,
    val position: Long? = null,
    val onEnd: (() -> Unit)? = null
)
