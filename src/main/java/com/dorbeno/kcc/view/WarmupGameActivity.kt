/*
 * Hosts a warmup game session in a full-screen activity that is launched with the intent built by
 * newIntent. On first creation it reads the extras, builds the session and warmup configs, starts
 * loading the warmup and opens a tracking session. The load view model's LiveData then either
 * shows the volume check or game fragment, or ends the session with an error. Every way out passes
 * through finishViewModel.completionState, which turns a FinishedState into the result code for
 * the caller. onDestroy ends the tracking session unless the activity is only being recreated for
 * a configuration change.
 */
package com.dorbeno.kcc.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.view.fragments.VolumeCheckFragment
import com.dorbeno.kcc.view.fragments.WarmUpGameFragment
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModel
import com.dorbeno.kcc.viewmodel.TrackingViewModel
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import app.config.FinishedState
import app.config.SessionConfig
import app.config.WarmupConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.ErrorLogger
import com.dorbeno.app.R

@AndroidEntryPoint
class WarmupGameActivity : HiltWarmupGameActivity(), AndroidFragmentApplication.Callbacks {

    /**
     * The libGDX fragment calls this to exit; here it is only logged and the activity stays open.
     */
    override fun exit() {
        ErrorLogger.log("Exit")
    }

    @Inject
    lateinit var audioPlayer: AudioPlayer

    private val trackingViewModel: TrackingViewModel by viewModels()
    private val loadWarmupViewModel: LoadWarmupViewModel by viewModels()
    private val finishViewModel: FinishKCCViewModel by viewModels()

    companion object {

        // Result code for error completions; callers tell it apart from RESULT_OK and
        // RESULT_CANCELED.
        const val RESULT_WARMUP_DONE = 1337

        // These extra keys must match the ones read in initSession and onDestroy; the game type is
        // stored by enum name and parsed back with valueOf.
        fun newIntent(
            context: Context,
            hostAppId: String,
            userId: String,
            difficulty: Int,
            gameType: WarmupGame.GameType,
            origin: String
        ): Intent {
            return Intent(context, WarmupGameActivity::class.java).apply {
                putExtra("HOST_APP_ID", hostAppId)
                putExtra("USER_ID", userId)
                putExtra("DIFFICULTY", difficulty)
                putExtra("GAME_TYPE", gameType.name)
                putExtra("CALLER_ORIGIN", origin)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        enterImmersiveMode()

        // Runs after super.onCreate, where Hilt has injected audioPlayer.
        audioPlayer.bindToLifecycle(lifecycle)

        // LiveData replays its latest value to a new observer, so after recreation an already
        // loaded warmup calls showCurrentFragment again.
        loadWarmupViewModel.dataLoaded.observe(this, Observer { ready ->
            showCurrentFragment()
        })

        // A load error becomes an error completion, which finishes with RESULT_WARMUP_DONE.
        loadWarmupViewModel.warmupError.observe(this, Observer { ready ->
            requestFinish()
        })

        finishViewModel.completionState.observe(this, Observer {
            finishWithResult(it)
        })

        // On recreation, session setup and tracking start are not
        // repeated.
        if (savedInstanceState != null) return
        initSession()
    }

    private fun initSession() {

        // The launch time in epoch milliseconds, turned into a string, is used as the session id.
        val sessionId = System.currentTimeMillis().toString()
        val hostAppId = intent.getStringExtra("HOST_APP_ID")
        val userId = intent.getStringExtra("USER_ID")
        val difficulty = intent.getIntExtra("DIFFICULTY", 1)
        val gameType = intent.getStringExtra("GAME_TYPE")
        val origin = intent.getStringExtra("CALLER_ORIGIN")

        // Only these three extras are required: a missing difficulty falls back to 1 and a missing
        // origin becomes an empty string.
        if (hostAppId == null || userId == null || gameType == null) {
            ErrorLogger.log("Warmup session configuration invalid")
            finishViewModel.postCompletion(hasError = true)
            return
        }

        //Only care about userId, hostId & sessionId
        val sessionConfig = SessionConfig(
            userId,
            hostAppId,
            sessionId,
            null,
            null,
            "Warmup"
        )

        val warmupConfig = WarmupConfig(
            difficulty = difficulty,
            gameType = WarmupGame.GameType.valueOf(gameType)
        )

        loadWarmupViewModel.init(sessionConfig, warmupConfig)
        trackingViewModel.startLegacySession(origin ?: "")
    }

    private fun finishWithResult(finishedState: FinishedState) {
        audioPlayer.pause()
        // Errors map to RESULT_WARMUP_DONE; otherwise only a remaining count of 0 gives RESULT_OK, and
        // any other count gives RESULT_CANCELED.
        val resultCode = if (finishedState.getHasError()) RESULT_WARMUP_DONE
        else when (finishedState.getRemaining()) {
            0 -> Activity.RESULT_OK
            else -> Activity.RESULT_CANCELED
        }
        // The result carries no extras, so the caller sees only the code.
        val result = Intent()
        setResult(resultCode, result)
        finish()
    }

    private fun requestFinish() {
        finishViewModel.postCompletion(hasError = true)
    }

    private fun showCurrentFragment() {
        // When devSkipSetup is set, the volume check is skipped and the game fragment opens
        // directly.
        val fragment = if (loadWarmupViewModel.devSkipSetup) {
            WarmUpGameFragment()
        } else VolumeCheckFragment()
        supportFragmentManager.replaceFragment(fragment)
    }

    override fun onDestroy() {
        audioPlayer.pause()
        super.onDestroy()
        // The same origin that started the tracking session is read again to end it.
        val origin = intent.getStringExtra("CALLER_ORIGIN")
        // During a configuration change the session stays open, which pairs with onCreate skipping
        // initSession when saved state exists.
        if (!isChangingConfigurations) trackingViewModel.endLegacySession(origin ?: "")
    }
}
