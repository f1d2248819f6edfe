/*
 * Builds a button from an inflated layout that holds a text view and a progress bar. Background,
 * ripple, text color, drawable tint and spinner are derived from scheme, background type, enabled
 * state and the oval flag. Attribute reading fills that state and ends with refreshViews, which
 * re-applies every derived visual; setEnabled, setColorScheme and setBackgroundType also go
 * through it, while the text, drawable and loading setters update only their own part. While
 * loading, the spinner replaces the text and clicks are swallowed.
 */
package com.dorbeno.app.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.ResourceIds
import app.resources.StyleableAttributes
import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.questions.QuestionButton.ColorScheme

class ProgressButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Ordinals are indexed directly from the integer attribute, so the declared order has to match
     * the attribute's values; a value beyond the last ordinal throws.
     */
    enum class BackgroundType {
        SOLID_DARK,
        SOLID_LIGHT,
        BORDERED_LIGHT
    }

    /**
     * Both hold the attribute defaults until attributes or the setters assign them.
     */
    private var backgroundType: BackgroundType = BackgroundType.SOLID_DARK
    private var colorScheme: ColorScheme = ColorScheme.OCEAN
    var endDrawable: Drawable? = null
        set(value) {
            field = value
            updateDrawables()
        }
    var startDrawable: Drawable? = null
        set(value) {
            field = value
            updateDrawables()
        }
    /**
     * Like tinted below, set only from attributes and applied only by refreshViews.
     */
    private var oval: Boolean = false
    var text: String? = null
        set(value) {
            field = value
            updateText()
        }
    var loading: Boolean = false
        set(value) {
            field = value
            updateVisibility()
        }
    private var tinted: Boolean = true

    /**
     * Inflation must come first: the setters called while attributes are read look up the child
     * text view and progress bar.
     */
    init {
        inflate(context, R.layout.view_progress_button, this)
        attrs?.let { readAttributes(it) }
    }

    private fun readAttributes(attributes: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributes,
            StyleableAttributes.ProgressButton,
            0, 0
        )
        // Scheme, type and tinted are read before the drawables, because each drawable setter
        // tints with the text color derived from them at that moment.
        try {
            colorScheme =
                ColorScheme.values()[typedArray.getInt(3, ColorScheme.OCEAN.ordinal)]
            backgroundType =
                BackgroundType.values()[typedArray.getInt(2, BackgroundType.SOLID_DARK.ordinal)]
            tinted = typedArray.getBoolean(4, true)
            endDrawable = typedArray.getDrawable(5)
            startDrawable = typedArray.getDrawable(8)
            oval = typedArray.getBoolean(7, false)
            loading = typedArray.getBoolean(6, false)
            text = typedArray.getText(9)?.toString().orEmpty()

            // Assigning isEnabled goes through the setEnabled override, so refreshViews also runs
            // here with the state read so far.
            isEnabled = typedArray.getBoolean(0, true)
            findViewById<TextView>(ResourceIds.progress_button_text).maxLines = typedArray.getInt(1, Int.MAX_VALUE)

            // The default elevation is applied only when the view's attributes set no
            // android:elevation of their own.
            val elevationArray = context.obtainStyledAttributes(attributes, intArrayOf(android.R.attr.elevation))
            val hasElevation = elevationArray.hasValue(0)
            elevationArray.recycle()
            if (!hasElevation) getAndroidElevation()

            refreshViews()
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Disabled takes the grey tint over any type; SOLID_DARK tints with the scheme color,
     * SOLID_LIGHT with white, and BORDERED_LIGHT keeps the shape drawable untinted.
     */
    private fun updateBackground() {
        val cornerRadius = if (oval) {
            R.drawable.generic_stroke_oval_background
        } else {
            R.drawable.generic_stroke_cornered_background
        }
        val backgroundColor = when {
            !isEnabled -> R.color.kaiaGrey_5
            backgroundType == BackgroundType.SOLID_DARK -> getSchemeColor()
            backgroundType == BackgroundType.SOLID_LIGHT -> R.color.kaiaWhite
            else -> null
        }?.let {
            Utils.getTintedDrawable(context, cornerRadius, it)
        }

        background = backgroundColor ?: ResourcesCompat.getDrawable(
            resources,
            cornerRadius,
            null
        )
    }

    private fun updateForeground() {
        // The ripple is set only when enabled and on API level M or newer; otherwise the
        // foreground is left as it was.
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val rippleDrawable = if (oval) {
                R.drawable.generic_ripple_oval_side_ocean
            } else {
                R.drawable.generic_ripple_round_ocean
            }
            foreground = ContextCompat.getDrawable(
                context,
                rippleDrawable
            )
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshViews()
    }

    /**
     * Wraps the listener so that clicks while loading never reach it; a null listener still
     * installs the wrapper, which then does nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener { view ->
            if (!loading) {
                l?.onClick(view)
            }
        }
    }

    private fun updateProgressSpinner() {
        // MIDNIGHT on a light or bordered background gets the midnight spinner; OCEAN gets white
        // on SOLID_DARK and ocean otherwise; every other case, such as MIDNIGHT on SOLID_DARK,
        // gets white.
        val resId = when {
            colorScheme == ColorScheme.MIDNIGHT && backgroundType != BackgroundType.SOLID_DARK -> {
                R.drawable.generic_progress_spinner_midnight
            }
            colorScheme == ColorScheme.OCEAN -> {
                when (backgroundType) {
                    BackgroundType.SOLID_DARK -> R.drawable.generic_progress_spinner_white
                    else -> R.drawable.generic_progress_spinner_ocean
                }
            }
            else -> R.drawable.generic_progress_spinner_white
        }

        val progressDrawable: Drawable? =
            ResourcesCompat.getDrawable(
                resources,
                resId,
                null
            )
        // Copies the current spinner's bounds so the replacement draws at the same size.
        progressDrawable?.setBounds(
            findViewById<ProgressBar>(ResourceIds.progress_button_progress_bar).indeterminateDrawable.bounds
        )
        findViewById<ProgressBar>(ResourceIds.progress_button_progress_bar).indeterminateDrawable =
            progressDrawable
    }

    private fun updateText() {
        findViewById<TextView>(ResourceIds.progress_button_text).text = text
        findViewById<TextView>(ResourceIds.progress_button_text).setTextColor(
            ContextCompat.getColorStateList(
                context,
                getTextColor()
            )
        )
    }

    private fun getAndroidElevation() {
        val value = TypedValue()
        val attribute = intArrayOf(android.R.attr.elevation)
        val array: TypedArray = context.obtainStyledAttributes(value.resourceId, attribute)
        try {
            val elevation = array.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.elevation).toInt())
            setElevation(elevation.toFloat())
        } finally {
            array.recycle()
        }
    }

    fun setColorScheme(schemeColor: ColorScheme) {
        colorScheme = schemeColor
        refreshViews()
    }

    fun setBackgroundType(backgroundType: BackgroundType) {
        this.backgroundType = backgroundType
        refreshViews()
    }

    @ColorRes
    private fun getSchemeColor(): Int {
        return when (colorScheme) {
            ColorScheme.MIDNIGHT -> R.color.kaiaMidnight
            else -> R.color.kaiaOcean
        }
    }

    /**
     * Same precedence as the background: disabled first, then white on SOLID_DARK, else the scheme
     * color for light and bordered types.
     */
    @ColorRes
    private fun getTextColor(): Int {
        return when {
            !isEnabled -> R.color.kaiaGrey_50
            backgroundType == BackgroundType.SOLID_DARK -> R.color.kaiaWhite
            else -> getSchemeColor()
        }
    }

    private fun updateDrawables() {
        val textView = findViewById<TextView>(ResourceIds.progress_button_text)

        // When tinted, both drawables pass through Utils.tintDrawable with the current text color,
        // so they follow the disabled and background-type color as well.
        val startDrawableFinal = startDrawable?.let {
            if (tinted) Utils.tintDrawable(it, ContextCompat.getColor(context, getTextColor())) else it
        }
        val endDrawableFinal = endDrawable?.let {
            if (tinted) Utils.tintDrawable(it, ContextCompat.getColor(context, getTextColor())) else it
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(startDrawableFinal, null, endDrawableFinal, null)
    }

    private fun refreshViews() {
        updateBackground()
        updateForeground()
        updateText()
        updateDrawables()
        updateProgressSpinner()
        updateVisibility()
    }

    /**
     * INVISIBLE rather than GONE keeps both views laid out, so the button keeps its size when
     * loading toggles.
     */
    private fun updateVisibility() {
        findViewById<ProgressBar>(ResourceIds.progress_button_progress_bar).visibility =
            if (loading) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(ResourceIds.progress_button_text).visibility =
            if (loading) View.INVISIBLE else View.VISIBLE
    }
}
