/*
 * Shows an expanded warm-up card with a looping intro video and the card's description, then
 * launches the warm-up game. The card offer arrives in the intent's EXPANDED_DATA extra; onCreate
 * hands it to WarmupCardViewModel and observes its events before the player starts. The proceed
 * action makes the view model begin tracking and emit completeEvent, which starts the game for a
 * result. That result goes back to the view model, and finishEvent opens feedback.
 */
package com.dorbeno.app.view.main.training.warmupcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.WarmUpCompleteParameter
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.Events
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.trainings.feedback.TrainingFeedbackActivity
import com.dorbeno.kcc.view.WarmupGameActivity
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import app.resources.ResourceIds
import com.dorbeno.app.view.main.getViewModelFactory
import com.dorbeno.app.view.main.instance
import android.net.Uri

class WarmupCardActivity : WarmupCardInjectActivity() {
    override val screenName: ScreenName = ScreenName.ExpandedWarmup
    override val trackingName: String = "warmup_exercise"

    // Uses the app's own factory for this view model if it has one, else the default factory
    private val viewModel: WarmupCardViewModel by ViewModelLazy(
        WarmupCardViewModel::class,
        { viewModelStore },
        {
            (application as App).getViewModelFactory(WarmupCardViewModel::class.java)
                ?: defaultViewModelProviderFactory
        }
    )

    private var player: ExoPlayer? = null

    /**
     * Read from the intent again on each access; null when the extra is missing.
     */
    override val expandedInformation: ExpandedInformation?
        get() = intent?.getParcelableExtra<ExpandedData>("EXPANDED_DATA")?.expandedInformation

    override val layoutResId: Int
        get() = R.layout.view_warmup_card_description

    private fun setUpViewModel() {
        // A card offer is required, so a missing extra fails before any observer is attached or
        // init runs.
        viewModel.cardOffer = intent?.getParcelableExtra<ExpandedData>("EXPANDED_DATA")?.cardOffer
            ?: throw IllegalArgumentException("No card offer in WarmupCardActivity")

        viewModel.completeEvent.observe(this, ::onLaunchGameRequested)
        viewModel.descriptionEvent.observe(this, ::showTitle)
        viewModel.finishEvent.observe(this, ::onFinishRequested)

        // Runs after the observers are registered, so events emitted during init already have a
        // subscriber.
        viewModel.init()
    }

    private fun openFeedback() {
        startActivity(
            TrainingFeedbackActivity.createIntent(
                this,
                WarmUpCompleteParameter(viewModel.cardOffer)
            )
        )
        // The card closes, so backing out of feedback does not return here.
        finish()
    }

    private fun setupPlayer() {
        val rawDataSourceUri = RawResourceDataSource.buildRawResourceUri(R.raw.posegame_intro)
        // The factory hands back this same data source for every request; the player opens it.
        val rawResourceDataSource = RawResourceDataSource(this)
        val mediaSource =
            ProgressiveMediaSource.Factory { rawResourceDataSource }
                .createMediaSource(rawDataSourceUri)
        val player = ExoPlayer.Builder(this).build().apply {
            setMediaSource(mediaSource)
            prepare()
            playWhenReady = true
            // The intro clip repeats until onDestroy releases the player.
            repeatMode = Player.REPEAT_MODE_ONE
        }

        this.player = player
        findViewById<PlayerView>(ResourceIds.playerView).player = player
    }

    private fun launchWarmupGame() {
        val cardType = viewModel.cardOffer.card.type.name
        val offerId = viewModel.cardOffer.id

        val user = GlobalContext.instance.userLiveData.value
        // Falls back to an empty patient id when no user is loaded.
        val patientId = user?.id?.toString() ?: ""

        // For example, a card type named WARMUP and offer id 42 give "WARMUP-42".
        val trainingKey = "$cardType-$offerId"

        val context = this
        // This request code must match the one WarmupCardViewModel.onActivityResult checks, or the
        // game's result is not handled.
        startActivityForResult(
            WarmupGameActivity.newIntent(
                context,
                "com.dorbeno.app",
                patientId,
                3,
                WarmupGame.GameType.STATIC_COINS,
                trainingKey
            ),
            1336
        )
    }

    /**
     * Any emission launches the game; the Boolean value is not read.
     */
    private fun onLaunchGameRequested(launchGame: Boolean) = launchWarmupGame()
    private fun showTitle(description: String) {
        findViewById<TextView>(ResourceIds.warmupDescription).text = description
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before super, so the view model sees every result; it ignores other request
        // codes.
        viewModel.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onFinishRequested(ignored: Any?) = openFeedback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpViewModel()
        setupPlayer()
    }

    override fun onProceedAction() {
        viewModel.onCompleteClicked()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the game logs the event again.
        Events.trackEvent("training.card_expanded", viewModel.cardOffer.id.toString())
    }

    override fun onDestroy() {
        // Clearing the field after release keeps later code from reaching a released player.
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context, expandedData: ExpandedData): Intent {
            val intent = Intent(context, WarmupCardActivity::class.java)
            // The key must match the EXPANDED_DATA key that both getters read.
            intent.putExtra("EXPANDED_DATA", expandedData)
            return intent
        }
    }
}

/**
 * Adapts a bare Uri to the MediaItem-based createMediaSource, so setupPlayer can pass the raw
 * resource URI.
 */
private fun ProgressiveMediaSource.Factory.createMediaSource(uri: Uri) = createMediaSource(MediaItem.fromUri(uri))
