/*
 * Animates a dog image up and down while its shadow scales between 0.8 and 0.65, starting after
 * the view has been laid out. The running AnimatorSet is kept in one field, so a new animateDog
 * call, a detach or a reattach can cancel, replace or restart it.
 */
package com.dorbeno.app.view.general

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.utils.AnimationHelper

class AnimatedDogView : RelativeLayout {

	private var dogAnimationSet: AnimatorSet? = null

	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
		LayoutInflater.from(context).inflate(R.layout.view_animated_dog, this)

		// The animation is posted rather than started here because its travel is a fraction of
		// height, which is still 0 during construction.
		findViewById<ConstraintLayout>(ResourceIds.dog_layout).post { postAnimation(this) }
	}

	private fun postAnimation(dogView: AnimatedDogView) {
		dogView.animateDog()
	}

	fun animateDog() {
		// Travel is 1.5% of the view height each way: a 400 px tall view moves from 6 to -6 px.
		val translateAnimator =
			AnimationHelper.createRepeatingAnimator(
				view = findViewById<ImageView>(ResourceIds.image_dog),
				durationMs = 5000,
				property = "translationY",
				fromValue = height * .015f,
				toValue = height * -.015f
			)
		val shadowXAnimator =
			AnimationHelper.createRepeatingAnimator(
				view = findViewById<ImageView>(ResourceIds.image_dog_shadow),
				durationMs = 5000,
				property = "scaleX",
				fromValue = 0.8f,
				toValue = 0.65f
			)
		val shadowYAnimator =
			AnimationHelper.createRepeatingAnimator(
				view = findViewById<ImageView>(ResourceIds.image_dog_shadow),
				durationMs = 5000,
				property = "scaleY",
				fromValue = 0.8f,
				toValue = 0.65f
			)

		// The previous set is cancelled before it is replaced, so two sets never drive the same
		// image views at once.
		val animationSet = AnimatorSet()
		dogAnimationSet?.cancel()
		dogAnimationSet = animationSet
		// Both play calls anchor on the translate animator, so all three animators start together.
		animationSet.play(translateAnimator)
			.with(shadowXAnimator)
		animationSet.play(translateAnimator)
			.with(shadowYAnimator)
		animationSet.start()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// A set cancelled on detach reports isStarted false, so it is started again here. Before
		// the first animateDog the field is null and nothing happens.
		dogAnimationSet?.let { if (!it.isStarted) it.start() }
	}

	override fun onDetachedFromWindow() {
		dogAnimationSet?.cancel()
		super.onDetachedFromWindow()
	}
}
