/*
 * Provides a bottom bar with a primary button and an optional secondary button, styled from XML
 * attributes read in the constructor. A loading flag cross-fades the button row against a progress
 * bar and makes both buttons ignore clicks. The inverted flag picks the colors, the ripples and
 * which of two progress bars the loading fade drives. The container's enabled state, text and
 * click handling are passed on to the primary button.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import app.resources.StyleableAttributes
import com.google.android.flexbox.FlexboxLayout
import com.dorbeno.app.R

class BottomButtonView : RelativeLayout {

	/**
	 * When true, the setter fades the button row to 0 and the current progress bar to 1; when
	 * false it does the reverse. Both fades use the platform medium animation time.
	 */
	var loading: Boolean = false
		set(value) {
			field = value
			val duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
			findViewById<Button>(ResourceIds.primary_button).requestFocus()
			findViewById<FlexboxLayout>(ResourceIds.buttons_layout).clearAnimation()
			findViewById<FlexboxLayout>(ResourceIds.buttons_layout).animate()
				.setDuration(duration)
				.alpha(if (value) 0F else 1F)
			progressBar.clearAnimation()
			progressBar.animate()
				.setDuration(duration)
				.alpha(if (value) 1F else 0F)
		}
	/**
	 * The listener is held here rather than set on the button, so the button's own listener can
	 * drop clicks while loading.
	 */
	private var primaryClickListener: OnClickListener? = null
	// Looked up before the layout is inflated; setInverted assigns the real progress bar
	private var progressBar = findViewById<ProgressBar>(ResourceIds.progress_bar)
	private var secondaryClickListener: OnClickListener? = null

	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
		LayoutInflater.from(context).inflate(R.layout.view_bottom_button, this)

		val themeStyle = context.theme.obtainStyledAttributes(attributeSet, StyleableAttributes.BottomButtonView, 0, 0)
		// setInverted runs first because it picks the progress bar that the loading setter
		// animates. The text color read after it then overrides the inverted color.
		try {
			// Get the defined attributes
			setInverted(
				themeStyle.getBoolean(
					4,
					false
				)
			)
			findViewById<Button>(ResourceIds.primary_button).text = themeStyle.getString(
				2
			)
			// -1 is the value returned when the attribute is absent; only a different value
			// replaces the color set by setInverted.
			themeStyle.getColor(1, -1)
				.let {
					if (it != -1) {
						findViewById<Button>(ResourceIds.primary_button).setTextColor(it)
					}
				}
			loading = themeStyle.getBoolean(
				5,
				false
			)
			setBorderShowing(
				themeStyle.getBoolean(
					6,
					false
				)
			)

			findViewById<Button>(ResourceIds.primary_button).isEnabled = themeStyle.getBoolean(
				3,
				true
			)

			// This keeps the current typeface family and applies the style from attribute 0, or
			// bold when that attribute is absent.
			findViewById<Button>(ResourceIds.primary_button).setTypeface(
				findViewById<Button>(ResourceIds.primary_button).typeface,
				themeStyle.getInt(
					0,
					Typeface.BOLD
				)
			)

		} finally {
			// recycle the TypedArray
			themeStyle.recycle()
		}

		findViewById<Button>(ResourceIds.primary_button).setOnClickListener {
			if (!loading) primaryClickListener?.onClick(it)
		}

		findViewById<Button>(ResourceIds.secondary_button).setOnClickListener {
			if (!loading) secondaryClickListener?.onClick(it)
		}
	}

	var background: Int
		get() {
			// The getter returns 0 when the background layout's drawable is not a ColorDrawable.
			return (findViewById<ConstraintLayout>(ResourceIds.background_layout).background as? ColorDrawable)?.color ?: 0
		}
		set(value) {
			findViewById<ConstraintLayout>(ResourceIds.background_layout).setBackgroundColor(
				value
			)
		}

	/**
	 * A divider always sits between the buttons; showing the border adds one before the first
	 * button as well.
	 */
	fun setBorderShowing(isBorderShowing: Boolean) {
		findViewById<FlexboxLayout>(
			ResourceIds.buttons_layout).showDividerHorizontal =
			if (isBorderShowing) FlexboxLayout.SHOW_DIVIDER_BEGINNING or FlexboxLayout.SHOW_DIVIDER_MIDDLE
			else FlexboxLayout.SHOW_DIVIDER_MIDDLE
	}

	/**
	 * Enabled state is that of the primary button alone. setEnabled below does not call super, so
	 * the container's own flag stays unchanged.
	 */
	override fun isEnabled(): Boolean {
		return findViewById<Button>(ResourceIds.primary_button).isEnabled
	}

	fun setInverted(inverted: Boolean) {
		findViewById<ConstraintLayout>(ResourceIds.background_layout).setBackgroundColor(
			ContextCompat.getColor(context, if (inverted) R.color.kaiaOcean else R.color.kaiaWhite)
		)

		findViewById<Button>(ResourceIds.primary_button).setTextColor(
			ContextCompat.getColorStateList(context, if (inverted) R.color.generic_button_text_color_inverted else R.color.generic_button_text_color)
		)

		progressBar = findViewById(if (inverted) ResourceIds.progress_bar_inverted else ResourceIds.progress_bar)

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			findViewById<Button>(ResourceIds.primary_button).foreground = ContextCompat.getDrawable(
				context, if (inverted) R.drawable.generic_ripple_midnight
				else R.drawable.generic_ripple_ocean
			)

			findViewById<Button>(ResourceIds.secondary_button).foreground =
				ContextCompat.getDrawable(
					context, if (inverted) R.drawable.generic_ripple_midnight
					else R.drawable.generic_ripple_ocean
				)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Each button gets a minimum width of half the given width less 5 px: 1080 px gives 535
		// px. The widths are set before super.onMeasure so this pass already uses them.
		val dynamicWidth = (MeasureSpec.getSize(widthMeasureSpec) / 2) - 5
		findViewById<Button>(ResourceIds.secondary_button).minWidth = dynamicWidth
		findViewById<Button>(ResourceIds.primary_button).minWidth = dynamicWidth

		super.onMeasure(
			widthMeasureSpec,
			heightMeasureSpec
		)
	}

	override fun setEnabled(enabled: Boolean) {
		findViewById<Button>(ResourceIds.primary_button).isEnabled = enabled
	}

	/**
	 * The listener goes to the primary button rather than the container, and it is skipped while
	 * loading.
	 */
	override fun setOnClickListener(listener: OnClickListener?) {
		primaryClickListener = listener
	}

	/**
	 * textColor is a color resource id, not a color value; it is resolved here, with the red
	 * highlight used when none is given. Calling this is what makes the secondary button visible.
	 */
	fun setSecondaryButton(string: CharSequence, listener: OnClickListener, textColor: Int? = null) {
		findViewById<Button>(ResourceIds.secondary_button).text = string
		secondaryClickListener = listener
		findViewById<Button>(ResourceIds.secondary_button).visibility = View.VISIBLE
		secondaryTextColor = ContextCompat.getColor(
			context, textColor
				?: R.color.kaiaRedHighlight
		)
	}

	@Suppress("SpellCheckingInspection")
	inline var secondaryEnabled: Boolean
		get() = findViewById<Button>(ResourceIds.secondary_button).isEnabled
		set(value) {
			findViewById<Button>(ResourceIds.secondary_button).isEnabled = value
		}

	inline var secondaryTextColor: Int
		get() = findViewById<Button>(ResourceIds.secondary_button).currentTextColor
		set(value) {
			findViewById<Button>(ResourceIds.secondary_button).setTextColor(value)
		}

	/**
	 * Setting a style also replaces the button's typeface family with Typeface.DEFAULT.
	 */
	@Suppress("SpellCheckingInspection")
	inline var secondaryTextStyle: Int
		get() = findViewById<Button>(ResourceIds.secondary_button).typeface.style
		set(value) {
			findViewById<Button>(ResourceIds.secondary_button).setTypeface(Typeface.DEFAULT, value)
		}

	/**
	 * value is a string resource id, which is resolved before it is assigned to text.
	 */
	inline fun setText(value: Int) {
		text = resources.getString(value)
	}

	var text: CharSequence
		get() = findViewById<Button>(ResourceIds.primary_button).text
		set(value) {
			findViewById<Button>(ResourceIds.primary_button).text = value
		}

	inline var textColor: Int
		get() = findViewById<Button>(ResourceIds.primary_button).currentTextColor
		set(value) {
			findViewById<Button>(ResourceIds.primary_button).setTextColor(value)
		}

	/**
	 * Like secondaryTextStyle, setting this switches the primary button's family to
	 * Typeface.DEFAULT.
	 */
	inline var textStyle: Int
		get() = findViewById<Button>(ResourceIds.primary_button).typeface.style
		set(value) {
			findViewById<Button>(ResourceIds.primary_button).setTypeface(Typeface.DEFAULT, value)
		}
}
