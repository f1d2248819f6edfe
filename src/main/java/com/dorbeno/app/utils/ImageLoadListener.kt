/*
 * Glide request listener that runs an optional callback when a drawable load succeeds or when it
 * fails.
 */
package com.dorbeno.app.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val onReadyCallback: (() -> Unit)? = null,
    private val onFailedCallback: (() -> Unit)? = null,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        onFailedCallback?.invoke()
        // Returning false leaves Glide's normal handling in place, so the target still receives
        // the error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onReadyCallback?.invoke()
        // False again, so Glide still sets the resource on the target.
        return false
    }
}
