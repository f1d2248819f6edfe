/*
 * Combines a platform CheckBox, whose checked state it exposes, with a separate image and an error
 * flag that together decide how it looks. Tapping the container toggles the box. Link spans
 * installed by setSpannable mark their own toggle, so the change handler reverts it instead of
 * reporting it. Every state change ends in updateAppearance, which recolors the text and swaps the
 * image.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.utils.setClickableLinks

class CustomCheckBox : ConstraintLayout {
	private var onCheckedChangedListener: (() -> Unit)? = null

	constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
		LayoutInflater.from(context).inflate(R.layout.view_custom_check_box, this)

		// Disabled views ignore taps on the container; setEnabled also disables the inner
		// checkbox.
		setOnClickListener { if (isEnabled) isChecked = !isChecked }

		findViewById<CheckBox>(ResourceIds.checkbox).setOnCheckedChangeListener { _, _ ->
			// A click on a link inside the text toggles the box too, so undo that toggle
			if (findViewById<CheckBox>(ResourceIds.checkbox).tag == "ALREADY_CLICKED") {
				isChecked = !isChecked
				findViewById<CheckBox>(ResourceIds.checkbox).tag = null
			} else {
				// Checking the box clears a pending error, while unchecking leaves it as is. The
				// tag branch instead clears the tag and reports nothing to the listener.
				if (isChecked) error = false
				onCheckedChangedListener?.invoke()
			}
			updateAppearance()
		}

		updateAppearance()
	}

	/**
	 * Setting this redraws at once, but the red look only shows while the box is unchecked.
	 */
	var error: Boolean = false
		set(value) {
			field = value
			updateAppearance()
		}

	var isChecked: Boolean
		get() = findViewById<CheckBox>(ResourceIds.checkbox).isChecked
		set(value) {
			findViewById<CheckBox>(ResourceIds.checkbox).isChecked = value
		}

	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		findViewById<CheckBox>(ResourceIds.checkbox).isEnabled = enabled
	}

	fun setOnCheckedChangedListener(listener: () -> Unit) {
		onCheckedChangedListener = listener
	}

	inline fun setSpannable(linkPlaceholderIndex: Int, crossinline clickHandler: (Int) -> Unit) {
		findViewById<CheckBox>(ResourceIds.checkbox).setClickableLinks(linkPlaceholderIndex) {
			// The tag is set before clickHandler runs; the checked-change handler in the
			// constructor reads it and clears it.
			findViewById<CheckBox>(ResourceIds.checkbox).tag = "ALREADY_CLICKED"
			clickHandler(it)
		}
	}

	fun setText(value: CharSequence?) {
		// The text is stored as an Editable copy of value.
		findViewById<CheckBox>(ResourceIds.checkbox).text = Editable.Factory.getInstance().newEditable(value)
		updateAppearance()
	}

	/**
	 * Returns a plain String, so any link spans are not included.
	 */
	inline fun getText(): CharSequence? = findViewById<CheckBox>(ResourceIds.checkbox).text?.toString()

	private fun updateAppearance() {
		findViewById<CheckBox>(ResourceIds.checkbox).setTextColor(
			ContextCompat.getColor(
				context, if (!isChecked && error) R.color.kaiaRedHighlight
				else R.color.kaiaGrey_65
			)
		)
		// Checked wins over error: a checked box shows the selected image even while error is
		// true.
		findViewById<ImageView>(ResourceIds.checkbox_image).setImageResource(
			if (isChecked) R.drawable.generic_checkbox_selected
			else if (error) R.drawable.generic_checkbox_unselected_error
			else R.drawable.generic_checkbox_unselected
		)
	}

	companion object
}
