/*
 * Describes an audio hint by its id and media file name, keeps a mutable sequence number, and
 * builds the hint's playback Uri through UriGenerator.
 */
package com.dorbeno.app.model

import android.net.Uri
import com.dorbeno.app.utils.UriGenerator
import java.io.Serializable

data class Hint(val id: Long, val mediaFile: String) : Serializable {

    var seq: Int = 0
        set(value) {
            field = value
        }

    /**
     * Equality, hash and toString use only id and mediaFile; seq is declared in the class body, so
     * two hints that differ only in seq are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hint) return false

        if (id != other.id) return false
        if (mediaFile != other.mediaFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mediaFile.hashCode()
        return result
    }

    fun getMediaUri(): Uri {
        return UriGenerator.createMediaUri(
            mediaType = UriGenerator.MediaType.AUDIO,
            mediaFolder = UriGenerator.MediaFolder.BODY,
            fileName = mediaFile
        )
    }


    override fun toString(): String {
        return "Hint(id=$id, mediaFile=$mediaFile)"
    }
}
