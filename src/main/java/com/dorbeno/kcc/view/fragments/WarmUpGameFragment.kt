/*
 * Runs a camera-based warm-up game in which a libgdx overlay is drawn transparently on top of a
 * live camera preview. The overlay shows coins, limbs and a skeleton, all fed through LiveData
 * from the fragment-scoped WarmUpGameViewModel. onCreateView builds the overlay, embeds its view,
 * subscribes to game state and starts the game with the overlay's collected-coin stream.
 * onViewCreated then opens tracking, routes pose results to the overlay, wires the buttons and
 * starts the camera, whose frames go to processImage. currentLevel records which "PoseGameLevel-N"
 * tracking segment is open, so each segment is ended exactly once, either on the next level change
 * or in onDestroyView.
 */
package com.dorbeno.kcc.view.fragments

import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.graphics.Color
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.KaiaColor
import com.dorbeno.kcc.utils.colorFromResource
import com.dorbeno.kcc.view.CameraPreviewManager
import com.dorbeno.kcc.view.CoinCollectorOverlay
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.TrackingViewModel
import com.dorbeno.kcc.viewmodel.WarmUpGameViewModel
import com.dorbeno.shared.kcc.WarmupGameFactory
import com.dorbeno.shared.kcc.domain.model.warmup.Coin
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGameStateUpdate
import com.dorbeno.app.R
import com.badoo.reaktive.rxjavainterop.asReaktiveObservable
import warmup.WarmupLevelInfo

class WarmUpGameFragment : WarmUpGameFragmentBase() {

    /**
     * Created in onCreateView before setupGameView runs, and every observer and callback below
     * touches it, so nothing may reach it earlier.
     */
    private lateinit var warmupView: CoinCollectorOverlay

    private val warmUpViewModel: WarmUpGameViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by activityViewModels()
    private val finishViewModel: FinishKCCViewModel by activityViewModels()

    /**
     * Must be assigned before onCreateView, because setupGameView hands it to startGame and
     * onDestroyView pauses it.
     */
    lateinit var audioPlayer: AudioPlayer
    /**
     * -1 means no level segment is open, so there is nothing to end on the first level change or
     * on destroy.
     */
    private var currentLevel: Int = -1

    private val screen: Screen
        get() = Screen.McFlowExerciseWorkout

    private val closeLabel: ButtonLabel
        get() = ButtonLabel.Close

    private fun showCoins(coins : List<Coin>) {
        warmupView.coins = coins
    }

    /**
     * COIN_HIT turns the overlay glow off and NO_MOVEMENT_DETECTED turns it on. COMPLETE closes
     * the session and posts completion with 0, and every other update is ignored.
     */
    private fun handleStateUpdate(state: WarmupGameStateUpdate) {
        when (state) {
            WarmupGameStateUpdate.COIN_HIT -> warmupView.glowEnabled = false
            WarmupGameStateUpdate.NO_MOVEMENT_DETECTED -> warmupView.glowEnabled = true
            WarmupGameStateUpdate.COMPLETE -> {
                trackingViewModel.completeMcSession()
                finishViewModel.postCompletion(0)
            }
            else -> Unit
        }
    }

    private fun observeState() {
        warmUpViewModel.gameState.observe(viewLifecycleOwner, ::onLevelChanged)
        warmUpViewModel.coins.observe(viewLifecycleOwner, ::showCoins)
        warmUpViewModel.stateUpdates.observe(viewLifecycleOwner, ::handleStateUpdate)
    }

    /**
     * Closes the previous level's segment before opening the new one. Going from level 1 to level
     * 2 ends "PoseGameLevel-1", then starts "PoseGameLevel-2" and stores 2.
     */
    private fun onLevelChanged(levelInfo: WarmupLevelInfo) {
        if (currentLevel != -1) {
            trackingViewModel.endSegment("PoseGameLevel-$currentLevel")
        }
        trackingViewModel.startSegment("PoseGameLevel-${levelInfo.level}")
        currentLevel = levelInfo.level
        // Only the level's single joint type is tracked by the overlay.
        warmupView.trackedJoints = listOf(levelInfo.jointType)
        showLevelIntro(levelInfo)
    }

