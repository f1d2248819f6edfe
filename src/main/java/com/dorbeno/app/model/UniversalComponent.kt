/*
 * Names the type and data keys, and the VideoPlayer and CongratulatoryMessage type tags, used for
 * Parcelable universal components.
 */
package com.dorbeno.app.model

import android.os.Parcelable

sealed class UniversalComponent : Parcelable {
    companion object {
        const val TYPE = "type"
        const val DATA = "data"
        const val VIDEO_PLAYER = "VideoPlayer"
        const val CONGRATULATORY_MESSAGE = "CongratulatoryMessage"
    }
}
