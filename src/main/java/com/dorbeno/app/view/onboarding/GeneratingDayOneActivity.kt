/*
 * Interim onboarding screen shown while the first day is prepared. Confetti starts on creation,
 * and every start preloads today's data and clears tracking preferences. The view model's
 * generatingState fades the second paragraph in or hides it. delayedActions opens the recommended
 * first session screen, and back is disabled.
 */
package com.dorbeno.app.view.onboarding

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.Visibility

import javax.inject.Inject

import app.resources.ResourceIds
import app.analytics3.OnboardingTracker

import com.dorbeno.app.R
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.AnimationHelper

import nl.dionsegijn.konfetti.KonfettiView

class GeneratingDayOneActivity : GeneratingDayOneInjectActivity() {
    override val screenName: ScreenName = ScreenName.OnbGeneratingDayOneRec
    /**
     * Declared lateinit, so onStart throws if injection has not filled it by then.
     */
    @Inject lateinit var trackFirstSessionAssessmentUseCase: OnboardingTracker

    private val viewModel: GeneratingDayOneViewModel by viewModels {
        (application as App).createViewModelFactory(GeneratingDayOneViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generating_day_one)
        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaBackgroundLightBlue))
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.kaiaBackgroundLightBlue)))

        startConfetti()
        observeViewModel()
    }

    /**
     * onStart runs again each time the screen returns to the foreground, so both calls can repeat.
     */
    override fun onStart() {
        super.onStart()
        viewModel.preloadTodayData()
        trackFirstSessionAssessmentUseCase.clearTrackingPreferences()
    }

    private fun startConfetti() {
        findViewById<KonfettiView>(ResourceIds.confettiView).post {
            // Same scheme as the congratulations screen: the third argument is 16 ×
            // viewModel.delay.
            AnimationHelper.launchConfetti(findViewById<KonfettiView>(ResourceIds.confettiView), 700L, 16 * viewModel.delay)
        }
    }

    private fun observeViewModel() {
        // Called on every onCreate, including after recreation, while the view model outlives the
        // activity.
        viewModel.initDelayedActions()
        viewModel.generatingState.observe(this) {
            if (it) {
                findViewById<TextView>(ResourceIds.paragraphTwo).fadeInView(findViewById<ConstraintLayout>(ResourceIds.rootLayout))
            } else {
                // INVISIBLE rather than GONE keeps the paragraph's space in the layout, so a later
                // fade-in does not shift other views.
                findViewById<TextView>(ResourceIds.paragraphTwo).visibility = View.INVISIBLE
            }
        }
        viewModel.delayedActions.observe(this) {
            startActivity(Intent(this, RecommendedFirstSessionActivity::class.java))
        }
    }

    /**
     * beginDelayedTransition must come before the visibility change. It records the current state
     * and animates the switch to VISIBLE on the next frame. The fade lasts as long as the view
     * model's delay.
     */
    private fun View.fadeInView(rootView: ViewGroup) {
        val transition = Fade(Visibility.MODE_IN)
        transition.duration = viewModel.delay
        transition.addTarget(this)
        TransitionManager.beginDelayedTransition(rootView, transition)
        visibility = View.VISIBLE
    }
}
