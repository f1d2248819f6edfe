/*
 * Inflates a cloud background layout and starts two slide animations from AnimationHelper, one for
 * the top cloud image and one for the bottom, each built against the main_content container with
 * its own arguments.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbeno.app.R
import com.dorbeno.app.utils.AnimationHelper

/**
 * Custom view that displays animated cloud background
 */
class AnimatedCloudBackgroundView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_animated_cloud_background, this)
        // Deferred with post so the animators are built after construction, not inside the
        // constructor, before main_content has been laid out.
        findViewById<ConstraintLayout>(R.id.main_content).post {
            startCloudAnimations()
        }
    }

    /**
     * Each animator is started right after creation and no reference to it is kept.
     */
    private fun startCloudAnimations() {
       val invertedCloudAnimator = AnimationHelper.createSlideAnimator(
            findViewById<ImageView>(R.id.background_cloud_top),
            findViewById<ConstraintLayout>(R.id.main_content),
            70000L,
           0.25f
        )
        invertedCloudAnimator.start()

        val cloudAnimator = AnimationHelper.createSlideAnimator(
            findViewById<ImageView>(R.id.background_cloud_bottom),
            findViewById<ConstraintLayout>(R.id.main_content),
            60000L,
            0.75f
        )
        cloudAnimator.start()
    }
}
