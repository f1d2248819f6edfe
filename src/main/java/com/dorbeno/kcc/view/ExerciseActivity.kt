/*
 * Runs one exercise session screen. It reads the launch extras, checks that the required ones are
 * present, and passes the configuration to the shared, load and tracking view models. It then
 * watches three LiveData streams. A ready event picks the screen orientation. Once the orientation
 * matches, the volume check or exercise fragment is shown. Completion finishes the activity with a
 * result code and the remaining KTA duration. The view models are started before their observers
 * are registered.
 */
package com.dorbeno.kcc.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import app.config.ExerciseExecutionConfig
import app.config.FinishedState
import app.config.SessionConfig
import com.dorbeno.kcc.utils.AudioPlayer
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.view.fragments.ExerciseFragment
import com.dorbeno.kcc.view.fragments.VolumeCheckFragment
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.LoadExerciseViewModel
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel
import com.dorbeno.kcc.viewmodel.TrackingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.dorbeno.app.R
import ui.ErrorLogger

@AndroidEntryPoint
class ExerciseActivity : HiltExerciseActivity() {

    companion object {

        /**
         * The intent extra key that indicates the ID of the exercise that
         * should be shown in this activity.
         */
        const val EXTRA_KCC_EXERCISE_ID = "KCC_EXERCISE_ID"

        /**
         * The intent extra key that indicates the current version of the exercise that
         * should be shown in this activity.
         */
        const val EXTRA_KCC_EXERCISE_VERSION = "KCC_EXERCISE_VERSION"

        /**
         * The intent extra key that indicates the duration in KTAs for which
         * the exercise that should be shown in this activity.
         */
        const val EXTRA_KTA_DURATION = "KTA_DURATION"

        /**
         * The ID of the host app executing this exercise
         */
        const val EXTRA_HOST_APP_ID = "HOST_APP_ID"

        /**
         * The ID of the user currently logged in
         */
        const val EXTRA_USER_ID = "USER_ID"

        /**
         * The origin the exercise activity was launched from
         */
        const val EXTRA_CALLER_ORIGIN = "CALLER_ORIGIN"

        /**
         * Legacy Phys Exercise Id.
         */
        const val EXTRA_PHYS_EXERCISE_ID = "PHYS_EXERCISE_ID"

        /**
         * Legacy Exercise Name.
         */
        const val EXTRA_EXERCISE_NAME = "EXERCISE_NAME"

        /**
         * The intent result code that is set when the finished state
         * reports an error.
         */
        const val RESULT_CODE_SUCCESS = 1337

        /**
         * Every argument is stored under its key, including the nullable version, phys id and
         * name; initSession reads them back with -1 or null defaults.
         */
        fun buildIntent(
            context: Context,
            phaseExerciseId: Long,
            ktaDuration: Int,
            hostAppId: String,
            userId: String,
            kccExerciseVersion: Long? = null,
            origin: String,
            physExerciseId: Long? = null,
            exerciseName: String? = null
        ): Intent {
            return Intent(context, ExerciseActivity::class.java).apply {
                putExtra(EXTRA_KCC_EXERCISE_ID, phaseExerciseId)
                putExtra(EXTRA_KTA_DURATION, ktaDuration)
                putExtra(EXTRA_HOST_APP_ID, hostAppId)
                putExtra(EXTRA_USER_ID, userId)
                putExtra(EXTRA_KCC_EXERCISE_VERSION, kccExerciseVersion)
                putExtra(EXTRA_CALLER_ORIGIN, origin)
                putExtra(EXTRA_PHYS_EXERCISE_ID, physExerciseId)
                putExtra(EXTRA_EXERCISE_NAME, exerciseName)
            }
        }

        /**
         * Starts an exercise with no legacy phys exercise; the calling screen's name is the origin.
         */
        fun buildIntentWithDefaults(
            context: Context,
            trainerId: Long,
            exerciseDuration: Int,
            appPackage: String,
            userId: String,
            version: Long?,
            analyticsScreenName: String
        ): Intent = buildIntent(
            context = context,
            phaseExerciseId = trainerId,
            ktaDuration = exerciseDuration,
            hostAppId = appPackage,
            userId = userId,
            kccExerciseVersion = version,
            origin = analyticsScreenName
        )
    }

    private val sharedViewModel: SharedExerciseViewModel by viewModels()
    private val trackingViewModel: TrackingViewModel by viewModels()
    private val finishViewModel: FinishKCCViewModel by viewModels()
    private val loadViewModel: LoadExerciseViewModel by viewModels()

    @Inject
    lateinit var audioPlayer: AudioPlayer

    /**
     * The result code is chosen in order: an error wins first, then a remaining count of 0 gives
     * RESULT_OK, and anything else gives RESULT_CANCELED. For example, remaining 3 with no error
     * gives RESULT_CANCELED with KTA_DURATION 3. The extra is attached in every case.
     */
    private fun finishWithResult(finishedState: FinishedState) {
        val resultCode = when {
            finishedState.getHasError() -> RESULT_CODE_SUCCESS
            finishedState.getRemaining() == 0 -> Activity.RESULT_OK
            else -> Activity.RESULT_CANCELED
        }
        val resultIntent = Intent().apply {
            putExtra(EXTRA_KTA_DURATION, finishedState.getRemaining())
        }
        setResult(resultCode, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.k_c_c__activity_container)
        enterImmersiveMode()
        audioPlayer.bindToLifecycle(lifecycle)
        initSession()
    }