    private fun setupGameView(container: ViewGroup?) {
        val configuration = AndroidApplicationConfiguration()
        // Eight alpha bits, together with the translucent on-top surface below, let the camera
        // preview show through the game drawing.
        configuration.a = 8
        configuration.useImmersiveMode = true

        val libgdxView = initializeForView(warmupView, configuration)
        libgdxView.setKeepScreenOn(true)

        // Check if the view is a SurfaceView and set appropriate properties for transparency
        val view = graphics.view
        if (view is SurfaceView) {
            view.holder.setFormat(PixelFormat.TRANSLUCENT)
            view.setZOrderOnTop(true)
        }

        // With a null container the game view is never attached, but observation and the game
        // still start.
        container?.addView(libgdxView)
        observeState()
        // Observers are registered before the game starts, so the first level, coin and state
        // emissions are received.
        warmUpViewModel.startGame(audioPlayer, warmupView.collectedSubject.asReaktiveObservable())
    }

    /**
     * Coins and limbs stay hidden while the intro fades in over 500 ms. After a further 500 ms
     * plus 2 s they are re-enabled and the intro fades out over 500 ms.
     */
    private fun showLevelIntro(levelInfo: WarmupLevelInfo) {
        warmupView.coinsEnabled = false
        warmupView.drawLimbs = false
        requireView().findViewById<View>(R.id.levelIntroContainer).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.levelTitle).text = "Level ${levelInfo.level}"
        requireView().findViewById<TextView>(R.id.levelDescription).text = levelInfo.name
        requireView().findViewById<View>(R.id.levelIntroContainer).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.levelIntroContainer).bringToFront()
        requireView().findViewById<View>(R.id.levelIntroContainer).animate().alpha(1.0f).setDuration(500).start()

        Handler().postDelayed({
            Handler().postDelayed({
                warmupView.coinsEnabled = true
                warmupView.drawLimbs = true
                // The view may already be destroyed when the intro ends
                view?.findViewById<View>(R.id.levelIntroContainer)?.animate()?.alpha(0.0f)
                    ?.setDuration(500)?.start()
            }, 2_000)

        }, 500)
    }

    /**
     * Tapping anywhere on the root view toggles the close button between VISIBLE and GONE. Tapping
     * the close button itself records the click and posts completion.
     */
    private fun setupListeners(view: View) {
        requireView().findViewById<ImageView>(R.id.cancelButton)
            .setOnClickListener {
                trackingViewModel.selectButton(screen, closeLabel, null)
                finishViewModel.postCompletion()
            }
        view.setOnClickListener {
            val closeButton = requireView().findViewById<ImageView>(R.id.cancelButton)
            closeButton.visibility = if (closeButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val meadow = KaiaColor.MEADOW
        val kaiaRoyalColor = Color().colorFromResource(
            R.color.kaiaRoyal,
            resources
        )
        // Maps the overlay's MEADOW color to the kaiaRoyal resource color.
        val map = mapOf(
            meadow to kaiaRoyalColor
        )

        warmupView = CoinCollectorOverlay(map)

        setupGameView(container)

        // The game view goes into container directly, while this inflated layout is what the
        // fragment returns as its own view.
        return inflater.inflate(R.layout.fragment_warm_up_game, container, false)
    }

    override fun onDestroyView() {
        audioPlayer.pause()

        // Resets currentLevel so a later destroy does not end the same segment twice.
        if (currentLevel != -1) {
            trackingViewModel.endSegment("PoseGameLevel-$currentLevel")
            currentLevel = -1
        }
        trackingViewModel.endSegment("PoseGameSegment")
        trackingViewModel.trackExitScreen(screen)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        WarmupGameFactory.startTimers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackingViewModel.startSegment("PoseGameSegment")
        trackingViewModel.viewScreen(screen)

        warmUpViewModel.poseResults.observe(viewLifecycleOwner) { warmupView.skeleton = it }

        setupListeners(view)

        // Each camera frame goes to the view model for pose processing, and a camera error ends
        // the flow with hasError set.
        CameraPreviewManager.startCamera(
            context = requireContext(),
            view = requireView().findViewById<PreviewView>(R.id.cameraPreview),
            lifecycleOwner = viewLifecycleOwner,
            imageCallback = warmUpViewModel::processImage,
            errorCallback = {
                finishViewModel.postCompletion(hasError = true)
            }
        )

        // Keeps the level intro above the camera preview and other children of the layout.
        requireView().findViewById<View>(R.id.levelIntroContainer).bringToFront()
    }
}
