/*
 * Hosts the educational audio training screen. It reads AudioEduData from the launching intent
 * into the view model, builds a PlayerManager over the layout's views, and then starts the view
 * model. The view model's player state, media URI, failure and title outputs become player calls,
 * media preparation, an error dialog and the toolbar title. Player callbacks flow back into the
 * view model, and the activity lifecycle pauses, rescales and releases the player.
 */
package com.dorbeno.app.view.trainings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.general.ProgressBarsView

class EduLinearAudioTrainingActivity : CustomActivity() {

    private val audioKey: String = "edu_audio"
    override val trackingName: String = audioKey

    private lateinit var playerManager: PlayerManager

    /**
     * Uses the application's factory when it returns one, otherwise the default factory.
     */
    val viewModel: EduLinearAudioTrainingViewModel by viewModels {
        (application as App).createViewModelFactory(EduLinearAudioTrainingViewModel::class.java) ?: defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_audio_training)
        applyStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        applyNavigationBar()

        // Keeps the display awake while this window is visible, so playback is not cut by a screen
        // timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Observing before playerManager exists is possible because LiveData only delivers values
        // once the activity has started, after onCreate finishes.
        observeViewModel()

        viewModel.let {
            // A missing extra throws and ends the screen. The data must be set before setupPlayer
            // reads its seconds and before init.
            it.audioEduData = intent.getParcelableExtra<AudioEduData>(AUDIO_EDU_DATA) ?: throw IllegalArgumentException("no audio data available")
        }

        setupPlayer()

        viewModel.init()
    }

    override fun onDestroy() {
        super.onDestroy()

        playerManager.release()
    }

    override fun onPause() {
        super.onPause()

        playerManager.pause()
    }

    override fun onResume() {
        super.onResume()

        playerManager.resetScale()
    }


    companion object {
        private const val AUDIO_EDU_DATA = "AUDIO_EDU_DATA"

        /**
         * Uses the same key that onCreate reads back.
         */
        fun createIntent(context: Context, audioEduData: AudioEduData): Intent {
            val intent = Intent(context, EduLinearAudioTrainingActivity::class.java)
            intent.putExtra(AUDIO_EDU_DATA, audioEduData)
            return intent
        }
    }

    private fun showDownloadError() {
        ErrorDialog().apply {
            errorType = ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM
            // Back and outside taps cannot dismiss the dialog, so OK, which closes the screen, is
            // the way out.
            setCancelable(false)
            onOkAction = {
                finishAfterTransition()
            }
        }.showDialog(supportFragmentManager)
    }

    private fun playAudio(uri: Uri) {
        playerManager.prepare(Utils.buildMediaSource(this, uri))
    }

    private fun setupToolbar(title: String) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        configureActionBar(R.drawable.generic_close, title)
    }

    private fun setupPlayer() {

        val audioSeconds = viewModel.audioEduData.seconds

        // The three lambdas, in order, forward the paused flag to onPauseChanged, call markDone,
        // and close the screen with its exit transition.
        playerManager = PlayerManager(
                this,
                audioSeconds,
                findViewById<ConstraintLayout>(R.id.container),
                findViewById<ImageView>(R.id.play_pause),
                findViewById<TextView>(R.id.playback_time_start),
                findViewById<TextView>(R.id.playback_time_end),
                findViewById<ProgressBarsView>(R.id.progress_bar),
                findViewById<ImageView>(R.id.outer_circle),
                findViewById<ImageView>(R.id.middle_circle),
                findViewById<ImageView>(R.id.inner_circle),
                findViewById<FrameLayout>(R.id.particle_fadeout_view),
                {
                    viewModel.onPauseChanged(it)
                },
                {
                    viewModel.markDone()
                },
                {
                    finishAfterTransition()
                }
        )

    }


    private fun observeViewModel() = viewModel.let {
        // Inside with, the view model is the receiver, so the activity must be named explicitly as
        // the lifecycle owner.
        with(it) {

            playerState.observe(this@EduLinearAudioTrainingActivity, { state ->
                playerManager.onStateChanged(state)
            })


            mediaUri.observe(this@EduLinearAudioTrainingActivity, { uri ->
                playAudio(uri)
            })

            failureEvent.observe(this@EduLinearAudioTrainingActivity, { showDownloadError() })

            titleEvent.observe(this@EduLinearAudioTrainingActivity, { title ->
                setupToolbar(title)
            })
        }
    }


}
