/*
 * A compound view that inflates a button and a progress spinner into itself and restyles them
 * whenever the color scheme, inversion, enabled state or position style changes. Each property
 * setter calls shared update helpers so the background tint, text color, ripple foreground and
 * spinner drawable agree with each other. Clicks on the inner button reach a stored listener only
 * while not loading. Turning loading on or off cross-fades the button and the spinner.
 */
package com.dorbeno.app.view.questions

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class QuestionButton(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {
    /**
     * The default value does not run the setter. Assigning a value refreshes the style, spinner
     * and foreground, then redraws.
     */
    internal var colorScheme: ColorScheme = ColorScheme.OCEAN
        set(value) {
            field = value
            updateButtonStyle()
            updateSpinner()
            updateForeground()
            invalidate()
        }
    /**
     * Refreshes only the button style and foreground. The spinner drawable, which also depends on
     * this flag, is chosen in updateSpinner.
     */
    var inverted: Boolean = false
        set(value) {
            field = value
            updateButtonStyle()
        }
    /**
     * Backed by LoadingObserver, so only a real change from false to true or back starts the
     * cross-fade animation.
     */
    var loading by LoadingObserver(false, this)
    /**
     * Every visible style sets the container's padding and elevation and the button's background,
     * then reapplies the ripple. HIDDEN only sets GONE and leaves the previous styling in place.
     */
    var positionStyle: PositionStyle = PositionStyle.FLOATING
        set(value) {
            field = value
            // The field is assigned first because updateForeground reads positionStyle to pick its
            // ripple.
            when (value) {
                PositionStyle.FLOATING -> {
                    visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.container).apply {
                        val padding = resources.getDimensionPixelSize(R.dimen.kaia_spacing_16)
                        setPadding(padding, padding, padding, padding)
                        elevation = 0f
                    }
                    findViewById<AppCompatButton>(R.id.button).apply {
                        setBackgroundResource(R.drawable.generic_button_ocean)
                        updateForeground()
                        ButtonStateUtils.setButtonState(this, false)
                    }
                }
                // Docked removes the container padding and raises the container itself, not the
                // button.
                PositionStyle.DOCKED -> {
                    visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.container).apply {
                        setPadding(0, 0, 0, 0)
                        elevation = resources.getDimension(R.dimen.elevation)
                    }
                    findViewById<AppCompatButton>(R.id.button).apply {
                        setBackgroundResource(R.color.kaiaOcean)
                        updateForeground()
                        ButtonStateUtils.setButtonState(this, false)
                    }
                }
                PositionStyle.FLOATING_WRAP_CONTENT -> {
                    visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.container).apply {
                        val padding = resources.getDimensionPixelSize(R.dimen.kaia_spacing_16)
                        setPadding(padding, padding, padding, padding)
                        elevation = 0f
                    }
                    findViewById<AppCompatButton>(R.id.button).apply {
                        setBackgroundResource(R.drawable.generic_oval_background_kaia_ocean)
                        updateForeground()
                        // FLOATING_WRAP_CONTENT is the only style that passes true to
                        // setButtonState.
                        ButtonStateUtils.setButtonState(this, true)
                    }
                }
                PositionStyle.HIDDEN -> {
                    visibility = View.GONE
                }
            }
        }
    /**
     * Holds the listener that the overridden setOnClickListener stores, instead of registering it
     * on this layout.
     */
    private var clickListener: View.OnClickListener? = null

    enum class ColorScheme {
        OCEAN, MIDNIGHT
    }

    enum class PositionStyle {
        HIDDEN, DOCKED, FLOATING, FLOATING_WRAP_CONTENT
    }

    init {
        // Inflating with this view as root attaches the children, so every later findViewById call
        // finds the button, container and spinner.
        LayoutInflater.from(context).inflate(R.layout.view_question_button, this)
        applyAttributes(attr)
        // The button still takes touches while faded out, so this check is what blocks clicks
        // during loading.
        findViewById<AppCompatButton>(R.id.button).setOnClickListener { view ->
            if (!loading) {
                clickListener?.onClick(view)
            }
        }
    }

    private fun applyAttributes(attribute: AttributeSet) {
        // The indexes 0, 1 and 2 passed to the getters below are positions in the QuestionButton
        // styleable array.
        val arr = context.theme.obtainStyledAttributes(attribute, R.styleable.QuestionButton, 0, 0)
        try {
            // The stored int is used as an enum ordinal. For example, 1 gives MIDNIGHT, and a
            // value outside 0..1 throws.
            colorScheme = ColorScheme.values()[arr.getInt(1, ColorScheme.OCEAN.ordinal)]
            inverted = arr.getBoolean(0, false)
            // A missing text attribute becomes an empty string.
            setText(arr.getText(2) ?: "")
            updateSpinner()
            invalidate()
        } finally {
            // In finally, so the typed array is recycled even if reading an attribute throws.
            arr.recycle()
        }
    }

    private fun updateButtonStyle() {
        findViewById<AppCompatButton>(R.id.button).apply {
            elevation = if (isEnabled) {
                this@QuestionButton.resources.getDimension(R.dimen.elevation)
            } else {
                0f
            }
            // Example: enabled, inverted, MIDNIGHT gives a kaiaMidnight background with the
            // inverted text color list. Enabled and not inverted gives a white background with
            // scheme-colored text.
            val backgroundColor = when {
                !isEnabled -> R.color.kaiaGrey_5
                inverted -> schemeColor
                else -> R.color.kaiaWhite
            }

            ViewCompat.setBackgroundTintList(
                this,
                ContextCompat.getColorStateList(context, backgroundColor)
            )
            setTextColor(ContextCompat.getColorStateList(context, textColor))
        }
        updateForeground()
    }

    private fun updateForeground() {
        // The foreground property needs API 23. A disabled button keeps whatever foreground it
        // last had.
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (findViewById<Button>(R.id.button)).foreground = when (positionStyle) {
                // Oval ripple for the wrap-content style, square ripple for docked, round ripple
                // for every other style, including HIDDEN.
                PositionStyle.FLOATING_WRAP_CONTENT -> ContextCompat.getDrawable(
                    context,
                    R.drawable.generic_ripple_oval_side_ocean
                )
                PositionStyle.DOCKED -> ContextCompat.getDrawable(
                    context,
                    when {
                        inverted -> R.drawable.generic_ripple_midnight
                        else -> R.drawable.generic_ripple_ocean
                    }
                )
                else -> ContextCompat.getDrawable(
                    context, when {
                        inverted -> R.drawable.generic_ripple_round_midnight
                        else -> R.drawable.generic_ripple_round_ocean
                    }
                )
            }
        }
    }

    /**
     * Returns a color resource id, not a resolved color.
     */
    private val schemeColor: Int
        get() = when (colorScheme) {
            ColorScheme.OCEAN -> R.color.kaiaOcean
            ColorScheme.MIDNIGHT -> R.color.kaiaMidnight
        }

    /**
     * Like schemeColor, this is a resource id. The grey used when disabled differs from the grey
     * background in updateButtonStyle.
     */
    private val textColor: Int
        get() = when {
            !isEnabled -> R.color.kaiaGrey_50
            inverted -> R.color.generic_button_text_color_inverted
            else -> when (colorScheme) {
                ColorScheme.OCEAN -> R.color.kaiaOcean
                ColorScheme.MIDNIGHT -> R.color.kaiaMidnight
            }
        }

    private fun updateSpinner() {
        findViewById<ProgressBar>(R.id.progressBar).apply {
            indeterminateDrawable = when {
                // The midnight spinner is used only for MIDNIGHT when not inverted. Every other
                // case uses the ocean spinner.
                colorScheme == ColorScheme.MIDNIGHT && !inverted ->
                    resources.getDrawable(
                        R.drawable.generic_progress_spinner_midnight, null
                    )
                else ->
                    resources.getDrawable(R.drawable.generic_progress_spinner_ocean, null)
            }
        }
    }

    private fun animateLoading() {
        val duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        findViewById<AppCompatButton>(R.id.button).apply {
            requestFocus()
            clearAnimation()
            // While loading, the button fades to alpha 0 and the spinner to 1. The reverse happens
            // when loading ends.
            animate().setDuration(duration).alpha(if (loading) 0.0f else 1.0f)
        }
        findViewById<ProgressBar>(R.id.progressBar).apply {
            clearAnimation()
            animate().setDuration(duration).alpha(if (loading) 1.0f else 0.0f)
        }
    }

    fun getText(): CharSequence = findViewById<AppCompatButton>(R.id.button).text

    /**
     * Reads the inner button's state. The setEnabled override below never calls super, so this
     * layout's own flag is left alone.
     */
    override fun isEnabled() = findViewById<AppCompatButton>(R.id.button).isEnabled

    fun setDrawableStart(drawableId: Int?) {
        findViewById<AppCompatButton>(R.id.button).apply {
            // Padding is added only when there is a drawable.
            compoundDrawablePadding = when (drawableId) {
                null -> 0
                else -> resources.getDimensionPixelSize(R.dimen.kaia_spacing_16)
            }

            // Tinted once with the current text color. A later change to enabled state or scheme
            // does not retint it.
            val drawable = when (drawableId) {
                null -> null
                else -> Utils.getTintedDrawable(context, drawableId, textColor)
            }

            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        findViewById<AppCompatButton>(R.id.button).apply {
            isEnabled = enabled
        }
        // Restyled after the flag is set because textColor and the background read isEnabled.
        updateButtonStyle()
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun setText(resId: Int) {
        setText(resources.getString(resId))
    }

    fun setText(text: CharSequence){
        findViewById<AppCompatButton>(R.id.button).text = text
    }

    /**
     * Calls back into the button only when the new value differs, so setting the same value twice
     * does not restart the animation.
     */
    private class LoadingObserver(value: Boolean, private val button: QuestionButton) : ObservableProperty<Boolean>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) button.refreshLoading()
        }
    }

    private fun refreshLoading(){
        animateLoading()
    }
}
