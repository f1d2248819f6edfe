/*
 * Base RecyclerView adapter holding one full-screen zoomable image dialog and one video dialog,
 * both built once in init for the given activity. showImage loads a URI into the image dialog and
 * lets the activity rotate. Closing the dialog by back press or the cancel view locks the activity
 * to portrait again. playVideo reuses the video dialog and resumes at the position its callback
 * saved when the same video is played again.
 */
package com.dorbeno.app.utils

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.view.dialogs.VideoDialog

abstract class MediaPreviewAdapter(
    val activity: Activity,
    offer: CardOffer?,
) : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * Last position reported by the video dialog; one value is kept for all videos.
     */
    private var playbackPosition: Long = 0
    private lateinit var videoDialog: VideoDialog
    private lateinit var imageDialog: Dialog
    private lateinit var imageView: PhotoView

    /**
     * Sets the top padding of the layout view to 0, or else to its bottom padding, keeping the
     * other sides; a null holder or missing view means no change.
     */
    fun updateItemPadding(noPadding: Boolean, holder: ItemViewHolder?) {
        val offerLayout = holder?.view?.findViewById<View>(R.id.layout)
        offerLayout?.setPadding(offerLayout.paddingLeft,
            if (noPadding) 0 else offerLayout.paddingBottom,
            offerLayout.paddingRight,
            offerLayout.paddingBottom)
    }

    /**
     * The lateinit dialog fields throw if read before being set, so both dialogs are built here,
     * before any showImage or playVideo call.
     */
    init {
        createVideoDialog()
        createImageDialog()
    }

    fun showImage(uri: Uri) {
        Glide.with(activity)
            .load(uri)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.generic_16_9_image_placeholder)
                    .override(Target.SIZE_ORIGINAL)
            )
            .into(imageView)
        imageDialog.show()
        // Rotation is allowed only while the image is shown; dismissImageDialog sets portrait
        // again.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun dismissImageDialog() {
        imageDialog.dismiss()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun createImageDialog() {
        // Back press goes through dismissImageDialog first, so portrait is set again before the
        // default dismissal.
        imageDialog = object : Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                dismissImageDialog()
                super.onBackPressed()
            }
        }

        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.dialog_image, null)
        imageView = view.findViewById(R.id.image)
        // PhotoView allows zooming up to five times.
        imageView.maximumScale = 5f
        view.findViewById<View>(R.id.cancel).setOnClickListener { dismissImageDialog() }

        imageDialog.addContentView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            ),
        )
    }

    private fun createVideoDialog() {
        videoDialog = VideoDialog(activity).apply {
            callback = object : VideoDialog.PlaybackCallback() {
                override fun onSavePosition(position: Long) {
                    playbackPosition = position
                }
            }
        }
    }

    fun playVideo(videoUri: Uri, previewUri: Uri) {
        with(videoDialog) {
            loadVideo(videoUri,
                previewUri,
                false,
                false,
                activity = activity)

            // Seeks to the saved position only when this URI equals the dialog's currentVideoUri;
            // otherwise no seek is made.
            if (videoUri == currentVideoUri) {
                seekTo(playbackPosition)
            }

            showAndPlay()
        }
    }
}
