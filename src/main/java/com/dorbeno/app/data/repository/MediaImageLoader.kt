/*
 * Downloads an image from the body media folder into Glide's cache at its original size without
 * displaying it. It then reports through a callback whether the download worked.
 */
package com.dorbeno.app.data.repository

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dorbeno.app.utils.UriGenerator
import java.io.File

class MediaImageLoader(private val context: Context) {
    fun loadImage(mediaFile: String, imageLoaded: (Boolean) -> Unit) {
        Glide.with(context)
            .download(UriGenerator.createMediaUri(UriGenerator.MediaType.IMAGE, UriGenerator.MediaFolder.BODY, "" + mediaFile))
            .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
            .listener(ImageLoadListener(imageLoaded))
            .preload()
    }

    /**
     * Maps Glide's ready and failed events onto true and false for the caller's callback.
     */
    class ImageLoadListener(private val onLoaded: (Boolean) -> Unit) : RequestListener<File> {
        override fun onResourceReady(
            resource: File?,
            model: Any?,
            target: Target<File>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            onLoaded.invoke(true)
            // Returning true tells Glide the event is handled, so Glide does not pass the file on
            // to the target.
            return true
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            onLoaded(false)
            // Returning false lets Glide go on to notify the target of the failure as usual.
            return false
        }

    }
}
