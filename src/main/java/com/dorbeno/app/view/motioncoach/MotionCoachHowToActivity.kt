/*
 * Shows a fixed how-to guide for motion coaching, with no input from the intent. `onCreate` fills
 * five teaser rows from string resources, wires the close and try buttons, and sets up a video
 * preview. Close and try both record a tracking event and then finish, so the user returns to the
 * screen that opened this one, for example the exercise detail screen. The play button records a
 * tracking event and opens the video URL from resources in a `VideoDialog`.
 */
package com.dorbeno.app.view.motioncoach

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.dorbeno.app.R
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.dialogs.VideoDialog
import ra.HowToBinding

class MotionCoachHowToActivity : CustomActivity() {

    override val screenName = ScreenName.McHowTo

    private val viewModel: MotionCoachHowToViewModel by viewModels {
        (application as App).createViewModelFactory(MotionCoachHowToViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }

    private lateinit var binding: HowToBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the helper calls below, since each one reads its views.
        binding = HowToBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        bindTeaserSteps()
        setupClickListeners()
        setupVideo()
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            viewModel.trackSoftBackClick()
            finish()
        }

        // Try only finishes this screen and does not start the exercise. Starting it is left to
        // the screen underneath, such as the detail screen's practice button.
        binding.tryButton.setOnClickListener {
            viewModel.trackTryMcClick()
            finish()
        }
    }

    private fun bindTeaserSteps() {
        binding.teaserOne.apply {
            // The first four rows label themselves with text digits.
            enumerationText.text = "1"
            headline.text = getString(R.string.motion_tracking__label__teaser_lights)
            description.text = getString(R.string.motion_tracking__description__teaser_lights)
        }
        binding.teaserTwo.apply {
            enumerationText.text = "2"
            headline.text = getString(R.string.motion_tracking__label__teaser_prop_phone)
            description.text = getString(R.string.motion_tracking__description__teaser_prop_phone)
        }
        binding.teaserThree.apply {
            enumerationText.text = "3"
            headline.text = getString(R.string.motion_tracking__label__teaser_position_yourself)
            description.text = getString(R.string.motion_tracking__description__teaser_position_yourself)
        }
        binding.teaserFour.apply {
            enumerationText.text = "4"
            headline.text = getString(R.string.motion_tracking__label__teaser_learn_technique)
            description.text = getString(R.string.motion_tracking__description__teaser_learn_technique)
        }
        binding.teaserFive.apply {
            // The fifth row uses an icon in `enumerationDrawable` instead of a number. Its
            // `enumerationText` is not set here, so it keeps whatever the layout gives it.
            enumerationDrawable.setImageResource(R.drawable.howto_motioncoach_smile_icon)
            headline.text = getString(R.string.motion_tracking__label__teaser_private)
            description.text = getString(R.string.motion_tracking__description__teaser_private)
        }
    }

    private fun setupVideo() {
        // Clips the preview's content to the view's outline, which comes from its background, so
        // the image cannot draw past a shaped edge.
        binding.videoPreview.clipToOutline = true
        binding.playButton.setOnClickListener {
            viewModel.trackHowToVideoClick()
            VideoDialog.showVideo(
                this,
                Uri.parse(getString(R.string.mc_howto_url)),
                showFullscreenButton = true
            )
        }
    }
}
