/*
 * Celebration screen that sets up its layout and status bar, then plays a confetti animation.
 * Pressing back or tapping the bottom button both just finish the activity.
 */
package com.dorbeno.app.view.general

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import com.dorbeno.app.utils.AnimationHelper
import com.dorbeno.app.utils.CustomActivity
import nl.dionsegijn.konfetti.KonfettiView

class WelcomeProActivity : CustomActivity() {
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_welcome_pro)

        setUpStatusBar()
        findViewById<BottomButtonView>(R.id.bottomButton).setOnClickListener {
            finish()
        }

        // Posting defers the animation until the root layout has been laid out, so the confetti
        // view has its final size.
        findViewById<ConstraintLayout>(R.id.rootLayout).post {
            val konfettiView = findViewById<KonfettiView>(R.id.confetti)
            AnimationHelper.launchConfetti(konfettiView)
        }
    }
}
