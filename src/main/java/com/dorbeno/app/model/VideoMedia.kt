/*
 * Pairs a media file string with a UriGenerator.MediaFolder value.
 */
package com.dorbeno.app.model

import com.dorbeno.app.utils.UriGenerator

data class VideoMedia(
    val mediaFile: String,
    val mediaFolder: UriGenerator.MediaFolder,
)
