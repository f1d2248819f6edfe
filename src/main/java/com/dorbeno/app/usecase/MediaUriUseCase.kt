/*
 * Exposes media URI creation through MediaUriProvider by passing the type, folder and file name
 * unchanged to UriGenerator.
 */
package com.dorbeno.app.usecase

import android.net.Uri
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.UriGenerator.MediaFolder
import com.dorbeno.app.utils.UriGenerator.MediaType

class MediaUriUseCase(
    private val uriGenerator: UriGenerator,
) : MediaUriProvider {

    override fun getMediaUri(mediaType: MediaType, mediaFolder: MediaFolder, fileName: String): Uri {
        return uriGenerator.createMediaUri(mediaType, mediaFolder, fileName)
    }
}
