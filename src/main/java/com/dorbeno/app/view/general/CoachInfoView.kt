/*
 * Shows a scrollable profile of one coach: name, a circular photo, and background, interests and
 * quote sections. Assigning coach fills every part at once. Each optional section, along with its
 * title where it has one, is hidden when its data is null or empty.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.dorbeno.app.R
import com.dorbeno.app.model.Coach

class CoachInfoView : NestedScrollView {
	/**
	 * Setting null stores the value but leaves the previous coach on screen, because the views are
	 * only updated for a non-null value.
	 */
	var coach: Coach? = null
		set(value) {
			field = value
			coach?.let {
				findViewById<TextView>(ResourceIds.coach_name).text = it.name
				setImageView(it)
				setBackgroundView(it)
				setInterestsView(it)
				setQuoteView(it)
			}
		}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		LayoutInflater.from(context).inflate(R.layout.view_coach_info, this)
		// Stretches the inflated content to at least the scroll view's height when the content is
		// shorter.
		isFillViewport = true
	}

	private fun setBackgroundView(coach: Coach) {
		// The section text and its title are hidden or shown together, both decided by the same
		// background check.
		findViewById<TextView>(ResourceIds.coach_background).visibility =
			if (coach.background.isNullOrEmpty()) View.GONE
			else View.VISIBLE
		findViewById<TextView>(ResourceIds.coach_background_title).visibility =
			if (coach.background.isNullOrEmpty()) View.GONE
			else View.VISIBLE
		findViewById<TextView>(ResourceIds.coach_background).text = coach.background
	}

	private fun setImageView(coach: Coach) {
		// Glide is bound to the image view's lifecycle and crops the loaded picture to a circle.
		Glide.with(findViewById<ImageView>(ResourceIds.coach_image))
			.load(coach.imageUrl)
			.circleCrop()
			.into(findViewById(ResourceIds.coach_image))
	}

	private fun setInterestsView(coach: Coach) {
		val interests = coach.areasOfInterest
		if (interests.isNullOrEmpty()) {
			findViewById<LinearLayout>(ResourceIds.interests_layout).visibility = View.GONE
			findViewById<TextView>(ResourceIds.interests_title).visibility = View.GONE
		} else {
			findViewById<LinearLayout>(ResourceIds.interests_layout).visibility = View.VISIBLE
			findViewById<TextView>(ResourceIds.interests_title).visibility = View.VISIBLE
			// Earlier items are removed first, so assigning another coach replaces the previous
			// list.
			findViewById<LinearLayout>(ResourceIds.interests_layout).removeAllViews()
			interests.forEach {
				// Each item is inflated with the layout as its parent but not attached, so the
				// item's layout params apply; it is then added explicitly.
				val item = LayoutInflater.from(context).inflate(
					R.layout.view_coach_selection_interest_item,
					findViewById<LinearLayout>(ResourceIds.interests_layout),
					false
				) as TextView
				item.text = it
				findViewById<LinearLayout>(ResourceIds.interests_layout).addView(item)
			}
		}
	}

	private fun setQuoteView(coach: Coach) {
		// Visibility follows quote, but the text shown is quoteWithQuotes.
		findViewById<TextView>(ResourceIds.coach_quote).visibility =
			if (coach.quote.isNullOrEmpty()) View.GONE
			else View.VISIBLE

		findViewById<TextView>(ResourceIds.coach_quote).text = coach.quoteWithQuotes
	}
}
