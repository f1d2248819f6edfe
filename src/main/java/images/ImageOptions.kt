package images

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Glide request options the app's image views share.
 */
object ImageOptions {

    /**
     * Scales the image to fill the view and crops what does not fit.
     */
    fun centerCrop(): RequestOptions = RequestOptions.centerCropTransform()

    /**
     * Keeps the downloaded and the resized image in the disk cache.
     */
    fun defaultOptions(): RequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)

    /**
     * The default options with a grey placeholder while loading, decoding the image at most size
     * pixels wide and high.
     */
    fun defaultPlaceholderOptions(size: Int): RequestOptions =
        defaultOptions().placeholder(ColorDrawable(Color.LTGRAY)).override(size)
}
