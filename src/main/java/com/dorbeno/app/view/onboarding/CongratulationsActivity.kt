/*
 * Final onboarding screen. It plays confetti and picks its headline, paragraph and button text
 * from the READY_NOW intent extra. On creation it asks the view model to complete onboarding,
 * which schedules the day-one notifications. Back is swallowed, and the continue button opens the
 * main screen flagged as coming from onboarding.
 */
package com.dorbeno.app.view.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import app.resources.ResourceIds

import com.dorbeno.app.R
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.AnimationHelper
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.MainActivity

import nl.dionsegijn.konfetti.KonfettiView

class CongratulationsActivity : CongratulationsInjectActivity() {
    override val screenName: ScreenName = ScreenName.OnbCongratulations

    /**
     * Chooses between the ready-now and the later texts; it stays false, meaning the later set,
     * when the extra is absent.
     */
    private var readyNow = false
    private val viewModel: CongratulationsViewModel by viewModels {
        (application as App).createViewModelFactory(CongratulationsViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }

    /**
     * Not calling super keeps the system back action from closing this screen.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_congratulations)

        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaBackgroundLightBlue))
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.kaiaBackgroundLightBlue)))
        // Must be read before bindContent, which selects the texts from this flag.
        readyNow = intent.getBooleanExtra(READY_NOW, false)

        bindContent()
        // Runs on every onCreate, so a recreated activity, for example after rotation, calls
        // completeOnboarding again.
        scheduleDayOneNotification()
    }

    private fun bindContent() {
        // post queues the launch on the view's message queue, so it runs after onCreate returns.
        // The third argument is 16 × confettiDelay, 16 × 500 = 8000.
        findViewById<KonfettiView>(ResourceIds.confettiView).post {
            AnimationHelper.launchConfetti(findViewById<KonfettiView>(ResourceIds.confettiView), 700L, 16 * viewModel.confettiDelay)
        }
        if (readyNow) {
            findViewById<TextView>(ResourceIds.headline).text = getText(R.string.onboarding__ready_now_success_screen__label__headline)
            findViewById<TextView>(ResourceIds.paragraphTwo).text = getText(R.string.onboarding__ready_now_success_screen__label__paragraph)
            findViewById<ProgressButton>(ResourceIds.continueButton).text = getText(R.string.onboarding__ready_now_success_screen__action__start).toString()
        } else {
            findViewById<TextView>(ResourceIds.headline).text = getText(R.string.onboarding__later_success_screen__label__headline)
            findViewById<TextView>(ResourceIds.paragraphTwo).text = getText(R.string.onboarding__later_success_screen__label__paragraph)
            findViewById<ProgressButton>(ResourceIds.continueButton).text = getText(R.string.onboarding__later_success_screen__action__start).toString()
        }

        findViewById<ProgressButton>(ResourceIds.continueButton).setOnClickListener {
            val intent = MainActivity.createIntent(this, fromOnboarding = true)
            startActivity(intent)
        }
    }

    private fun scheduleDayOneNotification() {
        viewModel.completeOnboarding()
    }

    /**
     * Build intents through createIntent so that the extra key matches the one onCreate reads.
     */
    companion object Navigator {
        internal const val READY_NOW = "READY_NOW"

        fun createIntent(context: Context, readyNow: Boolean): Intent {
            return Intent(context, CongratulationsActivity::class.java).apply {
                putExtra(READY_NOW, readyNow)
            }
        }
    }
}
