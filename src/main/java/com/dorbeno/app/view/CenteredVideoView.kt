/*
 * Sizes a video view to a height derived from its width, with a minimum size, and once the player
 * is prepared stretches the picture horizontally so it fills the view. A white background covers
 * the view until shortly after preparation, when it turns transparent. The listener installed in
 * init always runs first and then forwards to the one callers pass to setOnPreparedListener, which
 * only stores it.
 */
package com.dorbeno.app.view

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView
import androidx.core.content.ContextCompat
import com.dorbeno.app.R

class CenteredVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {

    companion object {
        private const val FIXED_ASPECT_RATIO = 0.5625f
        private const val BG_RESET_TIMEOUT_MS = 250L
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.kaiaWhite))
        super.setOnPreparedListener {
            scaleToVideo(it)
            postDelayed({
                resetBackground()
            }, BG_RESET_TIMEOUT_MS)
            onPreparedListener?.onPrepared(it)
        }
    }

    private var onPreparedListener: MediaPlayer.OnPreparedListener? = null

    /**
     * The scale is max(r, 1/r), where r is the video's height-to-width ratio divided by the
     * view's, so scaleX is never below 1. Example: a 1080x607 view (0.562) and a 640x480 video
     * (0.75) give r ≈ 1.33, so scaleX ≈ 1.33.
     */
    private fun scaleToVideo(mediaPlayer: MediaPlayer?) {
        mediaPlayer ?: return

        val viewSideAspectRatio = (height.toFloat() / width)
        val videoSideAspectRatio =
            (mediaPlayer.videoHeight.toFloat() / mediaPlayer.videoWidth) / viewSideAspectRatio

        val ratio = if (videoSideAspectRatio < 1f) 1f / videoSideAspectRatio else videoSideAspectRatio
        scaleX = ratio
    }

    /**
     * The height spec is ignored. Width 1080 gives height 607; if that falls under the minimum, a
     * width below the minimum yields a square, otherwise the height becomes the minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = (width * FIXED_ASPECT_RATIO).toInt()
        val minimumVideoSize = resources.getDimensionPixelSize(R.dimen.centered_video_view_minimum_size)
        when {
            height >= minimumVideoSize -> {
            }
            width < minimumVideoSize -> {
                height = width
            }
            else -> {
                height = minimumVideoSize
            }
        }

        setMeasuredDimension(width, height)
    }

    override fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        onPreparedListener = listener
    }

    private fun resetBackground() = setBackgroundColor(Color.TRANSPARENT)
}
