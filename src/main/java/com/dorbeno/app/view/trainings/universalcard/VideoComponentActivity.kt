/*
 * Plays a card's video in a VideoDialog, with a view model making the decisions and this activity
 * only carrying them out. onCreate sets a black status bar and the layout, then attaches LiveData
 * observers and passes the parcel extra to loadVideo. When videoUri emits, the dialog is shown,
 * and its playback callbacks report back to the view model. The other events show a stop
 * confirmation, change playback or loading, open feedback at the end, or close everything.
 * videoDialog is the only state shared between these paths.
 */
package com.dorbeno.app.view.trainings.universalcard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import com.dorbeno.app.R
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.view.dialogs.KaiaDialog
import android.content.DialogInterface
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity

internal class VideoComponentActivity : VideoComponentBaseActivity() {
    /**
     * Created on first access in initViewModel, using whichever factory ViewModelFactoryProvider
     * returns.
     */
    private val viewModel: VideoComponentViewModel by ViewModelLazy(
        VideoComponentViewModel::class,
        { viewModelStore },
        ViewModelFactoryProvider(this))
    /**
     * Assigned only in showVideoDialog, after videoUri emits. Every other use expects that to have
     * happened, except onDestroy and setDialogPlaying, which check it.
     */
    private lateinit var videoDialog: VideoDialog

    companion object {
        /**
         * Stores the data under the same key that initViewModel reads back.
         */
        fun createIntent(context: Context,
                         universalCardComponentData: UniversalCardComponentData): Intent =
            Intent(context, VideoComponentActivity::class.java)
                .putExtra("VIDEO_DATA", universalCardComponentData)
    }

    override val screenName = ScreenName.ThrContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBar(Color.BLACK)
        setContentView(R.layout.activity_universalcard_video)

        initViewModel()
    }

    override fun onPause() {
        super.onPause()

        viewModel.dismissKeepWatching()
    }

    override fun onDestroy() {
        // Dismisses the dialog before the activity is torn down; the check avoids an exception
        // when videoUri never emitted.
        if (::videoDialog.isInitialized)
            videoDialog.dismiss()
        super.onDestroy()
    }

    private fun initViewModel() {
        // Every observer is bound to this activity's lifecycle and attached before loadVideo runs.
        viewModel.finishEvent.observe(this) { onFinishRequested(it) }
        viewModel.closeEvent.observe(this) { onStopRequested(it) }
        viewModel.keepWatchingVisible.observe(this) { onPlayingChanged(it) }
        viewModel.stopConfirmVisible.observe(this) { onControlsChanged(it) }
        viewModel.videoCompleteEvent.observe(this) { onCompleted(it) }
        viewModel.videoUri.observe(this) { onVideoUriChanged(it) }

        // A missing extra throws IllegalArgumentException, so the activity cannot run without data
        // put in by createIntent.
        viewModel.loadVideo(intent?.getParcelableExtra("VIDEO_DATA")
            ?: throw IllegalArgumentException("Impossible to use that Activity without videoUri"))
    }

    private fun onFinishRequested(unit: Unit) {
        closeVideo()
    }

    private fun onStopRequested(unit: Unit) {
        showStopDialog()
    }

    private fun onPlayingChanged(visible: Boolean) {
        setDialogPlaying(visible)
    }

    private fun onControlsChanged(visible: Boolean) {
        setDialogControls(visible)
    }

    private fun onCompleted(completeData: VideoCompleteParameter) {
        openFeedback(completeData)
    }

    private fun onVideoUriChanged(uri: Uri) {
        showVideoDialog(uri)
    }

    private fun showStopDialog() {
        // No dialog is built once the activity is finishing.
        if (isFinishing)
            return

        // Not cancelable, so it closes only through one of its two buttons, and each button
        // dismisses it before telling the view model. The root of the inflated layout is cast to
        // TextView, so it must be one.
        KaiaDialog.Builder(this)
            .setTitle(getString(R.string.video_component__label__stop_video))
            .setCancelable(false)
            .setContentView(layoutInflater.inflate(R.layout.dialog_simple_text, null)
                .apply {
                    (this as TextView).text = getString(R.string.video_component__label__you_can_always)
                })
            .setPrimaryButton(KaiaDialog.ButtonParams(
                text = getString(R.string.video_component__action__keep_watching),
                clickListener = DialogInterface.OnClickListener { it, _ ->
                    it.dismiss()
                    viewModel.keepWatchingClicked()
                },
                visible = true,
                dark = false
            ))
            .setSecondaryButton(KaiaDialog.ButtonParams(
                text = getString(R.string.video_component__action__stop_video),
                clickListener = DialogInterface.OnClickListener { it, _ ->
                    it.dismiss()
                    viewModel.stopVideoClicked()
                },
                visible = true
            ))
            .setOnShowCallback {
                viewModel.trackCancelDialogShown()
            }
            .build()
            .show()
    }

    private fun showVideoDialog(videoUri: Uri) {
        // Back and fullscreen close the dialog only when closeVideoClicked returns true. onSkip
        // always returns false after reporting whether the skip went forward. The end of playback
        // goes through the view model and comes back as videoCompleteEvent, which opens feedback.
        videoDialog = VideoDialog.showVideo(this, videoUri,
            callback = object : VideoDialog.PlaybackCallback() {
                override fun shouldDismissOnBack(): Boolean =
                    viewModel.closeVideoClicked()

                override fun shouldDismissOnFullscreen(): Boolean =
                    viewModel.closeVideoClicked()

                override fun onSkip(skippedForward: Boolean): Boolean =
                    false.also {
                        viewModel.onPlaybackChanged(skippedForward)
                    }

                override fun onPlaybackEnded() {
                    viewModel.emitVideoComplete()
                }
            })
    }

    private fun setDialogPlaying(isPlaying: Boolean) {
        if (::videoDialog.isInitialized)
            videoDialog.setPlayWhenReady(isPlaying)
    }

    private fun setDialogControls(isControlsVisible: Boolean) {
        videoDialog.setLoadingVisible(isControlsVisible)
    }

    private fun openFeedback(completeData: VideoCompleteParameter) {
        // Opens feedback without finishing this activity.
        startActivity(TrainingFeedbackActivity.createIntent(this, completeData))
    }

    private fun closeVideo() {
        videoDialog.dismiss()
        finish()
    }
}
