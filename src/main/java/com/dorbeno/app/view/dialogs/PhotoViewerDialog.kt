package com.dorbeno.app.view.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.dorbeno.app.R
import com.dorbeno.app.utils.UriGenerator

/**
 * Full-screen, zoomable view of an education image, closed by its cancel button or back. The
 * dialog is built once and reused for every image.
 */
class PhotoViewerDialog(private val activity: Activity) {
    private val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    private val imageView: PhotoView

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_image, null)
        imageView = view.findViewById(R.id.image)
        imageView.maximumScale = 5f
        view.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        dialog.addContentView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    /**
     * fileName is an education image on the media host.
     */
    fun showImage(fileName: String) {
        Glide.with(activity)
            .load(UriGenerator.createMediaUri(UriGenerator.MediaType.IMAGE, UriGenerator.MediaFolder.EDUCATION, fileName))
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.generic_16_9_image_placeholder)
                    .override(Target.SIZE_ORIGINAL)
            )
            .into(imageView)
        dialog.show()
    }
}
