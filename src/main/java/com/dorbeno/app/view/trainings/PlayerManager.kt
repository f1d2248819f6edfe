/*
 * Drives an audio exercise screen. It owns a player from Utils.createPlayer, a timer that
 * refreshes the elapsed time and progress bar every second, and pulse animations with particles on
 * three circle views. Callers build it, call prepare once with a MediaSource, then switch states
 * through onStateChanged. Taps only report the current playWhenReady to clickHandler, and the
 * caller decides what to do next. An end reached while playback is requested calls
 * playerFinishedHandler. onDone calls playerDoneHandler 2 s later, and release stops the player,
 * timer, animators and particles.
 */
package com.dorbeno.app.view.trainings

import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.source.MediaSource
import com.dorbeno.app.R
import com.dorbeno.app.utils.AnimationHelper
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.VideoDialog
import com.dorbeno.app.view.general.ProgressBarsView
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import com.plattysoft.leonids.ParticleSystem

/**
 * The circles rest at scales 1.0, 0.9 and 0.8 (outer, middle, inner). The particleFadeout view's
 * alpha is faded out while particles emit and faded back in when they stop.
 */
class PlayerManager(
        private val activity: CustomActivity,
        private val durationSeconds: Int,
        private val container: View,
        private val playPause: ImageView,
        private val playbackTimeStart: TextView,
        private val playbackTimeEnd: TextView,
        private val progressBar: ProgressBarsView,
        private val outerCircle: View,
        private val middleCircle: View,
        private val innerCircle: View,
        private val particleFadeout: View,
        private val clickHandler: (Boolean) -> Unit,
        private val playerFinishedHandler: () -> Unit,
        private val playerDoneHandler: () -> Unit
) {
    // The parameter names the audio screen builds the manager with.
    constructor(
        context: CustomActivity,
        secondsDuration: Int,
        root: ConstraintLayout,
        playPauseButton: ImageView,
        audioPlayedTime: TextView,
        audioTotalDuration: TextView,
        progressBars: ProgressBarsView,
        bg1Imageview: ImageView,
        bg2Imageview: ImageView,
        bg3Imageview: ImageView,
        particleFadeoutView: FrameLayout,
        onPauseToggle: (Boolean) -> Unit,
        onPlaybackDone: () -> Unit,
        onStateChanged: () -> Unit
    ) : this(activity = context, durationSeconds = secondsDuration, container = root, playPause = playPauseButton,
        playbackTimeStart = audioPlayedTime, playbackTimeEnd = audioTotalDuration, progressBar = progressBars,
        outerCircle = bg1Imageview, middleCircle = bg2Imageview, innerCircle = bg3Imageview,
        particleFadeout = particleFadeoutView, clickHandler = onPauseToggle, playerFinishedHandler = onPlaybackDone,
        playerDoneHandler = onStateChanged)

    enum class PlayerState {
        PAUSED, PLAY, DONE
    }

    /**
     * Created once with the manager and released only in release.
     */
    private val player = Utils.createPlayer(activity)
    /**
     * Current emitter; each play replaces it, pause and onDone stop it, and release clears it.
     */
    private var particles: ParticleSystem? = null
    /**
     * The six animators from the last play, in the order outer X/Y, middle X/Y, inner X/Y;
     * startScaleAnimations reads them by index.
     */
    private val scaleAnimators = ArrayList<ObjectAnimator>()
    /**
     * Scheduled in prepare; its task runs on the timer thread, not the UI thread.
     */
    private val progressTimer = Timer()


    init {
        // Both taps pass whether playback is currently requested, so the caller chooses between
        // pause and play.
        innerCircle.setOnClickListener {
            clickHandler(player.playWhenReady)
        }
        container.setOnClickListener {
            clickHandler(player.playWhenReady)
        }
        // The end label uses durationSeconds, not the player's duration; for example, 90 becomes
        // 90000 ms.
        playbackTimeEnd.text = Utils.formatTime(durationSeconds * 1000L)
        playbackTimeEnd.animate().alpha(1.0f)
    }

    /**
     * A cancelled Timer can't be scheduled again, so prepare must not follow release.
     */
    fun release() {
        player.release()
        progressTimer.cancel()
        scaleAnimators.forEach { it.cancel() }
        particles?.stopEmitting()
        particles = null
    }

    fun onDone() {
        playPause.setImageResource(R.drawable.audio_exercise_check)
        // Shrinks the circles and fades the overlay in over the same 2 s as the delay below.
        restartAnimations(2000L)
        container.postDelayed({
            playerDoneHandler()
        }, 2000L)
    }

    fun onStateChanged(state: PlayerState) {
        when (state) {
            PlayerState.PAUSED -> pause()
            PlayerState.PLAY -> play()
            PlayerState.DONE -> onDone()
        }
    }

    // 3 = ready
    fun isPlaying(): Boolean = player.playWhenReady && (player.playbackState == 3)

    /**
     * Keeps the playback position and eases the circles from where the pulse left them back to
     * their rest sizes over 500 ms.
     */
    fun pause() {
        playPause.visibility = View.VISIBLE
        playPause.setImageResource(R.drawable.audio_exercise_play)
        player.playWhenReady = false
        restartAnimations(500L)
    }

    /**
     * Requests playback and starts 5 s pulse cycles with particles that live 10 s.
     */
    fun play() {
        playPause.visibility = View.VISIBLE
        playPause.setImageResource(R.drawable.audio_exercise_pause)
        player.playWhenReady = true
        startPulseAnimations(5000L)
    }

    /**
     * Each call adds another listener and another repeating task on the same timer, so it must run
     * only once.
     */
    fun prepare(mediaSource: MediaSource) {
        player.setMediaSource(mediaSource)
        player.prepare()
        player.addListener(object : VideoDialog.EmptyPlayerListener() {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 4 = ended
                if (playWhenReady && playbackState == 4) {
                    // An end reached while paused doesn't report completion.
                    playerFinishedHandler()
                }
                // Refreshes the display on every state change as well as on each timer tick.
                updateTimeDisplay()
            }
        })
        // Starts at once and repeats every 1000 ms; the work is posted to the UI thread because
        // views are touched there.
        progressTimer.scheduleAtFixedRate(object: TimerTask() {
            override fun run() {
                activity.runOnUiThread {
                    updateTimeDisplay()
                }
            }
        }, 0, 1000)
    }

    /**
     * Shared settle-down step for pause and onDone.
     */
    private fun restartAnimations(durationMs: Long) {
        startScaleAnimations(durationMs)
        fadeInParticles(durationMs)
    }

    private fun startPulseAnimations(animTime: Long) {
        startPulseScale(animTime)
        // Particles live twice the pulse period: 5000 ms pulses give 10000 ms particles.
        emitParticles(animTime * 2)
    }

    /**
     * Cancels the pulses first, then animates each circle from the value its cancelled animator
     * reached back to its rest size.
     */
    private fun startScaleAnimations(durationMs: Long) {
        scaleAnimators.forEach { it.cancel() }
        // When the activity isn't resumed, the circles stay where the cancelled animators stopped.
        if (!activity.isResumed) {
            return
        }
        // The list is empty before the first play, so nothing animates.
        if (scaleAnimators.size > 0) {
            val animationsList = ArrayList<ObjectAnimator>()
            // These indices must match the order in which startPulseScale adds its animators.
            animationsList.add(AnimationHelper.createPropertyAnimator(outerCircle, durationMs, "scaleX", scaleAnimators[0].animatedValue as Float, 1.0f))
            animationsList.add(AnimationHelper.createPropertyAnimator(outerCircle, durationMs, "scaleY", scaleAnimators[1].animatedValue as Float, 1.0f))
            animationsList.add(AnimationHelper.createPropertyAnimator(middleCircle, durationMs, "scaleX", scaleAnimators[2].animatedValue as Float, 0.9f))
            animationsList.add(AnimationHelper.createPropertyAnimator(middleCircle, durationMs, "scaleY", scaleAnimators[3].animatedValue as Float, 0.9f))
            animationsList.add(AnimationHelper.createPropertyAnimator(innerCircle, durationMs, "scaleX", scaleAnimators[4].animatedValue as Float, 0.8f))
            animationsList.add(AnimationHelper.createPropertyAnimator(innerCircle, durationMs, "scaleY", scaleAnimators[5].animatedValue as Float, 0.8f))
            animationsList.forEach { it.start() }
        }
    }

    private fun fadeInParticles(animTime: Long) {
        particles?.stopEmitting()
        AnimationHelper.createPropertyAnimator(particleFadeout, animTime, "alpha", 0.0f, 1.0f).start()
    }

    /**
     * Replaces the stored animators with six repeating pulses: outer 1.0–2.0, middle 0.9–1.3 and
     * inner 0.8–1.1, each starting at its rest scale.
     */
    private fun startPulseScale(animTime: Long) {
        scaleAnimators.clear()
        scaleAnimators.add(AnimationHelper.createRepeatingAnimator(outerCircle, animTime, "scaleX", 1.0f, 2.0f))
        scaleAnimators.add(AnimationHelper.createRepeatingAnimator(outerCircle, animTime, "scaleY", 1.0f, 2.0f))
        scaleAnimators.add(AnimationHelper.createRepeatingAnimator(middleCircle, animTime, "scaleX", 0.9f, 1.3f))
        scaleAnimators.add(AnimationHelper.createRepeatingAnimator(middleCircle, animTime, "scaleY", 0.9f, 1.3f))
        scaleAnimators.add(AnimationHelper.createRepeatingAnimator(innerCircle, animTime, "scaleX", 0.8f, 1.1f))
        scaleAnimators.add(AnimationHelper.createRepeatingAnimator(innerCircle, animTime, "scaleY", 0.8f, 1.1f))
        scaleAnimators.forEach { it.start() }
    }

    private fun emitParticles(animTime: Long) {
        // Builds a new system of at most 16 particles on R.id.background_hook for each play, emits
        // 4 per second from the container, and fades the overlay out over 1 s.
        particles = ParticleSystem(activity, 16, R.drawable.audio_exercise_circle, animTime, R.id.background_hook)
                    .setSpeedRange(0.02f, 0.025f)
                    .setScaleRange(0.25f, 0.4f)
                    .setFadeOut(animTime)
        particles?.emit(container, 4)
        AnimationHelper.createPropertyAnimator(particleFadeout, 1000L, "alpha", 1.0f, 0.0f).start()
    }

    /**
     * Snaps the circles to their rest sizes without animation, and does nothing unless the
     * activity is resumed.
     */
    fun resetScale() {
        if (!activity.isResumed) {
            return
        }
        outerCircle.scaleX = 1.0f
        outerCircle.scaleY = 1.0f
        middleCircle.scaleX = 0.9f
        middleCircle.scaleY = 0.9f
        innerCircle.scaleX = 0.8f
        innerCircle.scaleY = 0.8f
    }

    private fun updateTimeDisplay() {
        val playbackState = player.playbackState
        // skip while idle (1) or buffering (2)
        if (playbackState == 1 || playbackState == 2) {
            return
        }
        val playbackDuration = player.getDuration()
        val currentPosition = player.getCurrentPosition()
        // Clamped so that a position past the reported duration never goes negative.
        val remaining = max(0L, playbackDuration - currentPosition)

        val currentTimeStr = Utils.formatTime(currentPosition, true)
        playbackTimeStart.text = currentTimeStr

        // The fraction is capped at 1.0; for example, 45000 of 90000 ms gives 0.5.
        progressBar.animateProgress(1, 0,
                if (currentPosition > playbackDuration) {
                    1.0f
                } else {
                    currentPosition.toFloat() / playbackDuration
                })

        // At the end, the label and bar keep their current alpha; otherwise they fade in over the
        // platform's short animation time.
        if (remaining == 0L) {
            return
        }

        val animTime = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        playbackTimeStart.animate().alpha(1.0f).setDuration(animTime).start()
        progressBar.animate().alpha(1.0f).setDuration(animTime).start()
    }
}