    private fun initSession() {
        // The session id is the wall-clock time in milliseconds at launch, as a decimal string.
        val sessionId: String = System.currentTimeMillis().toString()

        // Gathering exercise information from intent
        val kccExerciseId = intent.getLongExtra(EXTRA_KCC_EXERCISE_ID, -1)
        val ktaDuration = intent.getIntExtra(EXTRA_KTA_DURATION, -1)
        val hostAppId: String? = intent.getStringExtra(EXTRA_HOST_APP_ID)
        val userId: String? = intent.getStringExtra(EXTRA_USER_ID)
        val kccExerciseVersion = intent.getLongExtra(EXTRA_KCC_EXERCISE_VERSION, -1L)
        val origin = intent.getStringExtra(EXTRA_CALLER_ORIGIN)
        val physExerciseId = intent.getLongExtra(EXTRA_PHYS_EXERCISE_ID, -1)
        val exerciseName = intent.getStringExtra(EXTRA_EXERCISE_NAME)

        // Missing required extras show up as -1 or null defaults. On failure the error result
        // carries ktaDuration as read, which is -1 if that extra was the one missing. Returning
        // here also skips registering every observer below.
        if (kccExerciseId == -1L || ktaDuration == -1 || hostAppId == null || userId == null) {
            ErrorLogger.logError("Exercise or session configuration invalid")
            finishWithResult(FinishedState(ktaDuration, hasError = true))
            return
        }
        // -1 marks an absent version and becomes null for the execution config.
        val exerciseVersion = if (kccExerciseVersion == -1L) null else kccExerciseVersion

        val execConfig =
            ExerciseExecutionConfig(kccExerciseId, exerciseVersion, ktaDuration)

        // Start session
        val sessionConfig = SessionConfig(
            userId = userId!!,
            hostAppId = hostAppId!!,
            sessionId = sessionId,
            kccId = kccExerciseId.toInt(),
            physId = physExerciseId.toInt(),
            exerciseName = exerciseName
        )

        // The view models are started in this order, before any observer is attached. Each
        // observer therefore first sees whatever state these calls have set up.
        sharedViewModel.start(execConfig, sessionConfig)
        loadViewModel.init()
        // A missing origin becomes an empty string; onDestroy applies the same default when it
        // ends the session.
        trackingViewModel.startLegacySession(origin ?: "")

        // Observers use this activity as lifecycle owner, so they are delivered only while it is
        // started and are removed on destroy.
        finishViewModel.completionState.observe(this) { completion ->
            finishWithResult(completion)
        }

        // The event value is true when the exercise wants landscape.
        sharedViewModel.readyEvent.observe(this) { landscape ->
            applyOrientation(landscape)
        }

        // When loading reports done, the session is ended through finishSession.
        loadViewModel.loaded.observe(this) {
            finishSession()
        }

    }

    private fun finishSession() {
        // The finish view model posts the completion state, which finishes the activity.
        finishViewModel.postCompletion(hasError = true)
    }

    /**
     * With devSkipSetup set, the volume check is skipped and the exercise fragment is shown
     * directly.
     */
    private fun showCurrentStep() {
        if (loadViewModel.devSkipSetup) {
            showExerciseFragment()
        } else {
            showVolumeCheckFragment()
        }
    }

    private fun showExerciseFragment() {
        supportFragmentManager.replaceFragment(
            ExerciseFragment()
        )
    }

    private fun showVolumeCheckFragment() {
        supportFragmentManager.replaceFragment(
            VolumeCheckFragment()
        )
    }

    /**
     * startMcSession runs on every ready event, whether or not the orientation already matches. If
     * it does not match, only an orientation request is made. The step is then shown from
     * onConfigurationChanged once the rotated configuration matches.
     */
    private fun applyOrientation(landscape: Boolean) {
        trackingViewModel.startMcSession()
        val currentOrientation = resources.configuration.orientation
        val matchesDesired: Boolean = loadViewModel.isMatchingMode(currentOrientation)

        if (matchesDesired) {
            showCurrentStep()
        } else {
            val desiredRequestedOrientations = if (landscape) {
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            }
            // The USER_ variants allow either landscape or portrait direction, following the
            // sensor and the user's rotation setting.
            requestedOrientation = desiredRequestedOrientations
        }
    }

    /**
     * Back does not finish directly. It posts a completion without an error flag, and the
     * completionState observer then finishes with the matching result.
     */
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        finishViewModel.postCompletion()
    }

    /**
     * This is called only for configuration changes the activity handles itself. It shows the step
     * whenever the new orientation matches, and it never requests a new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = resources.configuration.orientation
        val matchesDesired: Boolean = loadViewModel.isMatchingMode(currentOrientation)

        if (matchesDesired) {
            showCurrentStep()
        }
    }

    /**
     * Audio is paused before super.onDestroy. The legacy session is ended afterward, using the
     * same empty-string default for a missing origin as initSession.
     */
    override fun onDestroy() {
        audioPlayer.pause()

        super.onDestroy()

        val origin = intent.getStringExtra(EXTRA_CALLER_ORIGIN)
        trackingViewModel.endLegacySession(origin ?: "")
    }
}
