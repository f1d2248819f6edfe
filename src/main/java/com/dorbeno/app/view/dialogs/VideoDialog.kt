package com.dorbeno.app.view.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.dorbeno.app.R
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.utils.isNotTrue
import com.dorbeno.app.view.main.library.LibraryListActivity

/**
 * Fullscreen dialog used for playing videos.
 */
class VideoDialog(context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    /**
     * Player listener with empty implementations of the commonly overridden callbacks.
     */
    open class EmptyPlayerListener : Player.Listener {
        override fun onIsLoadingChanged(isLoading: Boolean) {}

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        override fun onPlaybackStateChanged(playbackState: Int) {}

        override fun onTracksChanged(tracks: Tracks) {}

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onPlayerError(error: PlaybackException) {}

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    }

    private val playerView: PlayerView

    /**
     * Indicates if video dialog auto-dismisses if media item end is reached.
     */
    var isDismissOnEnd: Boolean = false

    /**
     * Indicates if the player should be released on dismiss.
     */
    var isReleaseOnDismiss: Boolean = false

    private var activity: Activity? = null

    /**
     * Original requested screen rotation.
     */
    private var requestedOrientation: Int? = -1

    /**
     * Uri of the video currently loaded in the player. Prevents reloading of the same video.
     */
    var currentVideoUri: Uri? = null
        private set

    var posterUri: Uri? = null
        private set

    /**
     * Fallback duration when no player is set.
     */
    private var defaultDuration: Long = 0

    /**
     * Fallback position when no player is set.
     */
    private var defaultPosition: Long = 0
    var callback: PlaybackCallback? = null

    private fun onFullscreenButtonClick(view: View) {
        // Dismisses when no callback is set or it returns false; only a true result keeps the
        // dialog open.
        if (callback?.shouldDismissOnFullscreen().isNotTrue()) {
            dismiss()
        }
    }

    private fun onDismissed(di: DialogInterface) {
        // The position is handed to the callback before the player is released, because afterwards
        // position falls back to defaultPosition.
        callback?.onSavePosition(position)
        // Releasing clears currentVideoUri, so the next loadVideo builds a new player; pausing
        // keeps the player for reuse.
        if (isReleaseOnDismiss) {
            releasePlayer()
        } else {
            pauseAndHide()
        }
    }

    private fun releasePlayer() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playerView.player?.release()
        playerView.player = null

        // Restore the original orientation
        if (requestedOrientation != null)
            // Null means loadVideo was asked to ignore rotation, so the activity's orientation is
            // left alone.
            activity?.requestedOrientation = requestedOrientation!!

        // Reset video source/poster
        currentVideoUri = null
        posterUri = null

        seekTo(0L)
    }

    private fun onNextClick(view: View) {
        // With no callback, or when onSkip returns false, next resumes playback and previous
        // pauses it.
        if (callback?.onSkip(true).isNotTrue()) {
            setPlayWhenReady(true)
        }
    }

    private fun onPreviousClick(view: View) {
        if (callback?.onSkip(false).isNotTrue()) {
            setPlayWhenReady(false)
        }
    }

    /**
     * Sets the loading state.
     * @param isLoading Indicates if loading state active.
     */
    fun setLoadingVisible(isLoading: Boolean) {
        // Returns quietly when the layout has no buffering view.
        val guestureControlView = playerView.findViewById<View>(R.id.exo_buffering) ?: return
        guestureControlView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun dismiss() {
        // The keep-screen-on flag is only set while playing, so it is cleared on every dismissal.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.dismiss()
    }

    /**
     * Pauses the video being played and sets rotation back to the original orientation.
     */
    fun pauseAndHide() {
        hide()
        playerView.player?.playWhenReady = false

        // Restore the original orientation
        if (requestedOrientation != null) activity?.requestedOrientation = requestedOrientation!!
    }

    /**
     * Before the player reaches STATE_READY, ExoPlayer may report C.TIME_UNSET here.
     */
    val duration: Long
        /**
         * Duration of the current video in milliseconds.
         * @return Player duration, or the fallback duration if no player is set.
         */
        get() = playerView.player?.duration ?: defaultDuration

    val position: Long
        /**
         * Position in the current video in milliseconds.
         * @return Player position, or the fallback position if no player is set.
         */
        get() = playerView.player?.currentPosition ?: defaultPosition

    override fun onBackPressed() {
        if (callback?.shouldDismissOnBack().isNotTrue())
            dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onStop() {
        // Runs on every stop, so the player and orientation are released even when
        // isReleaseOnDismiss is false.
        defaultPosition = position
        releasePlayer()
        super.onStop()
    }

    /**
     * Shows the video dialog and begins playing the video.
     */
    fun showAndPlay() {
        // Shown first because the player listener ignores state changes while the dialog is not
        // showing.
        show()
        playerView.player?.playWhenReady = true

        // Unlock screen rotation unless rotation is ignored
        if (requestedOrientation != null) activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Sets whether or not video should start playing once ready.
     * @param playWhenReady Should the video automatically start playing once ready.
     */
    fun setPlayWhenReady(playWhenReady: Boolean) {
        playerView.player?.playWhenReady = playWhenReady
    }

    /**
     * Seeks to a position in the current media item.
     * @param position The position, in milliseconds.
     */
    fun seekTo(position: Long) {
        playerView.player?.seekTo(position)
    }

    /**
     * Loads the video and displays the image thumbnail. Loading throbber appears.
     * @param videoUri
     * [Uri]
     * of video to load.
     * @param posterUri
     * [Uri]
     * of image to be shown before video starts, or throbber is displayed.
     * @param centerCropPoster True to center-crop the poster image.
     * @param ignoreRotation True to leave the screen orientation unchanged by this video.
     * @param showFullscreenButton True, show the fullscreen button.
     * @param activity The [Activity] whose requested screen orientation is changed.
     */
    fun loadVideo(
        videoUri: Uri, posterUri: Uri?, centerCropPoster: Boolean = false,
        ignoreRotation: Boolean,
        showFullscreenButton: Boolean = true, activity: Activity
    ) {
        this.activity = activity

        // Save rotation restore info
        requestedOrientation = if (ignoreRotation) null else activity.requestedOrientation
        if (centerCropPoster)
            findViewById<ImageView>(R.id.exo_artwork).scaleType = ImageView.ScaleType.CENTER_CROP

        // Do not reload previous poster
        if (posterUri != null && posterUri != this.posterUri) {
            Glide.with(context)
                .load(posterUri)
                .into(playerView.findViewById<ImageView>(R.id.exo_artwork))
        }

        // Show throbber
        playerView.findViewById<View>(R.id.exo_buffering)?.visibility = View.VISIBLE

        // Detect fullscreen button
        playerView.findViewById<PlayerControlView>(R.id.exo_controller)
            .findViewById<View>(R.id.exo_toggle_fullscreen).visibility =
            if (showFullscreenButton) View.VISIBLE else View.GONE
        playerView.findViewById<PlayerControlView>(R.id.exo_controller)
            .findViewById<View>(R.id.exo_next)
            .setOnClickListener { v: View -> onNextClick(v) }
        playerView.findViewById<PlayerControlView>(R.id.exo_controller)
            .findViewById<View>(R.id.exo_prev)
            .setOnClickListener { v: View -> onPreviousClick(v) }
        playerView.findViewById<PlayerControlView>(R.id.exo_controller)
            .findViewById<View>(R.id.exo_toggle_fullscreen).visibility = if (!showFullscreenButton) View.GONE else View.VISIBLE

        // Load new player if previous player isn't for this video
        if (playerView.player == null || videoUri != currentVideoUri) {
            playerView.player?.release()
            playerView.player = null
            playerView.player = Utils.createVideoPlayer(context, videoUri)
                .apply {
                    addListener(object : Player.Listener {
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            // Events are dropped while hidden or while the activity finishes, so
                            // nothing touches views or callbacks then.
                            if (isShowing && !activity.isFinishing) {
                                if (playbackState == Player.STATE_READY) {
                                    playerView.findViewById<View>(R.id.exo_buffering)?.visibility = View.GONE

                                    // Sent on every transition into STATE_READY, including after
                                    // seeks and buffering, so onReady can fire more than once.
                                    callback?.onReady(this@VideoDialog.duration)

                                }
                                // Keeps the screen on and hides the poster only while playback is
                                // actually running.
                                if (playbackState == Player.STATE_READY && playWhenReady) {
                                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                                    // Hide the poster once playback starts
                                    playerView.findViewById<ImageView>(R.id.exo_artwork)?.visibility =
                                        View.GONE
                                }
                                if (playbackState == Player.STATE_ENDED) {
                                    // The callback runs before dismiss, which in turn calls
                                    // onSavePosition through the dismiss listener.
                                    callback?.onPlaybackEnded()

                                    if (isDismissOnEnd)
                                        dismiss()
                                }
                            }
                        }
                    })
                }
        }
        currentVideoUri = videoUri
        this.posterUri = posterUri
    }

    /**
     * Every method defaults to false or no-op, which leaves the dialog's own handling in place.
     */
    abstract class PlaybackCallback {
        /**
         * Callback for skipping to a next media item or back to previous.
         * @param next True to next, false to previous.
         *
         * @return True if the click was handled, false to continue with the default handling.
         */
        open fun onSkip(next: Boolean): Boolean {
            return false
        }

        open fun shouldDismissOnBack(): Boolean {
            return false
        }

        open fun onSavePosition(position: Long) {}

        open fun shouldDismissOnFullscreen(): Boolean {
            return false
        }

        open fun onPlaybackEnded() {}

        open fun onReady(duration: Long) {}
    }

    companion object {
        /**
         * Helper method to display a video
         */
        fun showVideo(
            activity: AppCompatActivity,
            videoUri: Uri,
            posterUri: Uri? = null,
            centerCropPoster: Boolean = false,
            ignoreRotation: Boolean = false,
            dismissOnEnd: Boolean = false,
            showFullscreenButton: Boolean = true,
            callback: PlaybackCallback? = null,
        ): VideoDialog {
            val videoDialog = VideoDialog(activity)
            // Helper dialogs are single-use, so the player is released on dismiss.
            videoDialog.isReleaseOnDismiss = true
            videoDialog.isDismissOnEnd = dismissOnEnd
            videoDialog.loadVideo(
                videoUri, posterUri, centerCropPoster,
                ignoreRotation, showFullscreenButton, activity
            )
            // Set after loadVideo, which is safe because the listener ignores events until
            // showAndPlay shows the dialog.
            videoDialog.callback = callback
            videoDialog.showAndPlay()
            // Handle the activity pausing like a back press on the dialog
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    // Treated like a back press, so shouldDismissOnBack decides whether the dialog
                    // closes; the observer removes itself after the first pause.
                    videoDialog.onBackPressed()
                    activity.lifecycle.removeObserver(this)
                }
            })

            return videoDialog
        }

        fun showExercise(activity: AppCompatActivity, exercise: PhysExercise, type: LibraryListActivity.Type): VideoDialog {
            Events.trackExerciseStarted(exercise.id, type.exerciseType)
            return showVideo(activity, UriGenerator.createMediaUri(
                UriGenerator.MediaType.VIDEO, UriGenerator.MediaFolder.BODY, exercise.mediaFile),
                UriGenerator.createMediaUri(UriGenerator.MediaType.IMAGE, UriGenerator.MediaFolder.BODY, exercise.mediaFile),
                false, false,
                callback = object : VideoDialog.PlaybackCallback() {
                    // Used as the exercise-end hook: it fires on each dismissal, and the position
                    // is ignored.
                    override fun onSavePosition(position: Long) {
                        Events.trackExerciseEnded(exercise.id, type.exerciseType)
                    }
                })
        }
    }

    init {
        playerView = LayoutInflater.from(context).inflate(R.layout.view_video_dialog, null) as PlayerView

        // Update fullscreen button image and handle click
        playerView.findViewById<PlayerControlView>(R.id.exo_controller)
            ?.findViewById<ImageButton>(R.id.exo_toggle_fullscreen)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.generic_fullscreen_exit
                )
            )
        playerView.findViewById<PlayerControlView>(R.id.exo_controller)
            ?.findViewById<View>(R.id.exo_toggle_fullscreen)
            ?.setOnClickListener { v: View -> onFullscreenButtonClick(v) }
        // The player view fills the fullscreen dialog window.
        addContentView(playerView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Every dismissal, whether from back, fullscreen, the end of playback or a direct call,
        // goes through onDismissed.
        setOnDismissListener { di: DialogInterface -> onDismissed(di) }
    }
}
